/*
 * Action bar navigation adapter over a list of SpinnerNavItem. getView reuses a recycled row or
 * inflates list_item_navegacion, then fills the icon and title from the entry at that position.
 * getDropDownView delegates to getView, so rows in the open list look the same as the closed
 * selection. getItem returns the SpinnerNavItem itself, and getItemId is just the position.
 */
package com.brabetec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.brabetec.R;

import java.util.ArrayList;

import s42.lib.SpinnerNavItem;

/**
 * The action bar's list: each entry's icon and title, closed and opened alike.
 */
public class TitleNavigationAdapter extends BaseAdapter {
	private ArrayList<SpinnerNavItem> spinnerNavItem;
	private LayoutInflater inflater;

	public TitleNavigationAdapter(Context context, ArrayList<SpinnerNavItem> spinnerNavItem) {
		this.spinnerNavItem = spinnerNavItem;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return spinnerNavItem.size();
	}

	public Object getItem(int position) {
		return spinnerNavItem.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_item_navegacion, parent, false);

		ImageView imgIcon = (ImageView) vi.findViewById(R.id.imgIcon);
		TextView txtTitle = (TextView) vi.findViewById(R.id.txtTitle);
		imgIcon.setImageResource(spinnerNavItem.get(position).getIcon());
		txtTitle.setText(spinnerNavItem.get(position).getTitle());
		return vi;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Recycled drop-down rows go through the same convertView check in getView.
		return getView(position, convertView, parent);
	}
}
