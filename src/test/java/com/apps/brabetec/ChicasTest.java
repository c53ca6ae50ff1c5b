/*
 * Robolectric tests of the photo grid, drawer entry 8, and the gallery activity it opens.
 * tocarFoto clicks a cell's image and returns the intent that the main screen started. paginas
 * builds Chicas_Activity_Detail from that intent and returns the pager's page count, or -1 when no
 * adapter was set. The tests check the grid texts, the cached body, the page count, and what
 * happens offline or past the end.
 */
package com.apps.brabetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import s42.lib.AlmacenamientoLocal;

@RunWith(RobolectricTestRunner.class)
public class ChicasTest extends Ayuda {

	private static Intent tocarFoto(MainActivity main, int celda) {
		GridView grilla = (GridView) main.findViewById(R.id.listView_mundial);
		// A fresh cell is built for the click. Its imageView1 is what starts the gallery.
		grilla.getAdapter().getView(celda, null, grilla).findViewById(R.id.imageView1).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private static int paginas(Intent intent) {
		ViewPager pager = (ViewPager) Robolectric.buildActivity(Chicas_Activity_Detail.class, intent)
				.setup().get().findViewById(R.id.pager);
		return pager.getAdapter() == null ? -1 : pager.getAdapter().getCount();
	}

	@Test
	public void laGrillaYLaGaleriaDeUnaFoto() throws Exception {
		MainActivity main = abrir(8);
		GridView grilla = (GridView) main.findViewById(R.id.listView_mundial);
		assertEquals("[Ana Toros, Maria Guaros]", filas(main).toString());
		// The body is stored under "Chicas" as a JSON object whose "jsondata" holds an array.
		assertTrue(new AlmacenamientoLocal(main).getVariablePermanente("Chicas")
				.startsWith("{\"jsondata\":["));

		Intent intent = tocarFoto(main, 1);
		assertEquals(Chicas_Activity_Detail.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("position", -1));
		assertEquals(3, paginas(intent));

		// Cell 0 is built, then cell 1, then cell 0's image is clicked. The intent must still
		// carry id_chica "1", so each cell's listener keeps its own data rather than that of the
		// last cell built.
		View primera = grilla.getAdapter().getView(0, null, grilla).findViewById(R.id.imageView1);
		grilla.getAdapter().getView(1, null, grilla);
		primera.performClick();
		assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("id_chica"));
	}

	@Test
	public void sinConexionLaFotoAbreSuGaleriaYFueraDeRangoNoHayPaginas() throws Exception {
		abrir(8);
		sinRed();
		MainActivity main = abrir(8);
		Intent intent = tocarFoto(main, 0);
		// Offline, the gallery is built from the cached data. Position 5 is past the end, so the
		// pager has an adapter with no pages, not a missing one.
		assertEquals(2, paginas(intent));
		assertEquals(0, paginas(intent.putExtra("position", 5)));
	}
}
