/*
 * Shows the about screen. onCreateView inflates the layout, creates a connection detector, local
 * storage and an image loader, switches the action bar to standard navigation with its title
 * shown, and wires five link rows to onClickLayout listeners in URL mode. onResume reapplies the
 * title string loaded in onCreateView, so it relies on onCreateView having run. onClickLayout can
 * also send mail or clear the caches, depending on the mode it is given.
 */
package com.brabetec.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.apps.brabetec.R;

import org.json.JSONArray;
import org.json.JSONObject;

import s42.general.imageloader.ImageLoader;
import s42.lib.AlmacenamientoLocal;
import s42.lib.ConnectionDetector;

public class AcercadeFragment extends SherlockFragment {
	String status, lenguaje;
	ListView listView;
	ImageView notifi_img;
	ProgressBar progress;
	TextView notifi_txt;
	ConnectionDetector conexion;
	JSONObject jsondata = null;
	JSONArray jsondato = null;	
	ImageLoader imgcache;
	AsyncTask<Void, Void, Void> mStatusTask;
	AcercadeFragment nFragment = this;
	private ActionBar actionBar;
	String nameactivity;
	private AlmacenamientoLocal cache;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

	View V = inflater.inflate(R.layout.fragment_acercade, container, false);		
	
	// Kept in a field so that onResume can set it as the action bar title each time the fragment
	// comes back to the front.
	nameactivity = getResources().getString(R.string.acercade);
	conexion = new ConnectionDetector(getActivity());
	cache = new AlmacenamientoLocal(getActivity());
	imgcache = new ImageLoader(getActivity());	
	//Action Bar
	actionBar = ((SherlockFragmentActivity)getActivity()).getSupportActionBar();
	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	actionBar.setDisplayShowTitleEnabled(true);
	
	LinearLayout weblayout = (LinearLayout)V.findViewById(R.id.website);
	LinearLayout facelayout = (LinearLayout)V.findViewById(R.id.facebookicon);	
	LinearLayout twitlayout = (LinearLayout)V.findViewById(R.id.twittericon);
	LinearLayout instagramlayout = (LinearLayout)V.findViewById(R.id.instaicon);
	LinearLayout youtubelayout = (LinearLayout)V.findViewById(R.id.you_icon);
	
	// Each link row uses mode 1, so a tap opens its URL in whatever app handles ACTION_VIEW; the
	// mail argument is not read in that mode.
	weblayout.setOnClickListener(new onClickLayout("http://www.liga.example/", " ", 1));
	facelayout.setOnClickListener(new onClickLayout("https://www.facebook.com/pages/Example-League/000000000000000", "", 1));
	twitlayout.setOnClickListener(new onClickLayout("https://twitter.com/ExampleLeague", "", 1));
	instagramlayout.setOnClickListener(new onClickLayout("https://instagram.com/example_league", "", 1));	
	youtubelayout.setOnClickListener(new onClickLayout("https://www.youtube.com/user/ExampleLeague", "", 1));
	return V;
}
	
@Override
public void onResume() {
	super.onResume();
	((SherlockFragmentActivity)getActivity()).getSupportActionBar().setTitle(nameactivity);
}

// action: 0 = send e-mail, 1 = open URL, otherwise clear the caches
public class onClickLayout implements View.OnClickListener{
View MyV;	
String urls, mails;
int action;

/**
 * This is an inner class, not a static one, so onClick can reach getActivity, getResources and the
 * fragment's cache and imgcache fields.
 */
onClickLayout(String url, String mail, int mode){
	urls = url;
	mails = mail;
	action = mode;
	}
@Override
public void onClick(View v) {	
	// Mode 0 sends the single address in EXTRA_EMAIL with an empty subject and body, and the
	// message/rfc822 type limits the chooser to apps that take mail.
	if(action == 0){
		Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{ mails });
        i.putExtra(Intent.EXTRA_SUBJECT, "");
        i.putExtra(Intent.EXTRA_TEXT, "");
        i.setType("message/rfc822");
        getActivity().startActivity(Intent.createChooser(i, "Choose an Email client :"));
        
	} else if(action == 1){
		Intent i = new Intent(Intent.ACTION_VIEW);
    	// Uri.parse does not check the string, so a malformed URL only shows up when no activity
    	// can handle the intent.
    	i.setData(Uri.parse(urls));
    	getActivity().startActivity(i);
	} else {
		// Any mode other than 0 or 1 clears the stored settings and the image cache, then shows
		// the toast4 text for LENGTH_LONG. Both objects are created in onCreateView, which must
		// run before such a click.
		cache.clearSettings();
		imgcache.clearCache();
		String text = getResources().getString(R.string.toast4);
        int duration = Toast.LENGTH_LONG;				
		Toast toast = Toast.makeText(getActivity(), text, duration);
		    toast.show();
	}
}	
}
}
