/*
 * Shows a statistics web page in an embedded WebView with JavaScript turned on, and sets its own
 * action bar title on resume. An on-screen back button steps back through the page history.
 * myOnKeyDown gives the same back behaviour to a caller but closes the host activity when there is
 * no page to return to.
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

public class WebViewFragment extends SherlockFragment {
    		
	    WebView myWebView;
	    private ActionBar actionBar;
	     
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
	    	 View view= inflater.inflate(R.layout.webview, container, false);
	    	 
	    	 actionBar = ( (SherlockFragmentActivity) getActivity()).getSupportActionBar();
	         actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	 		 actionBar.setDisplayShowTitleEnabled(true);
	    	 
	 		 //invoque webview
	 		 myWebView = (WebView) view.findViewById(R.id.webView);
	         // Uses the library's myWebViewClient to handle page navigation inside this WebView.
	         myWebView.setWebViewClient(new myWebViewClient());
	         
	         //JavaScript enabled on WebView
	         WebSettings webSettings = myWebView.getSettings();
	         // JavaScript is enabled before the page loads, so it applies from the first page on.
	         webSettings.setJavaScriptEnabled(true);
	         //URL load
	         myWebView.loadUrl("https://lpb.com.ve/lpb/estadisticas/");
	         // The toast appears as soon as loading starts, not when the page has finished.
	         Toast.makeText(getActivity(), "Cargando", Toast.LENGTH_LONG).show();
	         
	         ImageButton vuelvete = (ImageButton) view.findViewById(R.id.back_button);
	         vuelvete.setOnClickListener(new View.OnClickListener() {
	         	public void onClick(View v) {
	         		// This button only goes back when history exists. On the first page it does
	         		// nothing, unlike myOnKeyDown.
	         		if (myWebView.canGoBack()) {
	         			myWebView.goBack();
	         		}
	         	}
	       });
	         
	 		return view;
	 	}
	    
	    @Override
	    public void onResume() {
	        super.onResume();
	 	    // Reapplies this screen's title on the activity's shared action bar whenever the
	 	    // fragment resumes.
	 	    String name_sherlock = getResources().getString(R.string.estadisticas);//oviamente titulo del fragment
	 	    ((SherlockFragmentActivity)getActivity()).getSupportActionBar().setTitle(name_sherlock);
			}
	    
	    /*Al pulsar Atras vuelve a la pagina anterior del webview,
	     * y si no hay pagina anterior cierra la actividad
	     * */

		public void myOnKeyDown(int keyCode) {
			// Walks back one page while the WebView has history. When none is left, it finishes
			// the host activity, closing the whole screen and not only this fragment.
			if (myWebView.canGoBack()) {
				myWebView.goBack();
			}else{
				getActivity().finish();
			}
		}
		
}
