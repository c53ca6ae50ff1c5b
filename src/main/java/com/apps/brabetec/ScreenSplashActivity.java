package com.apps.brabetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.flurry.android.FlurryAgent;

import s42.lib.AlmacenamientoLocal;
import s42.lib.Configuracion;

/**
 * Shows the splash layout for SPLASH_TIME, then opens MainActivity.
 */
public class ScreenSplashActivity extends Activity {
	
	/** Milliseconds before the main screen is opened */
	private final int SPLASH_TIME = 3000;
	
	private AlmacenamientoLocal cache;

	private final Handler handler = new Handler();


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Turn off the title bar
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set and display our layout XML layout file
		setContentView(R.layout.screen_splash);
		
		
		// Basic caching service
		cache = new AlmacenamientoLocal(this);
		
		// Flurry
		FlurryAgent.setLogEnabled(false);
		// Analytics starts here, before the delayed switch to the main screen.
		FlurryAgent.init(this, Configuracion.getFlurryApiKey());

		
		// Create a handler to start the main screen in 3 seconds
		handler.postDelayed(new Runnable() {
			public void run() {
				// Create the intent to start the new activity
				Intent miIntent = new Intent(ScreenSplashActivity.this, MainActivity.class);
				startActivity(miIntent);
				// The splash is finished so that Back from MainActivity does not return to it.
				finish();
			}
		}, SPLASH_TIME);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash before SPLASH_TIME does not open the main screen.
		handler.removeCallbacksAndMessages(null);
	}
	
}
