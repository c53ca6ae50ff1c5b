/*
 * Shows a live play-by-play screen for one game. onCreate reads the "url" extra, shows a progress
 * bar and calls ConexionHTTP.getWebData with this activity as the DataCallback. When callback
 * receives the reply, it parses it into the jsondata field. cargadecontenido then fills the play
 * list through Parse_Minuto and MinutoaMinutoAdapter and hides the progress bar, and
 * parseDataLocal fills the scoreboard header from the same object. Both helpers read jsondata
 * rather than a parameter, so it must be assigned before either runs.
 */
package com.apps.brabetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.brabetec.adapters.MinutoaMinutoAdapter;
import com.brabetec.parser.Parse_Minuto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s42.conexion.ConexionHTTP;
import s42.conexion.DataCallback;
import s42.general.imageloader.ImageLoader;
import s42.lib.Analytics;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Receives the HTTP reply through DataCallback.callback and implements OnRefreshListener with an
 * empty handler.
 */
public class Minuto_Activity extends SherlockFragmentActivity implements DataCallback, OnRefreshListener{
	public ImageLoader imageLoader;
	ListView listView;
	
	MinutoaMinutoAdapter mAdapter;
	/**
	 * Parsed reply. It stays null until callback parses a reply, and it is the only input of both
	 * helper methods.
	 */
	JSONObject jsondata = null;
	
	public Parse_Minuto parseM;
	
	ProgressBar progress;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentminuto);
		imageLoader=new ImageLoader(this); //load image dynamic
		// Registers the app icon as this loader's default image before any DisplayImage call in
		// parseDataLocal.
		imageLoader.setImageDefault(R.drawable.icon_brabetec);
		
		ActionBar actionBar =getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.header));
        
        parseM = new Parse_Minuto();
        
        String url = getIntent().getStringExtra("url");
        
		try {
			progress = (ProgressBar) findViewById(R.id.progressBar1);
			// The bar stays visible until cargadecontenido hides it, so any path that never
			// reaches that method leaves it showing.
			progress.setVisibility(ProgressBar.VISIBLE);
			
			// The reply arrives in callback(String). An IOException here is only logged, and the
			// progress bar keeps showing.
			ConexionHTTP.getWebData(url, this);
		} catch (IOException e) {
			e.printStackTrace();
			Analytics.logError("JSONget JuegosFragment", e.getMessage(), e.getCause());
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	
	}
	
	
	/**
	 * Ignores its data argument and reads the "juego", "visitante", "homeclub" and "score" entries
	 * of jsondata. A missing key throws JSONException, which is logged, and views set before the
	 * failure keep their new values.
	 */
	private void parseDataLocal(String data){
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		
		TextView estadio 	=(TextView) findViewById(R.id.estadio);
		TextView cronometro =(TextView) findViewById(R.id.cronometro);
		TextView puntoslocal =(TextView) findViewById(R.id.puntoslocal);
		TextView puntosvisi=(TextView) findViewById(R.id.puntosvisi);
		TextView namelocal =(TextView) findViewById(R.id.namelocal);
		TextView namevisi=(TextView) findViewById(R.id.namevisi);
		TextView primerlocalpts=(TextView) findViewById(R.id.primerlocalpts);
		TextView segundolocalpts=(TextView) findViewById(R.id.segundolocalpts);
		TextView tercerlocalpts=(TextView) findViewById(R.id.tercerlocalpts);
		TextView cuartolocalpts=(TextView) findViewById(R.id.cuartolocalpts);
		
		TextView primervisipts=(TextView) findViewById(R.id.primervisipts);
		TextView segundovisipts=(TextView) findViewById(R.id.segundovisipts);
		TextView tercervisipts=(TextView) findViewById(R.id.tercervisipts);
		TextView cuartovisipts=(TextView) findViewById(R.id.cuartovisipts);
		
		TextView totalvisitscore=(TextView) findViewById(R.id.totalvisipts);
		TextView totalhomescore =(TextView) findViewById(R.id.totallocalpts);
		
		ImageView imghome=(ImageView) findViewById(R.id.imghome);
		ImageView imgvisi=(ImageView) findViewById(R.id.imgvisi);
		ImageView vscuarto=(ImageView) findViewById(R.id.vs);
		
		try {
			JSONObject jsonjuego = jsondata.getJSONObject("juego");
			JSONObject jsonvisi=jsondata.getJSONObject("visitante");
			JSONObject jsonhome=jsondata.getJSONObject("homeclub");

					String gimnasioname=jsonjuego.getString("gimnasio");
					String fecha=jsonjuego.getString("fecha");
					String hora=jsonjuego.getString("hora");
					String pts=jsonjuego.getString("pts");
					String time=jsonjuego.getString("time");
					final String cuarto =jsonjuego.getString("cuarto");
					
					String ptsvisi;
					String ptslocal;
					
					// "pts" holds "visitor,home": "78,82" gives ptsvisi "78" and ptslocal "82".
					// Without a comma, puntos[1] throws ArrayIndexOutOfBoundsException, which this
					// catch does not handle, so it reaches the catch in callback.
					String[] puntos = pts.split(",");
					
					ptsvisi=puntos[0];
					ptslocal=puntos[1];
					
					String estatus=jsonjuego.getString("estatus");
					String str_namevisi = jsonvisi.getString("sname");
					String str_imgvisi= jsonvisi.getString("img");
					String str_namehome = jsonhome.getString("sname");
					String str_imghome= jsonhome.getString("img");
					 
					// "score" needs at least four entries, one per quarter, each with "cuarto",
					// "visitor" and "home". With fewer, getJSONObject(n) throws JSONException.
					JSONArray jsonscore=jsondata.getJSONArray("score");
					
					
					if(!jsonscore.equals("")){
						JSONObject scorePrimer = jsonscore.getJSONObject(0);
							String primero=scorePrimer.getString("cuarto");
							String ptsvisipri=scorePrimer.getString("visitor");
							String ptslocalpri=scorePrimer.getString("home");
						
						JSONObject scoreSegundo = jsonscore.getJSONObject(1);
							String segundo=scoreSegundo.getString("cuarto");
							String ptsvisiseg=scoreSegundo.getString("visitor");
							String ptslocalseg=scoreSegundo.getString("home");
						
						JSONObject scoreTercer = jsonscore.getJSONObject(2);
							String tercer=scoreTercer.getString("cuarto");
							String ptsvisiter=scoreTercer.getString("visitor");
							String ptslocalter=scoreTercer.getString("home");
						
						JSONObject scoreCuarto = jsonscore.getJSONObject(3);
							String cuarta=scoreCuarto.getString("cuarto");
							String ptsvisicua=scoreCuarto.getString("visitor");
							String ptslocalcua=scoreCuarto.getString("home");	
						
						// a fifth entry holds the overtime score, shown in the total column
						if(jsonscore.length()>4){		
							
							JSONObject scoreTEvisi = jsonscore.getJSONObject(4);
							String TEvisi=scoreTEvisi.getString("cuarto");
							String ptsvisite=scoreTEvisi.getString("visitor");
							String ptslocalte=scoreTEvisi.getString("home");
							
							totalvisitscore.setText(ptsvisite);
							totalhomescore.setText(ptslocalte);
							
							// The heading is changed only in this branch; nothing sets it back.
							TextView total =(TextView) findViewById(R.id.total);
						
								total.setText("T.E");
								
						}else{
							
							// With no fifth entry, the total column repeats the overall score
							// taken from "pts".
							totalvisitscore.setText(ptsvisi);
							totalhomescore.setText(ptslocal);
							
						}
						
							primerlocalpts.setText(ptslocalpri);
							segundolocalpts.setText(ptslocalseg);
							tercerlocalpts.setText(ptslocalter);
							cuartolocalpts.setText(ptslocalcua);
						
						
							primervisipts.setText(ptsvisipri);
							segundovisipts.setText(ptsvisiseg);
							tercervisipts.setText(ptsvisiter);
							cuartovisipts.setText(ptsvisicua);
					}
				
				estadio.setText(gimnasioname);
				
				// Team logos go through the shared loader; the texts below come from the values
				// read above.
				imageLoader.DisplayImage(str_imghome, imghome);
				imageLoader.DisplayImage(str_imgvisi, imgvisi);
				cronometro.setText(time);
				puntoslocal.setText(ptslocal);
				puntosvisi.setText(ptsvisi);
				namelocal.setText(str_namehome);
				namevisi.setText(str_namevisi);
				
				// The period badge depends on "cuarto": "1" to "4" pick the quarter images, "5" or
				// "6" the overtime image, and any other value leaves the image unchanged.
				if(cuarto.equals("1"))
				{
					vscuarto.setImageResource(R.drawable.bg_primero);
				}
				if(cuarto.equals("2"))
				{
					vscuarto.setImageResource(R.drawable.bg_segundo);
				}
				if(cuarto.equals("3"))
				{
					vscuarto.setImageResource(R.drawable.bg_tercer);
				}
				if(cuarto.equals("4"))
				{
					vscuarto.setImageResource(R.drawable.bg_cuarto);
				}
				
				if(cuarto.equals("5")||cuarto.equals("6"))
				{
					vscuarto.setImageResource(R.drawable.bg_tiempo_extra);
				}
			
		  } catch (JSONException e) {
				e.printStackTrace();
				Analytics.logError("MinutoaMunitoActivity.CargademinutoaMinuto()", e.getMessage(), e.getCause());
		  }
		
		
	}
	
	/**
	 * Builds a new adapter from Parse_Minuto.parseData(jsondata) on each call and hides the
	 * progress bar. It runs before parseDataLocal in callback, so the list is shown even if header
	 * parsing fails.
	 */
	private void cargadecontenido()
    {
        listView = (ListView) findViewById(R.id.listView_mundial);
        ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
        contactList=parseM.parseData(jsondata);
        
        mAdapter = new MinutoaMinutoAdapter(this ,contactList);
        
        listView.setAdapter(mAdapter);
        progress.setVisibility(View.GONE);
        
    }
	
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Every menu item, including the home-as-up button enabled in onCreate, closes the
	        // screen.
	        finish();
	        return true;
	    }
	    
	    @Override
	   	public void onBackPressed() {
	   	    // Closes the activity directly instead of calling the superclass.
	   	    finish();
	   	}
	    
	    /**
	     * Builds a plain-text ACTION_SEND intent with the app name as title and the share string
	     * resource as body.
	     */
	    private Intent createShareIntent() {
			Intent intent = new Intent(Intent.ACTION_SEND); 
			intent.setType("text/plain");
			String text = getResources().getString(R.string.app_name);
			String mystring = getResources().getString(R.string.share);
			
			intent.putExtra(Intent.EXTRA_TITLE, text); 
			intent.putExtra(Intent.EXTRA_TEXT, mystring);
			return intent;
		}

	    /**
	     * The body is empty, so a pull-to-refresh gesture sends no new request.
	     */
	    @Override
	    public void onRefreshStarted(View view) {

	    }

		@Override
		public void callback(String data) {
			// A null or empty reply is dropped silently, and the progress bar stays visible.
			if (data == null || data.equals(""))
				return;
			
			if (data!=null){
				
				// A reply containing the text "Exception" anywhere is treated as an error and
				// ignored.
				if(data.indexOf("Exception")<0){
					
					try{
						
						jsondata=new JSONObject(data);
						cargadecontenido();
						parseDataLocal(data);
					
					}catch (Exception e) {
						Analytics.logError("Minuto.callback()", e.getMessage(), e.getCause());	
					}
				}
			}
		}
}
