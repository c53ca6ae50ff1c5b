/*
 * Turns a JSON array of game entries into one string map per game. The entries are filtered by
 * month and, optionally, by team. Each TAG constant serves as both the JSON field read and the key
 * written into the output map, so callers look up the same names. A JSONException stops the scan
 * and returns whatever was collected up to that point.
 */
package com.brabetec.parser;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse_Calendario {

	public static final String TAG_JSONDATA = "jsondata";
	
	public static final String TAG_ID = "id";
	public static final String TAG_IDHOME = "id_home";
	public static final String TAG_IDVISITOR = "idvisitor";
	public static final String TAG_CODIGO42 = "codigo";
	public static final String TAG_VISITOR = "visitor";
	public static final String TAG_HOME = "home";
	public static final String TAG_HOMEIMG = "homeimg";
	public static final String TAG_ESTADIO = "estadio";
	public static final String TAG_FECHA = "fecha";
	public static final String TAG_HORA = "hora";
	public static final String TAG_VISITORIMG = "visitorimg";
	public static final String TAG_IMG = "img";
	public static final String TAG_NAME = "name";
	public static final String TAG_XML = "minutoaminuto";
	public static final String TAG_SVISITOR = "svisitor";
	public static final String TAG_SHOME = "shome";
	public static final String TAG_CUARTO = "cuarto";
	
	public Parse_Calendario () {	
	}
	
	/**
	 * calendars is a zero-based month number compared against each entry's date; idequipo is
	 * either "000" for every team or a team id matched against the home or visitor id.
	 */
	public ArrayList<HashMap<String, String>> parseData(JSONArray jsondata, String idequipo, int calendars) {
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		String month;
		
		try {
			for ( int j = 0; j < jsondata.length(); j++ ) {
				JSONObject c = jsondata.getJSONObject(j);

				String fecha = c.getString(TAG_FECHA);
				// The month is the second "/"-separated part of fecha. For example, "15/03/2014"
				// gives "03", which parses to 3 and is decremented to 2, so it matches calendars
				// == 2. A date without "/" throws ArrayIndexOutOfBoundsException, and a
				// non-numeric month throws NumberFormatException. The catch block handles neither,
				// so both reach the caller.
				month = fecha.split("/")[1];
                int mess = Integer.parseInt(month);
                mess--;
                Log.i ("CALENDAR",Integer.toString(mess));
				// "000" skips the team filter, so every game in the month is returned.
				if (idequipo.equals("000")) {
							if (calendars == mess) {						
								String idhome = c.getString(TAG_IDHOME);
								String idvisitor = c.getString(TAG_IDVISITOR);
								String idjuego = c.getString(TAG_CODIGO42);
					
								String visitor = c.getString(TAG_VISITOR);
								String home = c.getString(TAG_HOME);
								String homeimg = c.getString(TAG_HOMEIMG);
								String estadio = c.getString(TAG_ESTADIO);
								String horajuego = c.getString(TAG_HORA);
								String visitorimg = c.getString(TAG_VISITORIMG);
								String estatus = c.getString("estatus");
								String cuarto = c.getString(TAG_CUARTO); 
								String codigo42 = c.getString(TAG_XML); 
								String puntos = c.getString("pts");
								
								HashMap<String, String> map = new HashMap<String, String>();
	
								map.put(TAG_CODIGO42, idjuego);
								map.put(TAG_HOME, home);
								map.put(TAG_VISITOR, visitor);
								map.put(TAG_ESTADIO, estadio);
								map.put(TAG_FECHA, fecha);
								map.put(TAG_HORA, horajuego);
								map.put(TAG_IDHOME, idhome);
								map.put(TAG_IDVISITOR, idvisitor);
								map.put(TAG_XML, codigo42);
								map.put(TAG_HOMEIMG, homeimg);
								map.put(TAG_VISITORIMG, visitorimg);
								map.put(TAG_CUARTO, cuarto); 
								map.put("pts", puntos);
								map.put("estatus", estatus);
								
								// adding HashList to ArrayList
								contactList.add(map);
							}			
				} else {
						// Only the two ids are read before the team test, so games of other teams
						// never need the remaining fields, and a missing field there cannot abort
						// the scan.
						if (calendars == mess) {
							
						String idhome = c.getString(TAG_IDHOME);
						String idvisitor = c.getString(TAG_IDVISITOR);			

							if (idequipo.equals(idhome) || idequipo.equals(idvisitor)) {			
								String idjuego = c.getString(TAG_CODIGO42);
								String visitor = c.getString(TAG_VISITOR);
								String home = c.getString(TAG_HOME);
								String estadio = c.getString(TAG_ESTADIO);
								String horajuego = c.getString(TAG_HORA);
								String homeimg = c.getString(TAG_HOMEIMG);
								String codigo42 = c.getString(TAG_XML); 
								String visitorimg = c.getString(TAG_VISITORIMG);
								String cuarto = c.getString("cuarto");
								String estatus = c.getString("estatus");
								String puntos = c.getString("pts");
	
								HashMap<String, String> map = new HashMap<String, String>();
	
								map.put(TAG_CODIGO42, idjuego);
								map.put(TAG_HOME, home);
								map.put(TAG_VISITOR, visitor);
								map.put(TAG_ESTADIO, estadio);
								map.put(TAG_FECHA, fecha);
								map.put(TAG_HORA, horajuego);
								map.put(TAG_IDHOME, idhome);
								map.put(TAG_IDVISITOR, idvisitor);
								map.put(TAG_HOMEIMG, homeimg);
								map.put(TAG_XML, codigo42);
								map.put(TAG_VISITORIMG, visitorimg);
								map.put("cuarto", cuarto);
								map.put("estatus", estatus);
								map.put("pts", puntos);
								
								// adding HashList to ArrayList
								contactList.add(map);
					}
				}
			}
			}
		} catch (JSONException e) {
			// Entries added before the failing one remain in the returned list.
			e.printStackTrace();
		}
		return contactList;
	}
}
