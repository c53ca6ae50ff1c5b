package com.brabetec.adapters;

import android.app.Activity;

import com.apps.brabetec.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per play, from maps with "cuarto" and "accion".
 */
public class MinutoaMinutoAdapter extends FilasAdapter {

	public MinutoaMinutoAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		super(a, d, R.layout.list_item_minuto, new String[] { "cuarto", "accion" },
				new int[] { R.id.cuarto, R.id.accion });
	}
}
