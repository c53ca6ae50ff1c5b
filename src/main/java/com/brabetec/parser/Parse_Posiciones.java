/*
 * Builds standings rows from the "Equipos" array of a JSON object. Each team becomes one map
 * holding its position, image, name, game counts, difference and group. The first JSONException
 * ends the loop and returns the rows built so far.
 */
package com.brabetec.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse_Posiciones {
	
	public static final String TAG_JSONDATA = "jsondata";

	public static final String TAG_POSITION = "position";
	public static final String TAG_IMG = "img";
	public static final String TAG_NAME = "name";
	public static final String TAG_JJ = "jj";
	public static final String TAG_JG = "jg";
	public static final String TAG_JP = "jp";
	public static final String TAG_ID = "id";
	public static final String TAG_DIF = "dif";
	public static final String TAG_GRUPO = "grupo";
	public static final String TAG_FAVORITO = "favorito";
	/**
	 * The players, render, sname and favorito tags are not read by parseData.
	 */
	public static final String TAG_PLAYERS = "players";
	public static final String TAG_RENDER = "render";
	public static final String TAG_SNAME = "sname";
	
	public Parse_Posiciones() {	
	}
	
	public ArrayList<HashMap<String, String>> parseData(JSONObject jsondata) {
		
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
	
		try {
			JSONArray equiposjson = jsondata.getJSONArray("Equipos");				
		
			for(int k = 0; k < equiposjson.length(); k++){
			
				HashMap<String, String> map = new HashMap<String, String>();
				
				JSONObject d = equiposjson.getJSONObject(k);
							
				String position = d.getString(TAG_POSITION);
				String imagen = d.getString(TAG_IMG);
				String nombre = d.getString(TAG_NAME);		
				String juegosj = d.getString(TAG_JJ);
				String juegosg = d.getString(TAG_JG);
				String juegosp = d.getString(TAG_JP);
				// The id is fetched only to require it; a team without "id" throws and stops the
				// parse.
				d.getString(TAG_ID);
				String diferencia = d.getString(TAG_DIF);
				String grupo = d.getString(TAG_GRUPO);
								
				// Output keys are string literals that equal the current TAG values, so changing a
				// TAG constant alters what is read but not the key callers see.
				map.put("position", position);
				map.put("img", imagen);
				map.put("name", nombre);
				map.put("jj", juegosj);
				map.put("jg", juegosg);
				map.put("jp", juegosp);
				map.put("dif", diferencia);
				map.put("grupo", grupo);
						
				// adding HashList to ArrayList
				contactList.add(map);			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contactList;
	}
}
