/*
 * Shows a standings table in a ListView, with one row map for each team. getView reuses the
 * recycled row it is given and inflates list_item_posiciones only when there is none. It then
 * writes the "position", "grupo", "jj", "jg", "jp" and "dif" texts into the row. The logo from
 * "img" goes through the adapter's own ImageLoader, which uses the app icon as its default image.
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

public class TablaAdapter extends BaseAdapter{
	
	private Activity activity;
    /**
     * The list is read by position on each call, so getCount and getView follow whatever the owner
     * puts in it.
     */
    private ArrayList<HashMap<String, String>> data;     
    /**
     * Each adapter keeps its own, from its own activity, and lets it go with the adapter.
     */
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    
    public TablaAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater)activity.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(a.getApplicationContext());
        imageLoader.setImageDefault(R.drawable.icon_brabetec);
    }
 
    public int getCount() {
        return data.size();
    }
 
    public Object getItem(int position) {
        // Returns the position, not the row map; callers index data themselves.
        return position;
    }
 
    public long getItemId(int position) {
        return position;
    }
 
    public View getView(int position, View convertView, ViewGroup parent) {    	
        View vi=convertView;
                
        HashMap<String, String> content = new HashMap<String, String>();
        content = data.get(position);
        
        // A recycled row still holds the previous team's values, so every view below must be set
        // on each call or stale text would show.
        if(convertView == null)
            vi = inflater.inflate(R.layout.list_item_posiciones, null);
        
      // The same ids are looked up again on every call, because no holder is cached with the row.
      TextView pos = (TextView)vi.findViewById(R.id.posi);//Posicion
      TextView grupo = (TextView)vi.findViewById(R.id.group);//Grupo
      TextView juegosj = (TextView)vi.findViewById(R.id.juegosj);//Juegosj
      TextView juegosg = (TextView)vi.findViewById(R.id.juegosg);//Juegosg
      TextView juegosp = (TextView)vi.findViewById(R.id.juegosp);//Juegosp
      TextView diferencia = (TextView)vi.findViewById(R.id.diferencia);//Diferencia
      ImageView thumb_image2=(ImageView)vi.findViewById(R.id.jequipo);//Logo Equipo
      
      String urlimage = content.get("img");
      String id = content.get("id");
      
      juegosj.setText(content.get("jj"));
      juegosg.setText(content.get("jg"));
      juegosp.setText(content.get("jp"));
      diferencia.setText(content.get("dif"));
      grupo.setText(content.get("grupo"));
      pos.setText(content.get("position"));
      // The logo URL may be fetched or served from cache by the loader; the ImageView is handed
      // over at once and the call does not wait for the image.
      imageLoader.DisplayImage(urlimage, thumb_image2);
      
      return vi;
    }

}
