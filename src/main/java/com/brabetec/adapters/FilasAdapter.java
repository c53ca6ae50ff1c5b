/*
 * Base for list adapters whose rows show only text. A subclass passes its row layout and two
 * parallel arrays, and getView writes the value under claves[i] in the row's map into the TextView
 * with id ids[i]. ids needs at least as many entries as claves. A recycled row is reused without
 * inflating.
 */
package com.brabetec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per map: the value of claves[i] goes to the TextView ids[i] of the row layout.
 */
abstract class FilasAdapter extends BaseAdapter {
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater;
	private int layout;
	private String[] claves;
	private int[] ids;

	FilasAdapter(Activity a, ArrayList<HashMap<String, String>> d, int layout, String[] claves,
			int[] ids) {
		data = d;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layout = layout;
		this.claves = claves;
		this.ids = ids;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// This returns the position as an Integer, not the row's map.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row keeps its old texts, but each listed TextView is overwritten in the loop,
		// so nothing from the previous position stays.
		if (convertView == null)
			vi = inflater.inflate(layout, parent, false);

		for (int i = 0; i < claves.length; i++) {
			((TextView) vi.findViewById(ids[i])).setText(data.get(position).get(claves[i]));
		}
		return vi;
	}
}
