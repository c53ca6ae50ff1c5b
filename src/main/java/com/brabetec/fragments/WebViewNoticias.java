/*
 * Displays a remote web page inside the fragment's WebView. onCreateView inflates the layout, sets
 * the host activity's action bar to standard navigation with a visible title, installs the client,
 * enables JavaScript, starts the load and wires the back button to the WebView's history. onResume
 * then puts the title from a string resource into the same shared action bar.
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

public class WebViewNoticias extends SherlockFragment  {
		
	private ActionBar actionBar;
    WebView myWebView;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View V = inflater.inflate(R.layout.webview, container, false);
		
        // The cast requires the host to be a SherlockFragmentActivity, otherwise it throws
        // ClassCastException.
        actionBar = ((SherlockFragmentActivity) getActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		
        // GET THE WEBVIEW FROM LAYOUT
        myWebView = (WebView)V.findViewById(R.id.webView);

        // ENABLE JAVASCRIPT
        myWebView.setWebViewClient(new myWebViewClient());     
        // JavaScript is switched on before loadUrl, so the first page already runs with it.
        WebSettings webSettings = myWebView.getSettings();  
        webSettings.setJavaScriptEnabled(true);
        
        // LOAD THE PAGE
        myWebView.loadUrl("https://lpb.com.ve/lpb/category/lo-ultimo/");
        // The toast appears as soon as loading starts, since loadUrl returns before the page has
        // loaded.
        Toast.makeText(getActivity(), "Cargando", Toast.LENGTH_LONG).show();

        ImageButton back = (ImageButton) V.findViewById(R.id.back_button);
        
        back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		        // With no history the press is ignored, and the fragment stays shown.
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
		// The title is reapplied on every resume because the action bar is shared and other
		// fragments may have changed its title meanwhile.
		String title = getResources().getString(R.string.noticias);		
		((SherlockFragmentActivity) getActivity()).getSupportActionBar().setTitle(title);
	}	
}
