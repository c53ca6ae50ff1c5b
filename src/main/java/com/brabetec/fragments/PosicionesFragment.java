/*
 * Shows the standings table. Online, it requests a JSON object over HTTP, and callback stores it
 * under "Posiciones" and renders it. Offline, it renders the stored copy, or shows only a warning
 * when nothing was stored. cargadecontenido turns jsondata into rows through Parse_Posiciones and
 * TablaAdapter. Unlike the other list screens, the data here is a single JSON object, not an
 * array, and tapping a row does nothing. Pull-to-refresh repeats the download from a background
 * task.
 */
package com.brabetec.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.apps.brabetec.R;
import com.brabetec.adapters.TablaAdapter;
import com.brabetec.parser.Parse_Posiciones;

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

public class PosicionesFragment extends SherlockFragment implements DataCallback, OnRefreshListener{
		
	    ListView listView;
	    public Parse_Posiciones parseM;
	    TablaAdapter mAdapter;
	    private ActionBar actionBar;
	    ProgressBar progress;
	    ConnectionDetector conexion;
	    String dato;
	    String current_fecha;
	    private AlmacenamientoLocal cache;
	    private PullToRefreshLayout mPullToRefreshLayout;
	    
		/**
		 * The standings data as one JSON object, set by callback or by the offline path. It is the
		 * only input to cargadecontenido.
		 */
		JSONObject jsondata = null;
		JSONArray jsondato = null;
		
	    /**
	     * The refresh task needs this reference because this inside the anonymous AsyncTask means
	     * the task.
	     */
	    PosicionesFragment nFragment = this;
	    
	    int contador = 0;
	    int indice = 0;
	    int juego = 0;

	    
	    @Override
		 public void onStart() {
		  super.onStart();
		  // Starts an analytics session on each start, and onStop ends it.
		  Analytics.iniciarSesion(getActivity());
		 }
		 
		 @Override
		 public void onStop() {
		  super.onStop();
		  Analytics.finalizarSesion(getActivity());
		 }
		 
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
	    	 View view= inflater.inflate(R.layout.tablaposiciones, container, false);
	    	 
	    	 // FindViewById
	         mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
	         parseM = new Parse_Posiciones();
	         conexion = new ConnectionDetector(getActivity());
	         actionBar = ( (SherlockFragmentActivity) getActivity()).getSupportActionBar();
	         actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	 		 actionBar.setDisplayShowTitleEnabled(true);
	    	 cache = new AlmacenamientoLocal(getActivity());
	    	 listView = (ListView) view.findViewById(R.id.listView_mundial);//ListView
	    	         
	    	 // Pull-to-refresh is only attached when a connection exists while the view is
	    	 // created.
	    	 if(conexion.hasInternet(getActivity())){
	    		 //Se inicializa PullToRefresh
				 ActionBarPullToRefresh.from(getActivity())
				 	.allChildrenArePullable()
				 	.listener(this)
				 	.setup(mPullToRefreshLayout);
	    	 	try {
					progress = (ProgressBar)view.findViewById(R.id.progressBar1);
					progress.setVisibility(View.VISIBLE);//cargando
					// The reply comes back through callback. If IOException is thrown here, only a
					// log entry is made and the progress bar keeps spinning.
					ConexionHTTP.getWebData(Configuracion.getTablaPosiciones(), this);
	    	 	} catch (IOException e) {
					e.printStackTrace();
					Analytics.logError("JSONget JuegosFragment", e.getMessage(), e.getCause());
				}
	         }else{
	         	//Se muestra el progreso en general por pantalla
	        	progress = (ProgressBar)view.findViewById(R.id.progressBar1);
	        	// The bar is shown before the stored copy is checked. When nothing is stored,
	        	// cargadecontenido never runs and the bar stays visible beside the toast.
	        	progress.setVisibility(View.VISIBLE);//cargando
	        	//Caché local por si no hay conexion
	        	if(cache.getVariablePermanente("Posiciones") == null || cache.getVariablePermanente("Posiciones").equals("")){
	        		String toast2 = getResources().getString(R.string.toast2);//toast
		  	     	Toast.makeText(getActivity(), toast2, Toast.LENGTH_LONG).show();//advertencia de conexion
	        	}else{ 
	        		 String str = cache.getVariablePermanente("Posiciones");
	        	
		        	try {
		 				// Text that does not parse as a JSON object leaves jsondata null, and
		 				// cargadecontenido then shows the connection warning.
		 				jsondata = new JSONObject(str);
		 			} catch (JSONException e) {
		 				e.printStackTrace();
		 			}
		        	cargadecontenido();
	        	}
	         	}
	         	 	
	 		return view;
	 	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	    
	/**
	 * Parses jsondata into one map per table row, swaps in a new adapter and hides the progress
	 * bar. It needs progress and listView from onCreateView.
	 */
	public void cargadecontenido(){
		String toast2 = getResources().getString(R.string.toast2);//toast
		    	if(jsondata == null){
    	 		Toast.makeText(getActivity(), toast2, Toast.LENGTH_LONG).show();//advertencia de conexion
    	 		}
	         ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
	         //Parsear
	         contactList = parseM.parseData(jsondata);
	         mAdapter = new TablaAdapter(getActivity(), contactList);
	         // CargaListView
	         progress.setVisibility(View.GONE);//ocultar progress
	         listView.setAdapter(mAdapter);//cargando adapter
	         
	         // AL CLIQUEAR EN EL LISTENER 
	         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        	 @Override
	        	 public void onItemClick(AdapterView<?> parent, View view, int position,long id) { 
	        		 	 
		            } 
	 		      });
	    }
	    
	    
	    @Override
		public void callback(String data) {//decodificacion de datos apenas cargan desde la web (URl)
			// Null input, empty text and replies containing "Exception" are skipped, keeping the
			// stored standings and the current table.
			if(data != null && !data.equals("") && data.indexOf("Exception") < 0){
				try {
					jsondata = new JSONObject(data);
	
					String cachedatos = jsondata.toString();
					// Stored before display, so a later offline start shows this latest table.
					cache.setVariablePermanente("Posiciones", cachedatos);
					cargadecontenido();
	
				} catch (Exception ex) {
					// Parse or display failures are logged only, and the table keeps its earlier
					// rows.
					Analytics.logError("JuegosFragment.callback()", ex.getMessage(), ex.getCause());
				}
			}
		}
	 
		@Override
	    public void onResume() {
	        super.onResume();
	 	    // Sets this fragment's title on the action bar shared with the host activity, each
	 	    // time it resumes.
	 	    String name_sherlock = getResources().getString(R.string.posiciones);//oviamente titulo del fragment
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
	                                // Starts a new download that will report to callback through
	                                // nFragment.
	                                ConexionHTTP.getWebData(Configuracion.getTablaPosiciones(), nFragment);
	                            } catch (IOException e1) {
	                                e1.printStackTrace();
	                            }
	                            // The refresh indicator is dismissed after this fixed five
	                            // seconds, independent of when the response arrives.
	                            Thread.sleep(5 * 1000);
	                    } catch (InterruptedException e) {
	                            e.printStackTrace();
	                            Analytics.logError("JSONget PulltoRefresh", e.getMessage(), e.getCause());
	                    }
	 
	                    return null;
	                } 
	 
	                	@Override
	                	protected void onPostExecute(Void result) {
	                		// onPostExecute runs on the main thread, where the pull-to-refresh
	                		// layout can be updated.
	                		super.onPostExecute(result);
	                		//aqui le indicamos que hemos terminado nuestro proceso
	                		mPullToRefreshLayout.setRefreshComplete();
	                	}
	            }.execute(); 
		}
		
}
