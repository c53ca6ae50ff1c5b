/*
 * Shows the stadium list. When the device is online it requests the stadium JSON array over HTTP,
 * and callback receives it. callback stores the raw array in local storage under "Estadio" and
 * then builds the list. When offline, the list is rebuilt from that stored copy, or only a warning
 * toast is shown if nothing was stored. cargadecontenido turns jsondata into rows through
 * Parse_Estadios and EstadioAdapter, and each row opens the detail screen. A pull-to-refresh
 * gesture repeats the request from a background task, and jsondata is the state shared by the
 * network path, the cache path and the click handler.
 */
package com.brabetec.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.apps.brabetec.Estadios_Activity_Detail;
import com.apps.brabetec.R;
import com.brabetec.adapters.EstadioAdapter;
import com.brabetec.parser.Parse_Estadios;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import s42.conexion.ConexionHTTP;
import s42.conexion.DataCallback;
import s42.lib.AlmacenamientoLocal;
import s42.lib.Analytics;
import s42.lib.Configuracion;
import s42.lib.ConnectionDetector;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class EstadiosFragment extends SherlockFragment implements DataCallback, OnRefreshListener{
		
	    ListView listView;
	    public Parse_Estadios parseM;
	    EstadioAdapter mAdapter;
	    private ActionBar actionBar;
	    ProgressBar progress;
	    ConnectionDetector conexion;
	    String dato;
	    String current_fecha;
	    private AlmacenamientoLocal almacenamiento;
	    private PullToRefreshLayout mPullToRefreshLayout;
	    
		/**
		 * Last stadium array, set by callback or by the offline cache path. The click handler
		 * serialises it into the detail intent, so it must hold data before any row is tapped.
		 */
		JSONArray jsondata = null;
		JSONArray jsondato = null;
		
	    /**
	     * The refresh task needs this reference because inside the anonymous AsyncTask, this is
	     * the task and not the fragment.
	     */
	    EstadiosFragment nFragment = this;
	    
	    int contador = 0;
	    int indice = 0;
	    int juego = 0;

	    
	    @Override
		 public void onStart() {
		  super.onStart();
		  // Opens an analytics session each time the fragment starts. onStop closes it, so the two
		  // calls stay paired across visibility changes.
		  Analytics.iniciarSesion(getActivity());
		 }
		 
		 @Override
		 public void onStop() {
		  super.onStop();
		  Analytics.finalizarSesion(getActivity());
		 }
		 
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
	    	 View view= inflater.inflate(R.layout.fragmentestadio, container, false);
	    	 
	    	 // FindViewById
	         mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
	         parseM = new Parse_Estadios();
	         conexion = new ConnectionDetector(getActivity());
	         actionBar = ( (SherlockFragmentActivity) getActivity()).getSupportActionBar();
	         actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	 		 actionBar.setDisplayShowTitleEnabled(true);
	    	 almacenamiento = new AlmacenamientoLocal(getActivity());
	    	 listView = (ListView) view.findViewById(R.id.listView_mundial);//ListView
	    	         
	    	 // Pull-to-refresh is attached only in this branch, so a view created offline has no
	    	 // refresh gesture even if the connection returns later.
	    	 if(conexion.hasInternet(getActivity())){
	    		 //Se inizialicaliza PullToRefresh
				 ActionBarPullToRefresh.from(getActivity())
				 	.allChildrenArePullable()
				 	.listener(this)
				 	.setup(mPullToRefreshLayout);
	    	 	try {
					progress = (ProgressBar)view.findViewById(R.id.progressBar1);
					progress.setVisibility(View.VISIBLE);//cargando
					// The request is asynchronous and its result arrives in callback, which hides
					// the progress bar through cargadecontenido. If IOException is thrown here,
					// the bar stays visible and no list is loaded.
					ConexionHTTP.getWebData(Configuracion.getEstadios(), this);
	    	 	} catch (IOException e) {
					e.printStackTrace();
					Analytics.logError("JSONget JuegosFragment", e.getMessage(), e.getCause());
				}
	         }else if(almacenamiento.getVariablePermanente("Estadio") == null || almacenamiento.getVariablePermanente("Estadio").equals("")){
	         	 String toast2 = getResources().getString(R.string.toast2);//toast
		  	     Toast.makeText(getActivity(), toast2, Toast.LENGTH_LONG).show();//advertencia de conexion
	         }else {
	        	//Se muestra el progreso en general por pantalla
	        	progress = (ProgressBar)view.findViewById(R.id.progressBar1);
	        	progress.setVisibility(View.VISIBLE);//cargando
	        	//Caché local por si no hay conexion
	        	String str = almacenamiento.getVariablePermanente("Estadio");
	        	// If the stored text is not a valid JSON array, jsondata stays null and
	        	// cargadecontenido shows the connection warning.
	        	try {
	        		//Se transforma el String a json
	 				jsondata = new JSONArray(str);
	 			} catch (JSONException e) {
	 				e.printStackTrace();
	 			}
	        	cargadecontenido();
	         	}
	         	
	 		return view;
	 	}

	    @Override
		public void onDestroyView()
		{
		   super.onDestroyView();
		 
		}
	    
	    /**
	     * Rebuilds the list from jsondata: it parses the data into one map per row, replaces the
	     * adapter, hides the progress bar and registers the click listener again. It relies on
	     * progress and listView having been set by onCreateView.
	     */
	    public void cargadecontenido(){
	    	String toast2 = getResources().getString(R.string.toast2);//toast
		    	if(jsondata == null){
    	 		Toast.makeText(getActivity(), toast2, Toast.LENGTH_LONG).show();//advertencia de conexion
    	 		}
	         ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
	         //Parsear
	         contactList = parseM.parseData(jsondata);
	         mAdapter = new EstadioAdapter(getActivity(), contactList);
	         // CargaListView
	         progress.setVisibility(View.GONE);//ocultar progress
	         listView.setAdapter(mAdapter);//cargando adapter
	         
	         // AL CLIQUEAR EN EL LISTENER 
	         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        	 @Override
	        	 public void onItemClick(AdapterView<?> parent, View view, int position,long id) { 
	        		 // Each row carries the stadium id in the TextView R.id.id. The whole array
	        		 // goes along as text under "data", so the detail screen works from the same
	        		 // data without a new request.
	        		 TextView id_evento = (TextView) view.findViewById(R.id.id);
	        		 String id_str = id_evento.getText().toString();
	        		 // Lanza al Activity_Detail del item cliqueado
	        		 Intent i = new Intent (getActivity(),Estadios_Activity_Detail.class);
	        		 i.putExtra("id", id_str);//el id del item a detallar
	        		 i.putExtra("data", jsondata.toString());
	 	    	    
	        		 startActivity(i);
		            } 
	 		      });
	    }
	    
	    
	    @Override
		public void callback(String data) {//decodificacion de datos apenas cargan desde la web (URl)
			// Null input, empty text and any response containing the word "Exception" are ignored.
			// An example is an error message returned in place of JSON, which leaves the current
			// list and the stored copy untouched.
			if(data != null && !data.equals("") && data.indexOf("Exception") < 0){
				try {
					jsondata = new JSONArray(data);
	
					String cachedatos = jsondata.toString();
					// The stored copy is written before rendering, so the offline path in
					// onCreateView later reads this latest successful response.
					almacenamiento.setVariablePermanente("Estadio", cachedatos);
					cargadecontenido();
	
				} catch (Exception ex) {
					// Parse or rendering failures are only logged, and the list keeps what it
					// showed before.
					Analytics.logError("JuegosFragment.callback()", ex.getMessage(), ex.getCause());
				}
			}
		}
	 
		@Override
	    public void onResume() {
	        super.onResume();
	 	    // The action bar belongs to the host activity, so each fragment sets its own title on
	 	    // every resume.
	 	    String name_sherlock = getResources().getString(R.string.estadio);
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
	                                // The response still reaches callback through nFragment. This
	                                // call only starts the request.
	                                ConexionHTTP.getWebData(Configuracion.getEstadios(), nFragment);
	                                
	                            } catch (IOException e1) {
	                                e1.printStackTrace();
	                            }
	                            // The refresh indicator is cleared after this fixed five-second
	                            // wait, not when callback runs. A response slower than five
	                            // seconds arrives after the spinner has stopped.
	                            Thread.sleep(5 * 1000);
	                    } catch (InterruptedException e) {
	                            e.printStackTrace();
	                            Analytics.logError("JSONget PulltoRefresh", e.getMessage(), e.getCause());
	                    }
	 
	                    return null;
	                } 
	 
	                	@Override
	                	protected void onPostExecute(Void result) {
	                		// onPostExecute runs on the main thread, where the layout can safely
	                		// be told the refresh is over.
	                		super.onPostExecute(result);
	                		//aqui le indicamos que hemos terminado nuestro proceso
	                		mPullToRefreshLayout.setRefreshComplete();
	                	}
	            }.execute(); 
		}
}
