package s42.conexion;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a page off the main thread and hands its body to a DataCallback on the main thread.
 */
public class ConexionHTTP {

	/**
	 * Returns at once. On failure the callback gets the exception's text, which contains
	 * "Exception", so that every caller drops it.
	 */
	public static void getWebData(String url, final DataCallback callback) throws IOException {
		final URL direccion = new URL(url);
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				try {
					return leer(direccion);
				} catch (IOException e) {
					return e.toString();
				}
			}

			@Override
			protected void onPostExecute(String data) {
				callback.callback(data);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	static String leer(URL direccion) throws IOException {
		HttpURLConnection conexion = (HttpURLConnection) direccion.openConnection();
		conexion.setConnectTimeout(15000);
		conexion.setReadTimeout(15000);
		try {
			InputStream entrada = conexion.getInputStream();
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			byte[] bloque = new byte[4096];
			for (int n; (n = entrada.read(bloque)) != -1;) {
				salida.write(bloque, 0, n);
			}
			entrada.close();
			return salida.toString("UTF-8");
		} finally {
			conexion.disconnect();
		}
	}
}
