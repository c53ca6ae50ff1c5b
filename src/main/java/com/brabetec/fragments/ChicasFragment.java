/*
 * Loads a gallery list from the network or from the "Chicas" cache entry and shows it in a
 * GridView through ChicasAdapter. With a connection, a request is always sent whether or not a
 * cached copy exists, and the reply arrives in callback. Offline, the cached JSON is parsed
 * directly, and without a cache a toast is shown. Both data paths set jsondata and data_galeria
 * and then call cargadecontenido to build the adapter.
 */
package com.brabetec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.apps.brabetec.R;
import com.brabetec.adapters.ChicasAdapter;
import com.brabetec.parser.Parse_Chicas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s42.conexion.ConexionHTTP;
import s42.conexion.DataCallback;
import s42.lib.AlmacenamientoLocal;
import s42.lib.Configuracion;
import s42.lib.ConnectionDetector;

public class ChicasFragment extends SherlockFragment implements DataCallback {

	private ActionBar actionBar;
	/**
	 * Object that wraps the received array under the key "jsondata"; this is the shape
	 * Parse_Chicas receives.
	 */
	JSONObject jsondata = null;
	JSONArray jsondato = null;
	/**
	 * Same JSON text as jsondata, passed to the adapter along with the parsed rows.
	 */
	String data_galeria;
	ProgressBar progress;
	String lenguaje;
	public Parse_Chicas parseM;
	String nameactivity;
	ConnectionDetector conexion;
	private AlmacenamientoLocal cache;

	GridView listView;
	ChicasAdapter mAdapter;
	ChicasFragment nFragment = this;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View view  = inflater.inflate(R.layout.fragment_chicas, container, false);
		nameactivity = "Chicas del basquet";
		conexion = new ConnectionDetector(getActivity());
		actionBar = ((SherlockFragmentActivity)getActivity()).getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		cache = new AlmacenamientoLocal(getActivity());
		listView = (GridView) view.findViewById(R.id.listView_mundial);
		parseM = new Parse_Chicas();

		if (conexion.hasInternet(getActivity())) {

			// Both branches here send the same request; a cached copy is not shown while the
			// request is pending.
			if (cache.getVariablePermanente("Chicas") != null
					&& !cache.getVariablePermanente("Chicas").equals("")) {
				try {
					progress = (ProgressBar) view.findViewById(R.id.progressBar1);
					progress.setVisibility(View.VISIBLE);
					ConexionHTTP.getWebData(Configuracion.getChicasBeisbol(),
							nFragment);
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				try {
					progress = (ProgressBar) view.findViewById(R.id.progressBar1);
					progress.setVisibility(View.VISIBLE);

					ConexionHTTP.getWebData(Configuracion.getChicasBeisbol(),
							nFragment);
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

		} else if (cache.getVariablePermanente("Chicas") != null
				&& !cache.getVariablePermanente("Chicas").equals("")) {

			progress = (ProgressBar) view.findViewById(R.id.progressBar1);
			progress.setVisibility(View.VISIBLE);

			String cachedChicas = cache.getVariablePermanente("Chicas");

			try {
				// The cache already holds the wrapped object written by callback, so it is parsed
				// as a JSONObject with no further wrapping.
				jsondata = new JSONObject(cachedChicas);
				data_galeria = cachedChicas;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cargadecontenido();

		} else{
			String text = getResources().getString(R.string.toast2);

			Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
			toast.show();
		}
		return view;
	}

	@Override
	public void callback(String data) {
		if (data != null && !data.equals("") && (data.indexOf("Exception") < 0)) {

			try {

				// The raw reply is wrapped so it can be parsed as an object; for example, a reply
				// of [a,b] becomes {"jsondata":[a,b]}.
				jsondata = new JSONObject( "{\"jsondata\":" + data +"}" );
				String cachedatos = jsondata.toString();
				// The wrapped form is what gets cached, which keeps the offline path able to parse
				// the entry as an object.
				cache.setVariablePermanente("Chicas", cachedatos);
				data_galeria = jsondata.toString();
				cargadecontenido();

			} catch (Exception ex) {
			
			}

		}
	}
	private void cargadecontenido() {
		String text = getResources().getString(R.string.toast2);
		if (jsondata == null) {
			Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
			toast.show();
		}
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();

		// Each parsed row becomes one grid cell, and the adapter also gets the full JSON text in
		// data_galeria.
		contactList = parseM.parseData(jsondata);

		mAdapter = new ChicasAdapter(getActivity(), contactList, data_galeria);

		progress.setVisibility(View.GONE);
		listView.setAdapter(mAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		((SherlockFragmentActivity) getActivity()).getSupportActionBar()
		.setTitle(nameactivity);
	}

}
