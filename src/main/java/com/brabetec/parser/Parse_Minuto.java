/*
 * Converts the "hechos" array of a JSON object into maps of period ("cuarto") and action text
 * ("accion"), one per event in array order. An empty array yields a single placeholder row, so the
 * result is non-empty unless parsing fails.
 */
package com.brabetec.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s42.lib.Analytics;

public class Parse_Minuto {
			
	public Parse_Minuto () {	
	}
	
	public ArrayList<HashMap<String, String>> parseData(JSONObject jsondata) {
		
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
	
		try {
			

			 JSONArray jsonminuto = jsondata.getJSONArray("hechos");	 
			 // Without this branch an empty "hechos" would give an empty list; the placeholder row
			 // carries an empty "cuarto" and a fixed message.
			 if (jsonminuto.length() != 0) {
				for ( int m = 0; m < jsonminuto.length(); m++ ) {
					JSONObject d = jsonminuto.getJSONObject(m);
					HashMap<String, String> map= new HashMap<String, String>();
					 
					String parte = d.getString("cuarto");
					String acts = d.getString("accion");
	    	 		
					map.put("cuarto", parte);
					map.put("accion", acts);
	                
	                contactList.add(map);
				}
			 } else {
	    	 		 HashMap<String, String> map= new HashMap<String, String>();
	                 map.put("cuarto", "");
		 			 map.put("accion","El juego aun no ha iniciado.");
	                 contactList.add(map);
			 }
			
		} catch (JSONException e) {
			e.printStackTrace();
			// Besides the stack trace, the error is sent to Analytics.logError under a fixed
			// label; the events parsed before the failure are still returned.
			Analytics.logError("MinutoaMunitoActivity.CargademinutoaMinuto()", e.getMessage(), e.getCause());
		}
		return contactList;
	}
}
