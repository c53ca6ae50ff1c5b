package com.brabetec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.brabetec.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per ticket type, from maps with "tiponombre" and "precio".
 */
public class Estadio_Detail_Adapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater;

	public Estadio_Detail_Adapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_item_entrada, parent, false);

		TextView tiponombre = (TextView) vi.findViewById(R.id.tiponombre);
		TextView precio = (TextView) vi.findViewById(R.id.precio);
		tiponombre.setText(data.get(position).get("tiponombre"));
		precio.setText(data.get(position).get("precio"));
		return vi;
	}
}
