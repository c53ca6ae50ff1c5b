/*
 * Drawer menu adapter over two parallel arrays. The count comes from title, so icon needs at least
 * as many entries. getView reuses a recycled row or inflates drawer_list_item, then sets both the
 * text and the icon for the position. That way no title or icon is left over from the row's
 * previous use.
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

/**
 * Rows of the drawer menu: entry i shows icon[i] and title[i].
 */
public class MenuListAdapter extends BaseAdapter {
	private String[] mTitle;
	private int[] mIcon;
	private LayoutInflater inflater;

	public MenuListAdapter(Context context, String[] title, int[] icon) {
		this.mTitle = title;
		this.mIcon = icon;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return mTitle.length;
	}

	public Object getItem(int position) {
		// This returns the title string, not a view or an index.
		return mTitle[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.drawer_list_item, parent, false);

		TextView txtTitle = (TextView) vi.findViewById(R.id.title);
		ImageView imgIcon = (ImageView) vi.findViewById(R.id.icon);
		txtTitle.setText(mTitle[position]);
		imgIcon.setImageResource(mIcon[position]);
		return vi;
	}
}
