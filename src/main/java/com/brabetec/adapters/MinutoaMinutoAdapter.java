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
 * One row per play, from maps with "cuarto" and "accion".
 */
public class MinutoaMinutoAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater;

	public MinutoaMinutoAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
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
			vi = inflater.inflate(R.layout.list_item_minuto, parent, false);

		TextView cuarto = (TextView) vi.findViewById(R.id.cuarto);
		TextView accion = (TextView) vi.findViewById(R.id.accion);
		cuarto.setText(data.get(position).get("cuarto"));
		accion.setText(data.get(position).get("accion"));
		return vi;
	}
}
