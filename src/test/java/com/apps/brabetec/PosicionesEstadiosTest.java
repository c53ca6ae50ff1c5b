/*
 * Robolectric tests of the standings table (menu position 1), the gym list (position 2) and its
 * detail activity, including an id that is not in the data and behaviour without a network. The
 * list data is cached under "Posiciones" and "Estadio" in AlmacenamientoLocal. The offline test
 * first fills that cache while the server is up, then reads from it or, once the cache is cleared,
 * expects the toast2 message.
 */
package com.apps.brabetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import s42.lib.AlmacenamientoLocal;

@RunWith(RobolectricTestRunner.class)
public class PosicionesEstadiosTest extends Ayuda {

	@Test
	public void laTablaMuestraCadaEquipoConSuGrupo() throws Exception {
		MainActivity main = abrir(1);
		List<String> filas = filas(main);
		assertEquals(6, filas.size());
		assertEquals("1 A 10 8 2 +85", filas.get(0));
		assertEquals("6 B 10 1 9 -83", filas.get(5));
		assertTrue(new AlmacenamientoLocal(main).getVariablePermanente("Posiciones")
				.contains("Cocodrilos"));
	}

	@Test
	public void losGimnasiosYElDetalleDeUno() throws Exception {
		MainActivity main = abrir(2);
		assertEquals("GIMNASIO CENTRAL Caracas Cocodrilos 8000", filas(main).get(0));
		assertEquals(2, filas(main).size());
		assertTrue(new AlmacenamientoLocal(main).getVariablePermanente("Estadio").contains("Domo"));

		ListView lista = (ListView) main.findViewById(R.id.listView_mundial);
		// Tapping row 1, the second gym, must start the detail activity with id extra "2". That
		// pairing holds for this data only.
		lista.performItemClick(lista.getAdapter().getView(1, null, lista), 1, 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Estadios_Activity_Detail.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("id"));
		Estadios_Activity_Detail detalle = Robolectric
				.buildActivity(Estadios_Activity_Detail.class, intent).setup().get();
		assertEquals("DOMO DEL ESTE", ((TextView) detalle.findViewById(R.id.nombre)).getText());
		assertTrue(((TextView) detalle.findViewById(R.id.descripcion)).getText().toString()
				.startsWith("Domo techado"));
		assertEquals("[General 80, Cancha 400]", filas(detalle).toString());
		// The home item must finish the detail activity.
		detalle.onOptionsItemSelected(new ActionMenuItem(detalle, 0, android.R.id.home, 0, 0, ""));
		assertTrue(detalle.isFinishing());
	}

	@Test
	public void unIdQueNoEstaDejaElDetalleVacio() throws Exception {
		MainActivity main = abrir(2);
		// The Intent is built by hand with id "9" and the cached gym JSON as "data". An id missing
		// from that data must leave the name empty and the list without rows.
		Intent intent = new Intent(main, Estadios_Activity_Detail.class).putExtra("id", "9")
				.putExtra("data", new AlmacenamientoLocal(main).getVariablePermanente("Estadio"));
		Estadios_Activity_Detail detalle = Robolectric
				.buildActivity(Estadios_Activity_Detail.class, intent).setup().get();
		assertEquals("", ((TextView) detalle.findViewById(R.id.nombre)).getText().toString());
		assertEquals(0, filas(detalle).size());
	}

	@Test
	public void sinConexionLaTablaYLosGimnasiosSalenDeLaCacheOAvisan() throws Exception {
		// Opening both screens while online fills their caches before sinRed cuts the network.
		abrir(1);
		abrir(2);
		sinRed();
		MainActivity main = abrir(1);
		assertEquals(6, filas(main).size());
		main = abrir(2);
		assertEquals(2, filas(main).size());

		// With the cache cleared and no network, each screen must fall back to the toast2 message.
		// The gym list is then left empty.
		new AlmacenamientoLocal(main).clearSettings();
		// Resetting before each open means the latest toast comes from that open only.
		ShadowToast.reset();
		main = abrir(1);
		assertEquals(main.getString(R.string.toast2), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		main = abrir(2);
		assertEquals(main.getString(R.string.toast2), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) main.findViewById(R.id.listView_mundial)).getCount());
	}
}
