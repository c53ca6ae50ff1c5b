/*
 * Extracts one list of games from a JSON array whose elements are themselves arrays of game
 * objects. The TAG constants name the fields read, and those same names become the keys of each
 * output map. Only a subset of the declared tags is copied into the result.
 */
package com.brabetec.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse_Juegos {

	// JSON Node names
	static final String TAG_JSONDATA = "jsondata";
	public static final String TAG_ESTATUS = "estatus";
	public static final String TAG_HOME = "home";
	public static final String TAG_VISITOR = "visitor";	
	public static final String TAG_IDHOME = "idhome";
	public static final String TAG_IDVISITOR = "idvisitor";
	public static final String TAG_SHOME = "shome";
	public static final String TAG_SVISITOR = "svisitor";
	public static final String TAG_ESTADIO = "gimnasio";
	public static final String TAG_CODIGO42 = "codigo42";
	public static final String TAG_FECHA = "fecha";
	public static final String TAG_HORA = "hora";
	public static final String TAG_HOMEIMG = "homeimg";
	public static final String TAG_VISITORIMG = "visitorimg";
	public static final String TAG_FASEID = "faseid";
	public static final String TAG_XML = "minutoaminuto";
	public static final String TAG_CUARTO = "cuarto";
		
	public Parse_Juegos () {	
	}
	
	/**
	 * juego selects which inner array to read; for example, juego = 1 reads the second element of
	 * jsondata.
	 */
	public ArrayList<HashMap<String, String>> parseData(JSONArray jsondata ,int juego){

		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
			
			try {
				// An out-of-range index, or an element that is not an array, throws JSONException,
				// and the method then returns an empty list.
				JSONArray jsondatainterna1 = jsondata.getJSONArray(juego);				
				for (int j = 0; j < jsondatainterna1.length(); j++) {
						JSONObject c = jsondatainterna1.getJSONObject(j);										
							
						 String visitor = c.getString(TAG_VISITOR);
						 String home = c.getString(TAG_HOME);
						 // TAG_ESTADIO holds the field name "gimnasio", so the venue is read and
						 // stored under "gimnasio" rather than "estadio".
						 String estadio = c.getString(TAG_ESTADIO);
						 String fecha = c.getString(TAG_FECHA);
						 String hora = c.getString(TAG_HORA);
						 String homeimg = c.getString(TAG_HOMEIMG);
						 String visitorimg = c.getString(TAG_VISITORIMG);
						 String estatusgame = c.getString(TAG_ESTATUS);
						 String codigo42 = c.getString(TAG_XML);
						 String cuarto = c.getString(TAG_CUARTO);
						 String puntos = c.getString("pts");
						 

						// Team ids and fase are not copied, so callers cannot look them up in
						// these maps.
						HashMap<String, String> map = new HashMap<String, String>();	 				

							map.put(TAG_HOME, home);
							map.put(TAG_VISITOR, visitor);
							map.put(TAG_ESTADIO ,estadio);
							map.put(TAG_FECHA ,fecha);
							map.put(TAG_HOMEIMG ,homeimg);
							map.put(TAG_VISITORIMG ,visitorimg);
							map.put(TAG_HORA ,hora);
							map.put(TAG_ESTATUS ,estatusgame);
							map.put(TAG_CUARTO ,cuarto);
							map.put("pts" ,puntos);
							map.put(TAG_XML ,codigo42);
							
						
						// adding HashList to ArrayList
						contactList.add(map);	
				}				
			} catch (JSONException e) {
				// A failure partway through keeps the games already added.
				e.printStackTrace();
			}
			return contactList;
			
		}
	

}
