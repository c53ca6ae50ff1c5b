/*
 * Fills a list of profile rows (country, id, name and main photo) from string maps. Each photo
 * gets a click listener that opens Chicas_Activity_Detail. The listener passes the row position,
 * the row's "id" and the filter string given to the constructor.
 */
package com.brabetec.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.brabetec.Chicas_Activity_Detail;
import com.apps.brabetec.R;

import java.util.ArrayList;
import java.util.HashMap;

import s42.general.imageloader.ImageLoader;

public class ChicasAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader;	
	
	
	String count="0";
	/**
	 * Filter string received by the constructor; it is forwarded unchanged to the detail screen.
	 */
	String data_gallery; 

	public ChicasAdapter(Activity a, ArrayList<HashMap<String, String>> d, String data_filter) {
		activity = a;
		data_gallery=data_filter;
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
	 * Inflates a new list_chicas row on every call, without reusing convertView.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi;

		HashMap<String, String> juego = new HashMap<String, String>();
								juego = data.get(position);	
			vi=inflater.inflate(R.layout.list_chicas, null);
			
						TextView id				=(TextView) vi.findViewById(R.id.id_chica);
						TextView pais 			=(TextView) vi.findViewById(R.id.team_chica); 
						TextView nombre			=(TextView) vi.findViewById(R.id.nombre_chica); 
						ImageView imagen_chica 	=(ImageView) vi.findViewById(R.id.imageView1);
						
						pais.setText(juego.get("nombre_pais"));
						
						id.setText(juego.get("id"));
						
						nombre.setText(juego.get("nombre_chica"));
			
						imageLoader.DisplayImage(juego.get("foto_principal"), imagen_chica);
						imagen_chica.setOnClickListener(new OnImageClickListener(position));
        return vi;
	}
	
	/**
	 * Holds the position captured when the row was built. The id is read from data only when the
	 * photo is tapped.
	 */
	class OnImageClickListener implements OnClickListener{
       
		int _postion;
       
        // constructor
        public OnImageClickListener(int position){
            this._postion = position;
        }
        

        @Override
        public void onClick(View v) {
            // on selecting an image, launch the detail activity
        	Intent i = new Intent(activity, Chicas_Activity_Detail.class);
        	// Sent together with the id, so the detail screen receives both the index and the
        	// record key.
        	i.putExtra("position", _postion);
        	// The id of the tapped row.
        	i.putExtra("id_chica", data.get(_postion).get("id"));
        	// Passes the filter on so the detail screen gets the same value this list was built
        	// with.
        	i.putExtra("data_filter", data_gallery);
        	activity.startActivity(i);
        }
 
    }
	
}
