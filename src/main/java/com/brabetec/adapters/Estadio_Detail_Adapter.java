package com.brabetec.adapters;

import android.app.Activity;

import com.apps.brabetec.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per ticket type, from maps with "tiponombre" and "precio".
 */
public class Estadio_Detail_Adapter extends FilasAdapter {

	public Estadio_Detail_Adapter(Activity a, ArrayList<HashMap<String, String>> d) {
		super(a, d, R.layout.list_item_entrada, new String[] { "tiponombre", "precio" },
				new int[] { R.id.tiponombre, R.id.precio });
	}
}
