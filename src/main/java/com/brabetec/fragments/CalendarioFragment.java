/*
 * Shows the season schedule for one month in a list, optionally filtered by team, and opens a
 * detail screen when a game is tapped. onCreateView builds the action-bar team spinner and then
 * loads the schedule JSON in one of three ways: from the network through ConexionHTTP, whose reply
 * arrives in callback; from the "Calendario" entry in AlmacenamientoLocal when offline; or not at
 * all, showing a toast. Every path that gets data ends in cargadecontenido, which rebuilds the
 * list from the shared jsondata using the current team id (idequipo) and month index (calendars).
 * The month arrows and the spinner only change those two fields and call cargadecontenido again,
 * so they need jsondata to be loaded first.
 */
package com.brabetec.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.apps.brabetec.Minuto_Activity;
import com.apps.brabetec.R;
import com.brabetec.adapters.CalendarioAdapter;
import com.brabetec.adapters.DialogAdapter;
import com.brabetec.adapters.TitleNavigationAdapter;
import com.brabetec.parser.Parse_Calendario;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import s42.conexion.ConexionHTTP;
import s42.conexion.DataCallback;
import s42.general.imageloader.ImageLoader;
import s42.lib.AlmacenamientoLocal;
import s42.lib.Analytics;
import s42.lib.Configuracion;
import s42.lib.ConnectionDetector;
import s42.lib.LibFechas;
import s42.lib.SpinnerNavItem;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class CalendarioFragment extends SherlockFragment implements DataCallback, OnRefreshListener, ActionBar.OnNavigationListener {

	


	private PullToRefreshLayout mPullToRefreshLayout;
	/**
	 * Team filter passed to the parser; "000" is the value used by the first spinner entry, and
	 * positions 1 to 10 set their own id strings.
	 */
	public String idequipo;
	private ActionBar actionBar;
	private ArrayList<SpinnerNavItem> navSpinner;
	private TitleNavigationAdapter adapter;	
	private AlmacenamientoLocal cache;
	public ImageLoader imageLoader;
	String cachedCalendario;



	
	/**
	 * Last schedule array received or restored from cache; it is shared by callback, the offline
	 * path, the month arrows and the spinner, and stays null until a load succeeds.
	 */
	JSONArray jsondata = null;
	JSONArray jsondato=null;
	ProgressBar progress;
	TextView title;
	public Parse_Calendario parseM;	
	ConnectionDetector conexion;
	ListView listView;
	CalendarioFragment nFragment = this;
	CalendarioAdapter mAdapter;
	TextView mestexto;
	TextView validate;
	/**
	 * Zero-based month index (0 to 11, as returned by Calendar.MONTH) that selects which month
	 * cargadecontenido shows and LibFechas.messelect names.
	 */
	int calendars;
	String current_fecha;
	ImageButton imageButton ;
	ImageButton leftcalendar;
	ImageButton rigthcalendar;
	TextView teamequipo;
	ImageView cuadroimage;
	int spareB=0;
	int spareC=0;
	int juego=0;
	DialogAdapter adapterDialog;
	
	@Override
	public void onStart() {
		super.onStart();
		Analytics.iniciarSesion(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		Analytics.finalizarSesion(getActivity());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calendario, container, false);

		mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
		

		parseM = new Parse_Calendario();
		conexion = new ConnectionDetector(getActivity());
		imageLoader =new ImageLoader(getActivity());
		cache = new AlmacenamientoLocal(getActivity());

		listView = (ListView) view.findViewById(R.id.listView_mundial);
		mestexto = (TextView) view.findViewById(R.id.mestexto);
		leftcalendar = (ImageButton) view.findViewById(R.id.leftcalendar);
		imageButton =(ImageButton) view.findViewById(R.id.imageSelect);
		rigthcalendar = (ImageButton) view.findViewById(R.id.rigthcalendar);
		
		teamequipo = (TextView) view.findViewById(R.id.teamequipo);
		cuadroimage = (ImageView) view.findViewById(R.id.cuadroimagen);
		progress = (ProgressBar)view.findViewById(R.id.progressBar1);
		validate = (TextView) view.findViewById(R.id.validate);
	
		
		/**
		 *  Implementacion del titulo de Filtro
		 **/
		
						actionBar = ((SherlockFragmentActivity) getActivity())
								.getSupportActionBar();
						actionBar.setDisplayShowTitleEnabled(false);
	
						actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
						navSpinner = new ArrayList<SpinnerNavItem>();
						navSpinner.add(new SpinnerNavItem("Calendario", R.drawable.logolpb));
						navSpinner.add(new SpinnerNavItem("Bucaneros",R.drawable.icon_bucaneros));
						navSpinner.add(new SpinnerNavItem("Cocodrilos",R.drawable.icon_cocodrilos));
						navSpinner.add(new SpinnerNavItem("Gaiteros",R.drawable.icon_gaiteros));
						navSpinner.add(new SpinnerNavItem("Gigantes",R.drawable.icon_gigantes));
						navSpinner.add(new SpinnerNavItem("Guaiqueries",R.drawable.icon_guaiqueries));
						navSpinner.add(new SpinnerNavItem("Guaros",R.drawable.icon_guaros));
						navSpinner.add(new SpinnerNavItem("Marinos",R.drawable.icon_marinos));
						navSpinner.add(new SpinnerNavItem("Panteras",R.drawable.icon_panteras));
						navSpinner.add(new SpinnerNavItem("Trotamundos",R.drawable.icon_trotamundos));
						navSpinner.add(new SpinnerNavItem("Toros",R.drawable.icon_toros));
	
		// title drop down adapter
		adapter = new TitleNavigationAdapter(getActivity(),navSpinner);
	
		// assigning the spinner navigation
		actionBar.setListNavigationCallbacks(adapter, this);
								// Restores the saved team filter; when nothing is stored it falls
								// back to "000", the value of the first spinner entry.
								idequipo = cache.getVariablePermanente("filtrocalendar");
								cache.getVariablePermanente("namecalendar");
								cache.getVariablePermanente("urlimagen");
						if(idequipo==null){
							idequipo="000";
						}
						
	
		// With a connection, pull-to-refresh is set up and a fresh request is sent; the list is
		// filled later in callback, so the progress bar stays visible until then.
		if (conexion.hasInternet(getActivity())) {

			ActionBarPullToRefresh.from(getActivity())
			.allChildrenArePullable().listener(this).setup(mPullToRefreshLayout);

			
						try {
							progress.setVisibility(View.VISIBLE);
	                	    ConexionHTTP.getWebData(Configuracion.getCalendario(),nFragment);
	                	    
	                        
						} catch (IOException e) {
							e.printStackTrace();
							Analytics.logError("JSONget CalendarioFragment", e.getMessage(), e.getCause());
						}


		} else if (cache.getVariablePermanente("Calendario") != null
				&& !cache.getVariablePermanente("Calendario").equals("")) {
			
		
						progress = (ProgressBar)view.findViewById(R.id.progressBar1);
						progress.setVisibility(View.VISIBLE);
					
					

						// Offline fallback uses the copy saved by the last successful callback; if
						// it fails to parse, jsondata stays as it was and cargadecontenido shows
						// the toast when it is null.
						String cachedJson = cache.getVariablePermanente("Calendario");

						try {
							jsondata = new JSONArray(cachedJson);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						cargadecontenido();
					

	
			

		}
		else{
					String text = getResources().getString(R.string.toast2);
				Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG );
								toast.show();
		}
		// The month label and the arrow listeners are set up on every path, including the one with
		// no data.
		addMesCalendar();
		addListenerOnButton();
		addfilterbutton();
	return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	/**
	 * METODO DE CARGADECONTENIDO
	 */

	public void cargadecontenido() {
		String text = getResources().getString(R.string.toast2);
		// Without data there is nothing to filter, so the method only shows the toast and returns
		// before touching the adapter or the list.
		if (jsondata == null) {
			Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG );
					toast.show();
					return;
			}
			ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();

			// The parser gets the whole array plus the team id and month index and returns one map
			// per row; the arrows and the spinner change only those two arguments.
			contactList = parseM.parseData(jsondata,idequipo,calendars);
			
			// An empty result for the chosen team and month shows the "no games this month" notice
			// instead of leaving a blank list.
			if(contactList.equals("") || contactList.isEmpty()){
				validate.setVisibility(View.VISIBLE);
				validate.setText("No hay juegos este mes");
			}
			else{
				validate.setVisibility(View.GONE);
			}

	
		// A new adapter is created on every call, so each filter change replaces the list contents
		// rather than appending to them.
		mAdapter = new CalendarioAdapter(getActivity(), contactList);				
		
		progress.setVisibility(View.GONE);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	// The detail link is read from a hidden TextView in the tapped row and passed to
            	// Minuto_Activity as the "url" extra, so the row layout must contain minutohide.
            	TextView url = (TextView) view.findViewById(R.id.minutohide);
				String url_str = url.getText().toString();
				Intent i = new Intent(getActivity(), Minuto_Activity.class);
					i.putExtra("url", url_str);
				
				startActivity(i);
				


            }
    });
}


@Override
public void callback(String data) {
	// Only a non-empty reply that does not contain the text "Exception" is parsed; anything else
	// leaves the current list as it is.
	if (data != null && !data.equals("") && (data.indexOf("Exception")<0)) {

        try{
        	
        		jsondata = new JSONArray(data);
        		String cachedatos = jsondata.toString();
        		// The reply is saved before rendering, so the offline branches can rebuild the
        		// same list later; a parse failure skips both the save and the render and is only
        		// logged.
        		cache.setVariablePermanente("Calendario", cachedatos);
        		cargadecontenido();
               
        }
        catch(Exception ex)
        {
        	Analytics.logError("JuegosFragment.callback()", ex.getMessage(), ex.getCause());

        	
        }
        
	 }
	 

	
}
	@Override
	public void onResume() {
		super.onResume();
		((SherlockFragmentActivity) getActivity()).getSupportActionBar().setTitle("Calendario");

	}



	@Override
	public void onRefreshStarted(View view) {

		// The request runs off the UI thread; its data still reaches the list through callback,
		// not through this task.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {

				try {
					ConexionHTTP.getWebData(Configuracion.getCalendario(),nFragment);
				} catch (IOException e) {
					e.printStackTrace();
				}
                try {
                    // After the request the task waits a fixed 5 seconds, so the refresh indicator
                    // is cleared about 5 seconds after the request returns, not when the data
                    // arrives.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
    				Analytics.logError("JSONget PulltoRefresh", e.getMessage(), e.getCause());

                }
                return null;
            }


            @Override
            protected void onPostExecute(Void result) {
                // onPostExecute runs on the UI thread, where the pull-to-refresh header can be
                // reset.
                super.onPostExecute(result);
                // Notify PullToRefreshLayout that the refresh has finished
                mPullToRefreshLayout.setRefreshComplete();
			}
		}.execute();

	}
	public void addMesCalendar() {
		// Starts the view on the current month; for example, a device date in March gives
		// calendars = 2.
		Calendar now=Calendar.getInstance();
		calendars = now.get(Calendar.MONTH);
		String mes = LibFechas.messelect(calendars);
		mestexto.setText(mes);
	}
	public void addfilterbutton(){
		
	imageButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		
	}
	});	
		
		
	}
	
	

	
	
	public void addListenerOnButton() {
		
		leftcalendar.setOnClickListener(new View.OnClickListener() {
	 
			@Override
			public void onClick(View arg0) {
			
			// Steps one month back and wraps below January; for example, from 0 it becomes -1, the
			// second check resets it to 11 (December), and the list is rebuilt once.
			calendars=	calendars-1;
			Log.i("CALENDAR", Integer.toString(calendars));
			// At most one of the three checks matches a single click, because after a wrap the
			// value is back in 0 to 11 and the later checks fail.
			if((calendars>=0)&!(calendars>11))
			{
				String mes = LibFechas.messelect(calendars);
			        mestexto.setText(mes);
			        cargadecontenido();
			}
				if(calendars<0){
					calendars=11;
					String mes = LibFechas.messelect(calendars);
					mestexto.setText(mes);
					 
					cargadecontenido();
				}
				if(calendars>11){
					calendars=0;
					String mes = LibFechas.messelect(calendars);
					mestexto.setText(mes);
					cargadecontenido();
				}
			}
			
		});
		
		rigthcalendar.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {
				// Steps one month forward and wraps past December; for example, from 11 it becomes
				// 12, the last check resets it to 0 (January), and the list is rebuilt.
				calendars=	calendars+1;
				if((calendars>=0)&!(calendars>11))
				{
					String mes = LibFechas.messelect(calendars);
			        mestexto.setText(mes);
			        cargadecontenido();
				}
				if(calendars<0){
					calendars=11;
					String mes = LibFechas.messelect(calendars);
			        mestexto.setText(mes);
			        cargadecontenido();
				}
				if(calendars>11){
					calendars=0;
					String mes = LibFechas.messelect(calendars);
			        mestexto.setText(mes);
			        cargadecontenido();
				}
				
			}
				}
		);
		
		

	}




	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
	
	// Only the first entry reloads data, with the same network / cache / toast choice as
	// onCreateView; the team entries just change idequipo and filter the already loaded jsondata.
	switch (itemPosition) {
	case 0:{
		// Resets to the value used for the whole schedule before reloading.
		idequipo="000";
		
		if (conexion.hasInternet(getActivity())) {
		ActionBarPullToRefresh.from(getActivity())
		.allChildrenArePullable().listener(this).setup(mPullToRefreshLayout);

		
					try {
						progress.setVisibility(View.VISIBLE);
						ConexionHTTP.getWebData(Configuracion.getCalendario(),nFragment);
					} catch (IOException e) {
						e.printStackTrace();
						Analytics.logError("JSONget CalendarioFragment", e.getMessage(), e.getCause());
					}


	} else if (cache.getVariablePermanente("Calendario") != null
			&& !cache.getVariablePermanente("Calendario").equals("")) {
		
	
					

					String cachedJson = cache.getVariablePermanente("Calendario");

					try {
						jsondata = new JSONArray(cachedJson);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					cargadecontenido();
				

	}
	else{
				String text = getResources().getString(R.string.toast2);
	
				Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG );
				toast.show();
	}
	
	
		
	}
		break;
	// Team entries need jsondata to be loaded already; otherwise cargadecontenido shows the toast.
	case 1:{
		 idequipo="13";
		 cargadecontenido();
	}
		break;
	case 2:{
			
			 idequipo="14";
			 cargadecontenido();
			 }
		break;
	case 3:{
			 idequipo="15";
			 cargadecontenido();
			 }
		break;
	case 4:{
			 idequipo="16";
			 cargadecontenido();
			 }
		break;
	case 5:{
			 idequipo="17";
			 cargadecontenido();
			 }
		break;
	case 6:{
			 idequipo="18";
			 cargadecontenido();
			 }
		break;
	case 7:{
		 
			idequipo="19";	
			cargadecontenido();
			}
		break;
	case 8:{
		 
			idequipo="20";	
			cargadecontenido();
			}
		break;
		case 9:{
		 
			idequipo="12";
			cargadecontenido();
			}
		break;
		case 10:{
		 
			idequipo="11";
			cargadecontenido();
			}
		break;
	
	default:
		break;
	}
			// Returning false tells the action bar that this callback did not consume the
			// selection event.
			return false;
		}

	
	
	
}
