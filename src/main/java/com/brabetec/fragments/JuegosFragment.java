/*
 * Shows the games for one of three days (previous, today, next) picked with two arrow buttons.
 * Online, it requests a JSON array of games over HTTP, and callback stores it under "Juegos" and
 * renders it. Offline, it renders the stored copy or only warns if none exists. cargadecontenido
 * passes jsondato and the day index juego to Parse_Juegos, so switching days re-filters the same
 * array without a new request. Tapping a game opens Minuto_Activity with a URL taken from the row,
 * and pull-to-refresh repeats the download from a background task.
 */
package com.brabetec.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.apps.brabetec.Minuto_Activity;
import com.apps.brabetec.R;
import com.brabetec.adapters.JuegosAdapter;
import com.brabetec.parser.Parse_Juegos;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s42.conexion.ConexionHTTP;
import s42.conexion.DataCallback;
import s42.lib.AlmacenamientoLocal;
import s42.lib.Analytics;
import s42.lib.Configuracion;
import s42.lib.ConnectionDetector;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class JuegosFragment extends SherlockFragment implements DataCallback, OnRefreshListener{
		
	    ListView listView;
	    ImageButton imageButtons;
	    ImageButton imageButtonn;
	    TextView title;
	    TextView validate;
	    public Parse_Juegos parseM;
	    JuegosAdapter mAdapter;
	    private ActionBar actionBar;
	    ProgressBar progress;
	    ConnectionDetector conexion;
	    String dato;
	    String current_fecha;
	    private AlmacenamientoLocal cache;
	    private PullToRefreshLayout mPullToRefreshLayout;
	    
		JSONObject jsondata = null;
		/**
		 * Holds the full games array. Every day is filtered out of this one array, so it must be
		 * loaded before the arrows do anything useful.
		 */
		JSONArray jsondato = null;
		
	    /**
	     * The background refresh task needs this reference because this inside the anonymous task
	     * refers to the task.
	     */
	    JuegosFragment nFragment = this;
	    
	    int contador = 0;
	    int indice = 0;
	    /**
	     * Selected day: 0 is previous, 1 is today, 2 is next. The arrow listeners keep it within
	     * 0..2, and it starts at 1, so the first render shows today.
	     */
	    int juego = 1;

	    
	    @Override
		 public void onStart() {
		  super.onStart();
		  // Starts an analytics session on each start, which onStop closes.
		  Analytics.iniciarSesion(getActivity());
		 }
		 
		 @Override
		 public void onStop() {
		  super.onStop();
		  Analytics.finalizarSesion(getActivity());
		 }
		 
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
	    	 View view= inflater.inflate(R.layout.fragmentjuegos, container, false);
	    	 
	    	 // FindViewById
	         mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
	         parseM = new Parse_Juegos();
	         conexion = new ConnectionDetector(getActivity());
	         actionBar = ( (SherlockFragmentActivity) getActivity()).getSupportActionBar();
	         actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	 		 actionBar.setDisplayShowTitleEnabled(true);
	 		 imageButtons = (ImageButton) view.findViewById(R.id.leftarrow);
	 		 imageButtonn = (ImageButton) view.findViewById(R.id.rigtharrow);
	 		 title = (TextView) view.findViewById(R.id.title);
	 		 validate = (TextView) view.findViewById(R.id.validate);
	    	 cache = new AlmacenamientoLocal(getActivity());
	    	 listView = (ListView) view.findViewById(R.id.listView_mundial);//ListView
	    	         
	    	 // The refresh gesture is set up only when there is a connection at view creation.
	    	 if(conexion.hasInternet(getActivity())){
	    		 //Se inicializa PullToRefresh
				 ActionBarPullToRefresh.from(getActivity())
				 	.allChildrenArePullable()
				 	.listener(this)
				 	.setup(mPullToRefreshLayout);
	    	 	try {
					progress = (ProgressBar)view.findViewById(R.id.progressBar1);
					progress.setVisibility(View.VISIBLE);//cargando
					// The result is delivered to callback later. If IOException is thrown here,
					// the progress bar stays shown.
					ConexionHTTP.getWebData(Configuracion.getJuegos(), this);
	    	 	} catch (IOException e) {
					e.printStackTrace();
					Analytics.logError("JSONget JuegosFragment", e.getMessage(), e.getCause());
				}
	         }else if(cache.getVariablePermanente("Juegos") == null || cache.getVariablePermanente("Juegos").equals("")){
	     	 	String toast2 = getResources().getString(R.string.toast2);//toast
		  	     Toast.makeText(getActivity(), toast2, Toast.LENGTH_LONG).show();//advertencia de conexion
	         }else {
	        	//Se muestra el progreso en general por pantalla
	        	progress = (ProgressBar)view.findViewById(R.id.progressBar1);
	        	progress.setVisibility(View.VISIBLE);//cargando
	        	//Caché local por si no hay conexion
	        	String str = cache.getVariablePermanente("Juegos");
	        	try {
	 				// An unreadable stored string leaves jsondato null, and cargadecontenido then
	 				// shows the warning and returns early.
	 				jsondato = new JSONArray(str);
	 			} catch (JSONException e) {
	 				e.printStackTrace();
	 			}
	        	cargadecontenido();
	         	}
	        //Listener para las fechas 
	         addListenerOnButton();
	         
	 		return view;
	 	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	    
	/**
	 * Renders the day chosen by juego. It sets the heading, parses that day's games, toggles the
	 * "no games" label, replaces the adapter and registers the row click listener again. It is
	 * called on first load, after each download and after each arrow press.
	 */
	public void cargadecontenido(){
		//Se modifica el texto del titulo segun la seleccion (dia anterior, hoy, mañana)
		if(juego==0)
			title.setText("ANTERIOR");
		if(juego==1)
			title.setText("HOY");
		if(juego==2)
	    	title.setText("PROXIMO");
	    	String toast2 = getResources().getString(R.string.toast2);//toast
		    	// With no data it stops here, so the previous list stays on screen and the
		    	// progress bar is not hidden.
		    	if(jsondato == null){
    	 		Toast.makeText(getActivity(), toast2, Toast.LENGTH_LONG).show();//advertencia de conexion
    	 		return;
    	 		}
	         ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
	         //Parsear
	         contactList = parseM.parseData(jsondato, juego);
	         // An empty result keeps the list but shows the label explaining there are no games
	         // for that date.
	         if(!contactList.equals("") && !contactList.isEmpty()){
	        	 validate.setVisibility(View.GONE);
	        }else{
	        	validate.setVisibility(View.VISIBLE);
	        	validate.setText("No hay juegos para la fecha");
	        }
	         mAdapter = new JuegosAdapter(getActivity(), contactList);
	         // CargaListView
	         progress.setVisibility(View.GONE);//ocultar progress
	         listView.setAdapter(mAdapter);//cargando adapter
	         
	         // AL CLIQUEAR EN EL LISTENER 
	         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        	 @Override
	        	 public void onItemClick(AdapterView<?> parent, View view, int position,long id) { 
	        		 String url_str;
	        		 // The game's URL is read from R.id.minutohide in the tapped row, so the
	        		 // adapter must fill that view for the tap to carry a usable address.
	        		 TextView id_evento = (TextView) view.findViewById(R.id.minutohide);
	        		 url_str = id_evento.getText().toString();
	        		 // Mostrar detalle estadistica del juego
	        		 Intent i = new Intent (getActivity(),Minuto_Activity.class);
	        		 i.putExtra("url", url_str);//la url del juego a detallar
	        		 startActivity(i);
		            } 
	 		      });
	    }
	    
	    
	    @Override
		public void callback(String data) {//decodificacion de datos apenas cargan desde la web (URl)
			// Ignores null input, empty text and responses containing "Exception", so an error
			// reply never replaces the stored copy.
			if(data != null && !data.equals("") && data.indexOf("Exception") < 0){
				try {
					jsondato = new JSONArray(data);
	
					String cachedatos = jsondato.toString();
					// Stored before rendering, so the offline path reuses the last successful
					// download.
					cache.setVariablePermanente("Juegos", cachedatos);
					// Re-renders the currently selected day, not always today, because juego is
					// left unchanged.
					cargadecontenido();
	
				} catch (Exception ex) {
					// Any parse or display error is logged and the screen is left as it was.
					Analytics.logError("JuegosFragment.callback()", ex.getMessage(), ex.getCause());
				}
			}
		}
	 
		@Override
	    public void onResume() {
	        super.onResume();
	 	    // Each resume sets this fragment's title on the activity's shared action bar.
	 	    String name_sherlock = getResources().getString(R.string.juegos);//oviamente titulo del fragment
	 	    ((SherlockFragmentActivity)getActivity()).getSupportActionBar().setTitle(name_sherlock);
			}
	 
		@Override
		public void onRefreshStarted(final View view) {
	        // AsyncTask que vuelve a pedir los datos y espera 5 segundos
	        new AsyncTask<Void, Void, Void>() {
	 
	                @Override
	                protected Void doInBackground(Void... params) {
	                    try {//para entrar a la web nuevamente
	                            try {
	                                // Only starts the request, and the data reaches callback
	                                // through nFragment.
	                                ConexionHTTP.getWebData(Configuracion.getJuegos(), nFragment);
	                                
	                            } catch (IOException e1) {
	                                e1.printStackTrace();
	                            }
	                            // The spinner is stopped after this fixed five-second pause,
	                            // whether or not the response has arrived.
	                            Thread.sleep(5 * 1000);
	                    } catch (InterruptedException e) {
	                            e.printStackTrace();
	                            Analytics.logError("JSONget PulltoRefresh", e.getMessage(), e.getCause());
	                    }
	 
	                    return null;
	                } 
	 
	                	@Override
	                	protected void onPostExecute(Void result) {
	                		super.onPostExecute(result);
	                		//aqui le indicamos que hemos terminado nuestro proceso
	                		mPullToRefreshLayout.setRefreshComplete();
	                	}
	            }.execute(); 
		}
		

		/**
		 * Wires the two arrows that move juego by one step. The left arrow goes 2 to 1 to 0 and
		 * the right arrow goes 0 to 1 to 2. Each arrow hides itself at its end and shows the
		 * opposite one when leaving that end.
		 */
		public void addListenerOnButton() {
		
			imageButtons.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					//Si es la posicion 1 se va a 0, y asi
					if(juego==1){
						juego=0;
						cargadecontenido();
						imageButtons.setVisibility(View.GONE);
					}
					else if(juego==2){
						juego=1;
						cargadecontenido();
						imageButtonn.setVisibility(View.VISIBLE);
					}
					
			  }
		  });
	   
		imageButtonn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//Si es la posicion 1 se va a 2, y asi
				if(juego==0){
					juego=1;
					cargadecontenido();
					imageButtons.setVisibility(View.VISIBLE);
				}
				else if(juego==1){
					juego=2;
					cargadecontenido();
					imageButtonn.setVisibility(View.GONE);
				}
		}
	  });
		
}	
}
