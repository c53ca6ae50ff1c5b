/*
 * Converts the "jsondata" array of a JSON object into one map per entry, holding its id, name,
 * team and main photo. The first JSONException ends the loop, and the entries gathered so far are
 * returned.
 */
package com.brabetec.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s42.lib.Tag;

public class Parse_Chicas {

	public Parse_Chicas () {	
	}
	
public ArrayList<HashMap<String, String>> parseData(JSONObject jsondata) {
		
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
	
		try {
			JSONArray jsondato = jsondata.getJSONArray("jsondata");				
		
			for(int j = 0; j < jsondato.length(); j++){
				JSONObject c = jsondato.getJSONObject(j);					
							
				String id_chica = c.getString("id");
				String nombre_chica = c.getString("nombre_chica");
				String pais_chica = c.getString("nombre_equipo");
				String foto_principal  = c.getString("foto_principal");
						
				HashMap<String, String> map = new HashMap<String, String>();		
				
				// The id is stored under the key returned by Tag.getId(), while the other keys are
				// literals.
				map.put(Tag.getId(), id_chica);
				map.put("nombre_chica", nombre_chica);
				// The input field "nombre_equipo" is stored under the key "nombre_pais".
				map.put("nombre_pais", pais_chica);
				map.put("foto_principal", foto_principal);
				// adding HashList to ArrayList
				contactList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contactList;
	}
}
