package s42.conexion;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
					ByteArrayOutputStream salida = new ByteArrayOutputStream();
					descargar(direccion, salida);
					return salida.toString("UTF-8");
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

	/** Copies the body found at direccion into salida, on the calling thread. */
	public static void descargar(URL direccion, OutputStream salida) throws IOException {
		HttpURLConnection conexion = (HttpURLConnection) direccion.openConnection();
		conexion.setConnectTimeout(15000);
		conexion.setReadTimeout(15000);
		try {
			InputStream entrada = conexion.getInputStream();
			try {
				byte[] bloque = new byte[4096];
				for (int n; (n = entrada.read(bloque)) != -1;) {
					salida.write(bloque, 0, n);
				}
			} finally {
				entrada.close();
			}
		} finally {
			conexion.disconnect();
		}
	}
}
