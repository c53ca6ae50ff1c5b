/*
 * Reads stadium records from a JSON array in two ways. parseData builds one map per stadium from
 * its descriptive fields. parseDataDetail returns the ticket types and prices of the stadium whose
 * id matches. In both methods a JSONException stops parsing and returns the maps built so far.
 */
package com.brabetec.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse_Estadios {
	
	public Parse_Estadios() {	
	}
	
	public ArrayList<HashMap<String, String>> parseData(JSONArray jsondata) {
		
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		
		try {
			for( int k = 0; k < jsondata.length(); k++) {				
				// A fresh map is created per element, so no fields carry over from one stadium to
				// the next.
				HashMap<String, String> map = new HashMap<String, String>();				
				JSONObject d = jsondata.getJSONObject(k);				
				String id = d.getString("id");
				String nombre = d.getString("nombre");
				String  ciudad = d.getString("ciudad");		
				String equipo = d.getString("equipo");
				String capacidad = d.getString("capacidad");
				// The output keys match the JSON field names exactly, "descripcionlarga" and the
				// others alike.
				String descipcionlarga = d.getString("descripcionlarga");
				String descipcioncorta = d.getString("descripcioncorta");
				String imagengrande = d.getString("imagengrande");
				String imagenpequena = d.getString("imagenpequena");				

						map.put("id", id);
						map.put("nombre", nombre);
						map.put("ciudad", ciudad);
						map.put("capacidad", capacidad);
						map.put("equipo", equipo);
						map.put("descripcionlarga", descipcionlarga);
						map.put("descripcioncorta", descipcioncorta);
						map.put("imagengrande", imagengrande);
						map.put("imagenpequena", imagenpequena);
			 				
						contactList.add(map);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contactList;
		
	}
	
	/**
	 * Matching is by exact string equality on "id". With no match the list is empty; if several
	 * entries share the id, their ticket types are appended one after another.
	 */
	public ArrayList<HashMap<String, String>> parseDataDetail(JSONArray jsondata,String id_estadio) {
	
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		
		try {
			for( int k = 0; k < jsondata.length(); k++) {				
				JSONObject d = jsondata.getJSONObject(k);				
				// Every entry's id is read before comparing, so an entry lacking "id" ends the
				// scan even when the wanted stadium comes later.
				String id = d.getString("id");
						
				if (id_estadio.equals(id)) {
					JSONArray tipos = d.getJSONArray("tiposdeentrada");
					
					for( int l = 0; l < tipos.length(); l++) {
						HashMap<String, String> map = new HashMap<String, String>();					
						JSONObject e = tipos.getJSONObject(l);
						String tiponombre = e.getString("tiponombre");
						String precio = e.getString("precio");
						
							map.put("tiponombre", tiponombre);
							map.put("precio", precio);
				 				
							// Each ticket type becomes one map with only its name and price, and
							// the stadium id is not included.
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
