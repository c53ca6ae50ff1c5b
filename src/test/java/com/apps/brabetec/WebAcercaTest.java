/*
 * Robolectric tests of the web sections, the back button and back key in them, and the Acerca de
 * screen's links. For abrir's argument, 4, 5 and 6 are Estadísticas, Noticias and Liga paralela
 * and 7 is Acerca de, matching the drawer order. Each web section must load its page with
 * JavaScript on, show "Cargando" and keep links inside the WebView through myWebViewClient.
 */
package com.apps.brabetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import s42.lib.myWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class WebAcercaTest extends Ayuda {

	@Test
	public void lasSeccionesWebCarganSuPaginaYLosEnlacesSeQuedanDentro() throws Exception {
		String[] paginas = { "https://lpb.com.ve/lpb/estadisticas/",
				"https://lpb.com.ve/lpb/category/lo-ultimo/", "https://lpb.com.ve/lpb/liga-paralela/" };
		MainActivity main = abrir(0);
		for (int i = 0; i < 3; i++) {
			// Position 4 + i must load paginas[i], so the array order follows the drawer order.
			main = abrir(4 + i);
			WebView web = (WebView) main.findViewById(R.id.webView);
			assertEquals(paginas[i], shadowOf(web).getLastLoadedUrl());
			assertTrue(web.getSettings().getJavaScriptEnabled());
			assertEquals("Cargando", ShadowToast.getTextOfLatestToast());
			assertTrue(shadowOf(web).getWebViewClient() instanceof myWebViewClient);
			// The client returns true and the WebView's last URL becomes the link, so the link
			// opens in place.
			assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://enlace/"));
			assertEquals("http://enlace/", shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void atrasRecorreElHistorialYSinHistorialNoHaceNadaOSale() throws Exception {
		MainActivity main = abrir(4);
		WebView web = (WebView) main.findViewById(R.id.webView);
		ShadowWebView sombra = shadowOf(web);
		main.findViewById(R.id.back_button).performClick();
		// With no history, the on-screen back button must not call goBack.
		assertEquals(0, sombra.getGoBackInvocations());

		sombra.setCanGoBack(true);
		main.findViewById(R.id.back_button).performClick();
		main.onBackPressed();
		// With history, the on-screen button and the back key each call goBack once, giving 2, and
		// the activity stays open.
		assertEquals(2, sombra.getGoBackInvocations());
		assertFalse(main.isFinishing());

		sombra.setCanGoBack(false);
		main.onBackPressed();
		// Without history, the back key finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void acercaDeAbreCadaEnlace() throws Exception {
		MainActivity main = abrir(7);
		assertEquals("Acerca de", main.getSupportActionBar().getTitle());
		// The views and sitios are paired by index. Each click must start an ACTION_VIEW whose
		// host ends with the matching site.
		int[] filas = { R.id.website, R.id.facebookicon, R.id.twittericon, R.id.instaicon, R.id.you_icon };
		String[] sitios = { "liga.example", "facebook.com", "twitter.com", "instagram.com", "youtube.com" };
		for (int i = 0; i < filas.length; i++) {
			main.findViewById(filas[i]).performClick();
			Intent abierto = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, abierto.getAction());
			// The full data string is the failure message, so a mismatch shows the URL that
			// opened.
			assertTrue(abierto.getDataString(), abierto.getData().getHost().endsWith(sitios[i]));
		}
	}
}
