/*
 * Robolectric tests of the calendar screen, drawer entry 3, run against the league data server
 * from Ayuda. Each test reads the screen's rows as the joined texts of each row. They check the
 * month shown, the rows per month, the arrows wrapping round the year and the team filter in the
 * action bar. They also check the toast shown when the server is stopped and the rows served from
 * local storage when offline.
 */
package com.apps.brabetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import s42.lib.AlmacenamientoLocal;
import s42.lib.LibFechas;

@RunWith(RobolectricTestRunner.class)
public class CalendarioTest extends Ayuda {

	private static String mes(MainActivity main) {
		return ((TextView) main.findViewById(R.id.mestexto)).getText().toString();
	}

	@Test
	public void elMesActualConSusJuegosYUnToqueAbreElMinutoAMinuto() throws Exception {
		MainActivity main = abrir(3);
		// The screen opens on the current month, named from its zero-based Calendar.MONTH index,
		// so 0 gives "Enero".
		assertEquals(LibFechas.messelect(Calendar.getInstance().get(Calendar.MONTH)), mes(main));
		List<String> filas = filas(main);
		assertEquals(4, filas.size());
		assertEquals("80 85 Finalizado", filas.get(0));
		// The weekday of the 27th depends on the current month, so any upper-case word is accepted
		// there.
		assertTrue(filas.get(3), filas.get(3).matches("[A-Z]+ 27/\\d\\d 19:00 COLISEO NORTE"));
		// The fetched body is kept under the key "Calendario" for later offline runs.
		assertTrue(new AlmacenamientoLocal(main).getVariablePermanente("Calendario").contains("c7"));

		ListView lista = (ListView) main.findViewById(R.id.listView_mundial);
		// Clicking row 1 must open Minuto_Activity with the server's minuto/1 url.
		lista.performItemClick(lista.getAdapter().getView(1, null, lista), 1, 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Minuto_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals(servidor.getDireccion() + "minuto/1", intent.getStringExtra("url"));
	}

	@Test
	public void lasFlechasCambianElMesYDanLaVuelta() throws Exception {
		MainActivity main = abrir(3);
		View izquierda = main.findViewById(R.id.leftcalendar);
		View derecha = main.findViewById(R.id.rigthcalendar);
		derecha.performClick();
		assertEquals(3, filas(main).size());
		// Stepping forward at most 12 times reaches December from any starting month. One more
		// step must wrap to Enero, and one back returns to Diciembre.
		for (int i = 0; i < 12 && !mes(main).equals("Diciembre"); i++) {
			derecha.performClick();
		}
		derecha.performClick();
		assertEquals("Enero", mes(main));
		izquierda.performClick();
		assertEquals("Diciembre", mes(main));
		// The test goes back until a month has no rows, bounded at 12 clicks. That empty month
		// must show the notice.
		for (int i = 0; i < 12 && filas(main).size() > 0; i++) {
			izquierda.performClick();
		}
		assertEquals("No hay juegos este mes",
				((TextView) main.findViewById(R.id.validate)).getText());
	}

	@Test
	public void elFiltroDeEquipoDejaSoloSusJuegos() throws Exception {
		MainActivity main = abrir(3);
		// Item 1 leaves one game and item 10 leaves two, while item 0 brings back all four.
		// esperar lets any fetch started by the selection finish before the rows are read.
		main.getSupportActionBar().setSelectedNavigationItem(1);
		esperar();
		assertEquals("[80 85 Finalizado]", filas(main).toString());
		main.getSupportActionBar().setSelectedNavigationItem(10);
		esperar();
		assertEquals(2, filas(main).size());
		main.getSupportActionBar().setSelectedNavigationItem(0);
		esperar();
		assertEquals(4, filas(main).size());
	}

	@Test
	public void sinRespuestaDelServidorLasFlechasSoloAvisan() throws Exception {
		servidor.detener();
		MainActivity main = abrir(3);
		// This clears toasts from opening, so only the arrow's toast is read.
		ShadowToast.reset();
		main.findViewById(R.id.rigthcalendar).performClick();
		assertEquals(main.getString(R.string.toast2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sinConexionElCalendarioSaleDeLaCache() throws Exception {
		// The first open fills the cache while online. The second, with no network, must show the
		// same four rows.
		abrir(3);
		sinRed();
		MainActivity main = abrir(3);
		assertEquals(4, filas(main).size());
	}
}
