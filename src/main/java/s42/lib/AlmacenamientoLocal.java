package s42.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values kept across runs, in the app's shared preferences.
 */
public class AlmacenamientoLocal {

	private final SharedPreferences preferencias;

	public AlmacenamientoLocal(Context context) {
		preferencias = context.getSharedPreferences("AlmacenamientoLocal", Context.MODE_PRIVATE);
	}

	/** Null when the key was never set. */
	public String getVariablePermanente(String clave) {
		return preferencias.getString(clave, null);
	}

	public void setVariablePermanente(String clave, String valor) {
		preferencias.edit().putString(clave, valor).commit();
	}

	public void clearSettings() {
		preferencias.edit().clear().commit();
	}
}
