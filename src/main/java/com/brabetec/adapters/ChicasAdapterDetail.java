/*
 * Builds one ViewPager page per map in the list. Each page is an ImageView inflated from
 * pagina_chica, and the map's "imagen" value goes to ImageLoader as the url. instantiateItem adds
 * the page to the container and returns the view itself as the page's key, and destroyItem removes
 * that same view.
 */
package com.brabetec.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apps.brabetec.R;

import java.util.ArrayList;
import java.util.HashMap;

import s42.general.imageloader.ImageLoader;

/**
 * One page per map, showing its "imagen".
 */
public class ChicasAdapterDetail extends PagerAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater;
	/**
	 * One loader serves every page, so an image already fetched for one page comes from its memory
	 * cache when that page is built again.
	 */
	public ImageLoader imageLoader;

	public ChicasAdapterDetail(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		// This is set in the constructor, before any page exists, so every page shows this icon
		// while its image loads or after a failed download.
		imageLoader.setImageDefault(R.drawable.icon_brabetec);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view as its key, so identity is the whole test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is inflated with attachToRoot false because it is added by hand below.
		// Inflating with true would return the container, and the ImageView cast would fail.
		ImageView imagen = (ImageView) inflater.inflate(R.layout.pagina_chica, container, false);
		imageLoader.DisplayImage(data.get(position).get("imagen"), imagen);
		container.addView(imagen);
		return imagen;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The pager hands back the object that instantiateItem returned, which is the page view.
		container.removeView((View) object);
	}
}
