/*
 * Returns the gallery images of the single entry at index posi in the object's "jsondata" array,
 * as maps keyed "imagen". Any posi outside the array, including a negative one, gives an empty
 * list. A JSONException keeps the images added before it.
 */
package com.brabetec.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse_Chicas_Detail {
	
public Parse_Chicas_Detail () {	
	}
	
public ArrayList<HashMap<String, String>> parseData(JSONObject jsondata,int posi) {
		
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
	
		try {
			JSONArray jsondato = jsondata.getJSONArray("jsondata");				
			for(int j = 0; j < jsondato.length(); j++){
				JSONObject c = jsondato.getJSONObject(j);	
				
				// The value is discarded, but an entry without "id" still throws here and ends the
				// whole scan, even before posi is reached.
				c.getString("id");
				
				// Entries before and after posi are only checked for "id", and their galleries are
				// never read.
				if (j == posi) {	
					JSONArray jsongrupo = c.getJSONArray("galeria");
					
					for(int k = 0; k < jsongrupo.length(); k++){
						JSONObject d = jsongrupo.getJSONObject(k);							
						String img_chica = d.getString("imagen");
						HashMap<String, String> map = new HashMap<String, String>();
						
						// adding each child node to HashMap key => value
						map.put("imagen", img_chica);
								
						// adding HashList to ArrayList
						contactList.add(map);
					}
				}				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contactList;
	}
}
