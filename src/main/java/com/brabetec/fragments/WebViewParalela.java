/*
 * Hosts a second remote page in a WebView, built the same way as its sibling fragment.
 * onCreateView prepares the shared action bar, installs the WebView client, enables JavaScript,
 * loads the page and binds the back button. onResume sets the action-bar title from a string
 * resource each time the fragment comes to the front.
 */
package com.brabetec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.apps.brabetec.R;

import s42.lib.myWebViewClient;

public class WebViewParalela extends SherlockFragment  {
		
	private ActionBar actionBar;
    WebView myWebView;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View V = inflater.inflate(R.layout.webview, container, false);

        // getActivity() must be a SherlockFragmentActivity here, or the cast fails with
        // ClassCastException.
        actionBar = ((SherlockFragmentActivity) getActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		
        // GET THE WEBVIEW FROM LAYOUT
        myWebView = (WebView)V.findViewById(R.id.webView);

        // ENABLE JAVASCRIPT
        myWebView.setWebViewClient(new myWebViewClient());     
        // Settings are changed before loadUrl so they apply to the initial page.
        WebSettings webSettings = myWebView.getSettings();  
        webSettings.setJavaScriptEnabled(true);
        
        // LOAD THE PAGE
        myWebView.loadUrl("https://lpb.com.ve/lpb/liga-paralela/");
        // Shown right away, because loadUrl does not wait for the page to finish.
        Toast.makeText(getActivity(), "Cargando", Toast.LENGTH_LONG).show();
       
        ImageButton back = (ImageButton) V.findViewById(R.id.back_button);
        
        back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		        // The button only walks back through pages opened inside this WebView and does
		        // nothing at the first page.
		        if(myWebView.canGoBack()) {
			        myWebView.goBack();
			     } 
			}
        });
        
		return V;		
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		// Set in onResume rather than onCreateView so the title comes back after another screen
		// has replaced it.
		String title = getResources().getString(R.string.lparalela);
		((SherlockFragmentActivity) getActivity()).getSupportActionBar().setTitle(title);
	}

}
