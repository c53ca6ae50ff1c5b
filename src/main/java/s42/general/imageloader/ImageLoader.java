package s42.general.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import s42.conexion.ConexionHTTP;

/**
 * Shows images from the web in ImageViews. Each image is downloaded once, off the main thread,
 * and kept in memory and in a file under the context's cache dir.
 */
public class ImageLoader {

	private final Map<String, Bitmap> memoria = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	private final Map<ImageView, String> vistas = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final File carpeta;
	private final Handler principal = new Handler(Looper.getMainLooper());
	private int imagenDefecto = 0;

	public ImageLoader(Context context) {
		carpeta = new File(context.getCacheDir(), "imagenes");
		carpeta.mkdirs();
	}

	/** Shown while an image loads, or when it fails; 0 shows none. */
	public void setImageDefault(int resId) {
		imagenDefecto = resId;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		vistas.put(imageView, url);
		Bitmap bitmap = memoria.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(imagenDefecto);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				final Bitmap descargada = getBitmap(url);
				if (descargada != null) {
					memoria.put(url, descargada);
				}
				principal.post(new Runnable() {
					public void run() {
						// The view may have been handed another url meanwhile.
						if (descargada != null && url.equals(vistas.get(imageView))) {
							imageView.setImageBitmap(descargada);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File archivo = new File(carpeta, String.valueOf(url.hashCode()));
		if (!archivo.exists()) {
			try {
				OutputStream salida = new FileOutputStream(archivo);
				try {
					ConexionHTTP.descargar(new URL(url), salida);
				} finally {
					salida.close();
				}
			} catch (IOException e) {
				archivo.delete();
				return null;
			}
		}
		return BitmapFactory.decodeFile(archivo.getPath());
	}

	/** Empties the memory and the file cache. */
	public void clearCache() {
		memoria.clear();
		File[] archivos = carpeta.listFiles();
		if (archivos != null) {
			for (File archivo : archivos) {
				archivo.delete();
			}
		}
	}
}
