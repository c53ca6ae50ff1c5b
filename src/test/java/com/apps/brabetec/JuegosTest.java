/*
 * Robolectric tests of the games screen, drawer entry 0, and the minute-by-minute activity its
 * rows open, run against the league data server. tocar clicks a row and returns the intent that
 * was started. minuto builds Minuto_Activity from an intent and waits for its fetches. texto reads
 * one TextView. The tests cover today's games, the day arrows, a stopped server, an empty day, the
 * offline cache, pull to refresh, and the score board with extra time and with no plays.
 */
package com.apps.brabetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import s42.lib.AlmacenamientoLocal;

@RunWith(RobolectricTestRunner.class)
public class JuegosTest extends Ayuda {

	private static Intent tocar(MainActivity main, int fila) {
		ListView lista = (ListView) main.findViewById(R.id.listView_mundial);
		// performItemClick only needs some row view, the position and the id, so a fresh row built
		// by the adapter is enough.
		lista.performItemClick(lista.getAdapter().getView(fila, null, lista), fila, fila);
		return shadowOf(main).getNextStartedActivity();
	}

	private static Minuto_Activity minuto(Intent intent) throws InterruptedException {
		// setup runs the activity up to resumed. esperar then lets its fetch and logo downloads
		// reach the main thread before anything is read.
		Minuto_Activity minuto = Robolectric.buildActivity(Minuto_Activity.class, intent).setup()
				.get();
		esperar();
		return minuto;
	}

	private static String texto(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void losJuegosDeHoyYUnToqueAbreElMinutoAMinuto() throws Exception {
		MainActivity main = abrir(0);
		List<String> hoy = filas(main);
		assertEquals(3, hoy.size());
		// Rows are joined texts: a game not yet played ends with its hour and gym, and a played
		// one shows both scores before the gym.
		assertTrue(hoy.get(0), hoy.get(0).endsWith("19:30 GIMNASIO CENTRAL"));
		assertEquals("54 61 DOMO DEL ESTE", hoy.get(1));
		assertTrue(hoy.get(2), hoy.get(2).endsWith("20:30 Demorado"));
		// The fetched body is kept under "Juegos".
		assertTrue(new AlmacenamientoLocal(main).getVariablePermanente("Juegos").contains("Gaiteros"));

		Intent intent = tocar(main, 1);
		assertEquals(Minuto_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals(servidor.getDireccion() + "minuto/3", intent.getStringExtra("url"));
		Minuto_Activity minuto = minuto(intent);
		assertEquals("Domo del Este", texto(minuto, R.id.estadio));
		assertEquals("Gigantes", texto(minuto, R.id.namevisi));
		// 61, the second score of row 1, is shown as the home points.
		assertEquals("61", texto(minuto, R.id.puntoslocal));
		ListView jugadas = (ListView) minuto.findViewById(R.id.listView_mundial);
		// The first play row joins its cuarto, 3, with its accion.
		assertEquals("3 Tiempo muerto de Gigantes", filas(minuto).get(0));
	}

	@Test
	public void lasFlechasPasanDeDiaYSeOcultanEnLosExtremos() throws Exception {
		MainActivity main = abrir(0);
		View anterior = main.findViewById(R.id.leftarrow);
		View siguiente = main.findViewById(R.id.rigtharrow);
		// One step back reaches the first day, titled ANTERIOR, and hides the left arrow. Two
		// steps forward from there reach PROXIMO, hide the right arrow and show the left one
		// again.
		anterior.performClick();
		assertEquals("ANTERIOR", texto(main, R.id.title));
		assertEquals(View.GONE, anterior.getVisibility());
		// On the earlier day, the first row's third word is its status.
		assertEquals("Finalizado", filas(main).get(0).split(" ")[2]);
		assertTrue(filas(main).get(1).endsWith("Suspendido"));
		siguiente.performClick();
		siguiente.performClick();
		assertEquals("PROXIMO", texto(main, R.id.title));
		assertEquals(View.GONE, siguiente.getVisibility());
		assertEquals(View.VISIBLE, anterior.getVisibility());
		assertEquals(2, filas(main).size());
	}

	@Test
	public void sinRespuestaDelServidorLasFlechasSoloAvisan() throws Exception {
		// With the server stopped before opening, the arrow can only warn with toast2.
		servidor.detener();
		MainActivity main = abrir(0);
		ShadowToast.reset();
		main.findViewById(R.id.leftarrow).performClick();
		assertEquals(main.getString(R.string.toast2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unDiaSinJuegosLoDice() throws Exception {
		// poner replaces the /juegos body with three empty lists, so the day shown has no games.
		servidor.poner("/juegos", "[[],[],[]]");
		MainActivity main = abrir(0);
		assertEquals("No hay juegos para la fecha", texto(main, R.id.validate));
		assertEquals(0, filas(main).size());
	}

	@Test
	public void sinConexionUsaLaCacheOAvisa() throws Exception {
		sinRed();
		ShadowToast.reset();
		MainActivity main = abrir(0);
		// Offline with nothing cached, opening warns with toast2 and leaves the list empty.
		assertEquals(main.getString(R.string.toast2), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) main.findViewById(R.id.listView_mundial)).getCount());
		// The arrow is clicked with nothing loaded; no assertion follows, so the click only has to
		// complete.
		main.findViewById(R.id.leftarrow).performClick();

		// This writes a cache by hand with one game in the middle list. The row starts with the
		// weekday derived from its fecha, MIERCOLES, followed by hora and gimnasio in upper case.
		new AlmacenamientoLocal(main).setVariablePermanente("Juegos",
				"[[],[{\"visitor\":\"A\",\"home\":\"B\",\"gimnasio\":\"Cancha\",\"fecha\":\"01/01/2014\","
						+ "\"hora\":\"18:00\",\"homeimg\":\"x\",\"visitorimg\":\"y\",\"estatus\":\"-\","
						+ "\"cuarto\":\"0\",\"pts\":\"0,0\",\"minutoaminuto\":\"m\"}],[]]");
		main = abrir(0);
		assertEquals("MIERCOLES 18:00 CANCHA", filas(main).get(0));
	}

	@Test
	public void tirarHaciaAbajoPideLosJuegosOtraVez() throws Exception {
		MainActivity main = abrir(0);
		// The body is emptied only after the first load, so the rows can vanish only if the pull
		// fetches again.
		servidor.poner("/juegos", "[[],[],[]]");
		View capa = main.findViewById(R.id.ptr_layout);
		long t = SystemClock.uptimeMillis();
		// A down event, moves 40 px and then 300 px lower, and an up event at the same point form
		// a pull on ptr_layout. All the events share time t.
		capa.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		capa.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 140, 0));
		capa.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
		capa.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
		esperar();
		assertEquals(0, filas(main).size());
		assertEquals("No hay juegos para la fecha", texto(main, R.id.validate));
	}

	@Test
	public void elMinutoAMinutoConTiempoExtraYSinJugadas() throws Exception {
		Minuto_Activity minuto = minuto(new Intent().putExtra("url", servidor.getDireccion() + "minuto/1"));
		// minuto/1 went to extra time, so the header reads T.E with the visitor's total of 98 and
		// the home total of 95.
		assertEquals("T.E", texto(minuto, R.id.total));
		assertEquals("98", texto(minuto, R.id.totalvisipts));
		assertEquals("95", texto(minuto, R.id.totallocalpts));
		assertEquals("21", texto(minuto, R.id.cuartovisipts));
		assertEquals("Toros", texto(minuto, R.id.namelocal));
		// Logos are compared by the cache file their bitmap was decoded from, so the check proves
		// the image came through ImageLoader's file cache.
		assertEquals(logo(minuto, "toros"), mostrada(minuto, R.id.imghome));
		assertEquals(logo(minuto, "bucaneros"), mostrada(minuto, R.id.imgvisi));
		assertEquals(4, ((ListView) minuto.findViewById(R.id.listView_mundial)).getCount());

		minuto = minuto(new Intent().putExtra("url", servidor.getDireccion() + "minuto/2"));
		// minuto/2 has not started, so the header reads Total, the home points are 0, and there is
		// a single row with the not-started notice.
		assertEquals("Total", texto(minuto, R.id.total));
		assertEquals("0", texto(minuto, R.id.totallocalpts));
		ListView jugadas = (ListView) minuto.findViewById(R.id.listView_mundial);
		assertEquals("El juego aun no ha iniciado.", filas(minuto).get(0));
		assertEquals(1, jugadas.getCount());
	}

	private String logo(Minuto_Activity minuto, String equipo) {
		String url = servidor.getDireccion() + "img/" + equipo + ".png";
		// This is the same file name that ImageLoader.getBitmap uses: String.hashCode of the full
		// url as decimal text, under "imagenes" in the cache dir.
		return new File(new File(minuto.getCacheDir(), "imagenes"), String.valueOf(url.hashCode())).getPath();
	}

	private static String mostrada(Minuto_Activity minuto, int id) {
		ImageView vista = (ImageView) minuto.findViewById(id);
		assertNotEquals(null, vista.getDrawable());
		// The shadow of the shown bitmap records the file path it was decoded from.
		return shadowOf(((BitmapDrawable) vista.getDrawable()).getBitmap()).getCreatedFromPath();
	}
}
