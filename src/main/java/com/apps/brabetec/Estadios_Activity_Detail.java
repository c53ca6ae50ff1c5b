/*
 * Shows one stadium, picked by the "id" extra, out of the JSON array text passed in the "data"
 * extra. onCreate fills the list view with parseM.parseDataDetail's rows for that id through
 * Estadio_Detail_Adapter. It then calls parseDataLocal, which parses the same text again to fill
 * the header's name, long description and large image. The header views are looked up before
 * parseDataLocal runs, because that method writes into them.
 */
package com.apps.brabetec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brabetec.adapters.Estadio_Detail_Adapter;
import com.brabetec.parser.Parse_Estadios;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s42.general.imageloader.ImageLoader;

public class Estadios_Activity_Detail extends SherlockFragmentActivity {
	TextView nombre ;
	TextView descripcion;
	ImageView imagen ;
	ListView listView;
	public Parse_Estadios parseM;
	public ImageLoader imageLoader;
	Estadio_Detail_Adapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estadio_detail);
		
        imageLoader=new ImageLoader(this);
        // Image shown while a picture loads or when it cannot be loaded.
        imageLoader.setImageDefault(R.drawable.logolpb);
		final ActionBar actionBar = getSupportActionBar();
	    actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.header));
	    //Customizing the action bar
		
        parseM = new Parse_Estadios();
        String data = getIntent().getStringExtra("data");
        String id = getIntent().getStringExtra("id");
        listView = (ListView) findViewById(R.id.listView_mundial);
        
        
        try {
    		
    		// If the text is not a valid JSON array, the list stays empty, and parseDataLocal
    		// below hits the same parse error and leaves the header blank.
    		JSONArray jsondata =new JSONArray(data);
    		ArrayList<HashMap<String, String>> contactList= new ArrayList<HashMap<String, String>>();
    		
    		contactList=parseM.parseDataDetail(jsondata,id);
    		
    		mAdapter=new Estadio_Detail_Adapter(this, contactList);
    		listView.setAdapter(mAdapter);
       	
    	} catch (JSONException e) {
    		
    		e.printStackTrace();
    	}	
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        // These lookups must come before parseDataLocal, which sets their text and image.
        nombre = (TextView)findViewById(R.id.nombre);
        descripcion = (TextView)findViewById(R.id.descripcion);
        imagen = (ImageView)findViewById(R.id.imagen_estadio);
        
        
        parseDataLocal(data,id);
	}
	
	/**
	 * Scans every element of the array and copies the one whose "id" equals id_estadio into the
	 * header views. If the id appears more than once, the last match wins, because the loop never
	 * stops early.
	 */
	private void parseDataLocal(String data, String id_estadio){


		try {
			
			JSONArray jsondata = new JSONArray(data);
			
			for (int k = 0; k < jsondata.length(); k++) {
				HashMap<String, String> map= new HashMap<String, String>();
				JSONObject d = jsondata.getJSONObject(k);
                     	
				
				
				// getString throws JSONException when "id" is missing, which ends the scan for all
				// remaining elements.
				String id = d.getString("id");
				
				// A missing "id" extra makes id_estadio null, and this call then throws
				// NullPointerException, which the JSONException handler does not catch.
				if (id_estadio.equals(id)){
					
					// The name is upper-cased for display, so "Estadio Central" shows as "ESTADIO
					// CENTRAL".
					nombre.setText(d.getString("nombre").toUpperCase());
					descripcion.setText(d.getString("descripcionlarga"));
					// The image loads from the URL in "imagengrande" into the header image view.
					imageLoader.DisplayImage(d.getString("imagengrande"),imagen);
					
	
				}
				
	
			}
			

		} catch (JSONException e) {

			e.printStackTrace();
		}
	
}
	

@Override
public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
	// Any menu item, including Up, finishes the screen.
	finish();
    return true;
}

@Override
public void onBackPressed() {
	finish();
}
/**
 * Builds a plain-text ACTION_SEND intent carrying the app name as title and the share string as
 * text.
 */
private Intent createShareIntent() {
    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    
    String text= getResources().getString(R.string.app_name);
    String subject= getResources().getString(R.string.share);
    
    shareIntent.putExtra(Intent.EXTRA_TITLE, text);
    shareIntent.putExtra(Intent.EXTRA_TEXT, subject);
   
    return shareIntent;
}


}
