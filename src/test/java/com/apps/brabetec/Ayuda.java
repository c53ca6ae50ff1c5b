package com.apps.brabetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import liga.ServidorLiga;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests and the start: the data server, waiting for fetches, reading screens. */
public class Ayuda {

	protected ServidorLiga servidor;

	@Before
	public void iniciarServidor() throws IOException {
		servidor = servidor();
	}

	@After
	public void detenerServidor() {
		servidor.detener();
	}

	/** Starts the data stand-in on the sample data and points the app at it. */
	public static ServidorLiga servidor() throws IOException {
		ServidorLiga servidor = new ServidorLiga(new File("stubs/datos"), 0);
		System.setProperty("brabetec.servidor", servidor.getDireccion());
		return servidor;
	}

	/** Opens the main screen as the splash does, then the drawer's entry. */
	public static MainActivity abrir(int entrada) throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.left_drawer);
		menu.performItemClick(menu.getAdapter().getView(entrada, null, menu), entrada, entrada);
		esperar();
		return main;
	}

	/** Runs the main looper until every fetch and image load has been handed over. */
	public static void esperar() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0, quieto = 0; i < 1000 && quieto < 3; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			quieto = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quieto + 1 : 0;
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Takes the device offline. */
	public static void sinRed() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Lets a DrawerLayout finish sliding. */
	public static void deslizar(DrawerLayout drawer) {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
	}

	/** The texts a view shows, in order. */
	public static List<String> textos(View vista) {
		List<String> textos = new ArrayList<String>();
		if (vista.getVisibility() != View.VISIBLE) {
			return textos;
		}
		if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
			textos.add(((TextView) vista).getText().toString());
		}
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				textos.addAll(textos(((ViewGroup) vista).getChildAt(i)));
			}
		}
		return textos;
	}

	/** The texts of each row of the screen's list. */
	public static List<String> filas(Activity activity) {
		AdapterView<?> lista = (AdapterView<?>) activity.findViewById(R.id.listView_mundial);
		return filas(lista.getAdapter(), lista);
	}

	/** The texts of each row of a list, built by its adapter. */
	public static List<String> filas(Adapter adaptador, ViewGroup lista) {
		List<String> filas = new ArrayList<String>();
		for (int i = 0; i < adaptador.getCount(); i++) {
			filas.add(String.join(" ", textos(adaptador.getView(i, null, lista))));
		}
		return filas;
	}
}
