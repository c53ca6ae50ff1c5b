/*
 * Shows stadium rows, each built from a string map: upper-cased name, id, city, team, capacity and
 * a small image. getView reuses convertView when one is given and inflates list_item_estadios only
 * otherwise. Because of that, every field is written again on each call.
 */
package com.brabetec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.brabetec.R;

import java.util.ArrayList;
import java.util.HashMap;

import s42.general.imageloader.ImageLoader;

public class EstadioAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Each adapter keeps its own, from its own activity, and lets it go with the adapter.
	 */
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	public EstadioAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data=d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader=new ImageLoader(activity.getApplicationContext());
		imageLoader.setImageDefault(R.drawable.icon_brabetec);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reads the map for this position before deciding whether to inflate, since all fields are
	 * filled from it either way.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		
		HashMap<String, String> juego = new HashMap<String, String>();
								juego = data.get(position);	
	
		// A recycled row keeps old values until the setters below replace each one, so every view
		// in the row must be set here.
		if(convertView==null)
		vi=inflater.inflate(R.layout.list_item_estadios, null);

		TextView nombre 				=(TextView)		vi.findViewById(R.id.title);
		TextView id 					=(TextView)		vi.findViewById(R.id.id);
		TextView estadio_ciudad 		=(TextView)		vi.findViewById(R.id.estadio_ciudad);
		TextView estadio_equipo = 		(TextView)		vi.findViewById(R.id.estadio_equipo);
		TextView estadio_capacidad 		=(TextView)		vi.findViewById(R.id.estadio_capacidad);
		ImageView imagen 				= (ImageView) 	vi.findViewById(R.id.imagen_estadio);
		
		
				// A missing "nombre" key makes toUpperCase throw NullPointerException.
				nombre.setText(juego.get("nombre").toUpperCase());
				id.setText(juego.get("id"));
				estadio_ciudad.setText(juego.get("ciudad"));
				estadio_equipo.setText(juego.get("equipo"));
				estadio_capacidad.setText(juego.get("capacidad"));
				// Requests the new image on the recycled ImageView with this row's "imagenpequena"
				// value.
				imageLoader.DisplayImage(juego.get("imagenpequena"), imagen);
				
        return vi;
	}
}
