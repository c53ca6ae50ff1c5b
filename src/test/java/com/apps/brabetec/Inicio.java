/*
 * Starts the league data server, then runs the app from its splash screen under Robolectric and
 * prints each step. After three seconds of main-looper time, the splash's next intent is used to
 * build MainActivity. esperar lets its fetches land before the title, the content frame's texts
 * and each list row are printed.
 */
package com.apps.brabetec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import liga.ServidorLiga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the data stand-in on the sample data, then the app from its launcher under
 * Robolectric, its host here. It prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

	@Test
	public void arrancar() throws Exception {
		ServidorLiga servidor = Ayuda.servidor();
		System.out.println("Servidor de datos en " + servidor.getDireccion());
		ScreenSplashActivity splash = Robolectric.buildActivity(ScreenSplashActivity.class)
				.setup().get();
		System.out.println("Splash en pantalla");
		// Advancing the main looper's clock runs any step the splash posted within those three
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent siguiente = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash terminado: " + splash.isFinishing() + ", abre "
				+ siguiente.getComponent().getShortClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().get();
		Ayuda.esperar();
		System.out.println("Titulo: " + main.getSupportActionBar().getTitle());
		System.out.println(String.join(" | ", Ayuda.textos(main.findViewById(R.id.content_frame))));
		ListView lista = (ListView) main.findViewById(R.id.listView_mundial);
		for (String fila : Ayuda.filas(lista.getAdapter(), lista)) {
			System.out.println("  " + fila);
		}
		// The server is stopped by hand, because this class has no @After method to do it.
		servidor.detener();
	}
}
