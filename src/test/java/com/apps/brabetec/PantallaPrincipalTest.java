/*
 * Robolectric tests of the app's first screens: the splash hand-off to MainActivity, the drawer
 * menu and its titles, opening and closing the drawers from home, and the ad banner. They use
 * helpers from Ayuda (abrir, esperar, textos, deslizar) and its servidor field, which the last
 * test stops and replaces. Ad data is cached under the permanent variable "Publicidad" of
 * AlmacenamientoLocal, and the tests check it from outside the activity.
 */
package com.apps.brabetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import s42.lib.AlmacenamientoLocal;

@RunWith(RobolectricTestRunner.class)
public class PantallaPrincipalTest extends Ayuda {

	@Test
	public void elSplashAbreLaPantallaPrincipalConLosJuegosDeHoy() throws Exception {
		ScreenSplashActivity splash = Robolectric.buildActivity(ScreenSplashActivity.class)
				.setup().get();
		// Idling 2900 ms and then 100 ms more places the hand-off between those two marks: nothing
		// has started at 2900 ms, and MainActivity has started by 3000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent siguiente = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), siguiente.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The splash's own Intent is reused, so MainActivity is built with whatever extras the
		// splash put in it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().get();
		esperar();
		assertEquals("Juegos", main.getSupportActionBar().getTitle());
		ListView lista = (ListView) main.findViewById(R.id.listView_mundial);
		assertEquals(3, lista.getAdapter().getCount());
		assertTrue(textos(main.findViewById(R.id.content_frame)).contains("HOY"));
	}

	@Test
	public void cadaEntradaDelMenuMuestraSuPantallaYSuTitulo() throws Exception {
		String[] titulos = { "Juegos", "Tabla de posiciones", "Gimnasios", "Calendario",
				"Estadísticas", "Noticias", "Liga paralela", "Acerca de", "Chicas del basquet" };
		MainActivity main = abrir(0);
		ListView menu = (ListView) main.findViewById(R.id.left_drawer);
		assertEquals(titulos.length, menu.getAdapter().getCount());
		for (int i = 0; i < titulos.length; i++) {
			// The click goes through the adapter's view for row i, with position and id both i, as
			// a real tap on that row would.
			menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			esperar();
			assertEquals(titulos[i], main.getSupportActionBar().getTitle());
			assertEquals(titulos[i], menu.getAdapter().getItem(i));
			// Besides the title, the drawer list must keep row i checked after each click.
			assertEquals(i, menu.getCheckedItemPosition());
			assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
					.isVisible());
		}
	}

	@Test
	public void homeAbreYCierraElMenuYUnMenuCierraElOtro() throws Exception {
		MainActivity main = abrir(0);
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		View izquierdo = main.findViewById(R.id.left_drawer);
		View derecho = main.findViewById(R.id.rigth_drawer);
		// A menu item with id android.R.id.home stands for the action bar's home button and is
		// passed straight to onOptionsItemSelected.
		ActionMenuItem home = new ActionMenuItem(main, 0, android.R.id.home, 0, 0, "");

		main.onOptionsItemSelected(home);
		deslizar(drawer);
		assertTrue(drawer.isDrawerOpen(izquierdo));
		main.onOptionsItemSelected(home);
		deslizar(drawer);
		assertFalse(drawer.isDrawerOpen(izquierdo));

		main.onOptionsItemSelected(home);
		deslizar(drawer);
		// The left drawer is open at this point, so the next checks show that opening the right
		// one leaves the left one closed.
		drawer.openDrawer(derecho);
		deslizar(drawer);
		assertTrue(drawer.isDrawerOpen(derecho));
		assertFalse(drawer.isDrawerOpen(izquierdo));
	}

	@Test
	public void laPublicidadRotaCada4SegundosYAbreLaPaginaDelAnuncio() throws Exception {
		MainActivity main = abrir(0);
		ImageView banner = (ImageView) main.findViewById(R.id.publicidad);
		assertTrue(banner.getDrawable() instanceof BitmapDrawable);
		// The cache already holds the second ad right after opening, yet the first click below
		// opens the first ad's page, so the first ad shows first.
		assertTrue(new AlmacenamientoLocal(main).getVariablePermanente("Publicidad")
				.contains("anuncio2.png"));
		banner.performClick();
		assertEquals("http://anuncio1.example.org/",
				shadowOf(main).getNextStartedActivity().getDataString());
		// A second activity is set up and destroyed to check that its banner stops rotating, while
		// the first activity's banner keeps going.
		ActivityController<MainActivity> cerrada = Robolectric.buildActivity(MainActivity.class).setup();
		esperar();
		ImageView bannerCerrado = (ImageView) cerrada.get().findViewById(R.id.publicidad);
		Drawable primera = bannerCerrado.getDrawable();
		cerrada.pause().stop().destroy();

		// This is a real 4200 ms sleep, just over one 4-second period. After it, the destroyed
		// activity's drawable must be the same object, and the live banner must now link to the
		// second ad.
		Thread.sleep(4200);
		esperar();
		assertSame(primera, bannerCerrado.getDrawable());
		banner.performClick();
		Intent abierto = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, abierto.getAction());
		assertEquals("http://anuncio2.example.org/", abierto.getDataString());
	}

	@Test
	public void unaRespuestaVaciaOConExceptionNoCambiaLaPublicidad() throws Exception {
		// With the server stopped before the first open, no ad data arrives, so nothing is cached.
		servidor.detener();
		MainActivity main = abrir(0);
		AlmacenamientoLocal cache = new AlmacenamientoLocal(main);
		assertNull(cache.getVariablePermanente("Publicidad"));

		// A fresh server from servidor() replaces the field, so this open fills the cache.
		servidor = servidor();
		main = abrir(0);
		String guardado = cache.getVariablePermanente("Publicidad");
		// callback is fed an empty reply and then an exception text directly. Neither may
		// overwrite the cached ads or drop the banner's bitmap.
		main.callback("");
		main.callback("java.net.ConnectException: Connection refused");
		assertEquals(guardado, cache.getVariablePermanente("Publicidad"));
		ImageView banner = (ImageView) main.findViewById(R.id.publicidad);
		assertTrue(banner.getDrawable() instanceof BitmapDrawable);
	}
}
