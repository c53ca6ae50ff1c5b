/*
 * Shows a swipeable pager of detail pages built from a JSON object passed in the launching intent.
 * onCreate parses the "data_filter" extra with Parse_Chicas_Detail, starting from the "position"
 * extra, and hands the resulting list of string maps to ChicasAdapterDetail on the ViewPager. A
 * page-change listener keeps mCurrentTabPosition and reports each old and new index to
 * onTabChanged. The Up button and Back both finish the activity.
 */
package com.apps.brabetec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brabetec.adapters.ChicasAdapterDetail;
import com.brabetec.parser.Parse_Chicas_Detail;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import s42.general.imageloader.ImageLoader;

public class Chicas_Activity_Detail extends SherlockFragmentActivity {
	private ViewPager viewPager;
	public ImageLoader imageLoader;
	public Parse_Chicas_Detail parseM;
	int mCurrentTabPosition;
	ChicasAdapterDetail mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_chichas_detail);

		viewPager = (ViewPager) findViewById(R.id.pager);
		imageLoader = new ImageLoader(Chicas_Activity_Detail.this);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.header));
		// Customizing the action bar

		parseM = new Parse_Chicas_Detail();
		// A missing "position" extra falls back to 0.
		int poscicion = getIntent().getIntExtra("position", 0);
		String data = getIntent().getStringExtra("data_filter");
		String id_user = getIntent().getStringExtra("id_chica");
		try {

			JSONObject jsondata = new JSONObject(data);
			ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
			// The empty list built on the line above is replaced by the parser's result.
			contactList = parseM.parseData(jsondata, poscicion);

			mAdapter = new ChicasAdapterDetail(this, contactList);
			viewPager.setAdapter(mAdapter);
			viewPager.setOnPageChangeListener(mPageChangeListener);

		} catch (JSONException e) {
			// A malformed JSON string leaves the pager without an adapter, so the screen shows no
			// pages.
			e.printStackTrace();
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		// Every menu item, the Up arrow included, closes this screen.
		finish();
		return true;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Builds an ACTION_SEND intent for plain text, with the app name as its title and the share
	 * string as its text.
	 */
	private Intent createShareIntent() {
		Intent I = new Intent(Intent.ACTION_SEND);
		I.setType("text/plain");

		String text = getResources().getString(R.string.app_name);
		String mystring = getResources().getString(R.string.share);

		I.putExtra(Intent.EXTRA_TITLE, text);
		I.putExtra(Intent.EXTRA_TEXT, mystring);

		return I;
	}

	private final ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// mCurrentTabPosition starts at 0, which matches the first page. For example, a swipe
			// from page 0 to page 1 calls onTabChanged(adapter, 0, 1) and then stores 1.
			onTabChanged(viewPager.getAdapter(), mCurrentTabPosition, position);
			mCurrentTabPosition = position;
		}
	};

	/**
	 * Empty hook, called on every page change with the previous and new page index.
	 */
	protected void onTabChanged(PagerAdapter adapter, int oldPosition,
			int newPosition) {
	}
}
