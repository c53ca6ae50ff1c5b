/*
 * Static wrappers that pass their arguments straight to the matching FlurryAgent call.
 * iniciarSesion and finalizarSesion open and close a session on a context.
 */
package s42.lib;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * Reports sessions, events and errors to Flurry.
 */
public class Analytics {

	public static void iniciarSesion(Context context) {
		FlurryAgent.onStartSession(context);
	}

	public static void finalizarSesion(Context context) {
		FlurryAgent.onEndSession(context);
	}

	public static void LogEvent(String evento) {
		FlurryAgent.logEvent(evento);
	}

	public static void logError(String id, String mensaje, Throwable causa) {
		FlurryAgent.onError(id, mensaje, causa);
	}
}
