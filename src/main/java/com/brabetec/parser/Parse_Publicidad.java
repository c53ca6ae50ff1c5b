/*
 * Turns a JSON array of objects with "image" and "url" into PublicidadImage instances in array
 * order. A JSONException is printed and logged through Analytics, and the images built before it
 * are returned.
 */
package com.brabetec.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s42.lib.Analytics;
import s42.lib.PublicidadImage;

public class Parse_Publicidad {

	/**
	 * parseData never assigns these fields, because it declares locals of the same names.
	 */
	String url = null;
	PublicidadImage pubimage;
	
	public ArrayList<PublicidadImage> parseData(JSONArray jsondata) {

		ArrayList<PublicidadImage> imageList = new ArrayList<PublicidadImage>();

		try {
			
			for ( int j = 0; j < jsondata.length(); j++ ) {
				JSONObject c = jsondata.getJSONObject(j);
				
				String image = c.getString("image");
				String url = c.getString("url");
				
				// The constructor receives the url first and the image second.
				PublicidadImage pubimage = new PublicidadImage(url, image);
				
				// adding image to list
				imageList.add(pubimage);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Analytics.logError("Parse_Inventory.parseData()", e.getMessage(), e.getCause());			
		}

		return imageList;
	}
}
