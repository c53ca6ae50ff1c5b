/*
 * Stand-in for Flurry's analytics agent (com.flurry.android.FlurryAgent): no served version has
 * the static init(Context, String) that the splash calls. It sends nothing: it only writes what
 * it is given to the Android log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";
	private static boolean logEnabled = true;

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void init(Context context, String apiKey) {
		escribir("init " + context.getPackageName() + " key " + apiKey);
	}

	public static void onStartSession(Context context) {
		escribir("session " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		escribir("session end " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId) {
		escribir("event " + eventId);
	}

	public static void onError(String errorId, String message, Throwable cause) {
		escribir("error " + errorId + ": " + message + (cause == null ? "" : " (" + cause + ")"));
	}

	private static void escribir(String text) {
		if (logEnabled) {
			Log.i(TAG, text);
		}
	}
}
