/*
 * Builds calendar rows for games, each a map of string fields. getView picks the layout from
 * "estatus": "-" or "Demorado" (any case) gives the upcoming-game layout with weekday, short date
 * and time; any other value gives the score layout with points and a quarter badge. Both layouts
 * then get the stadium label and team logos. For finished, suspended or delayed games, the status
 * word replaces the stadium name. getDiaSemana turns a "dd/MM/yyyy" date into a Calendar day of
 * week, and LibFechas.diasselect turns that number into a name.
 */
package com.brabetec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.brabetec.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import s42.general.imageloader.ImageLoader;
import s42.lib.LibFechas;

public class CalendarioAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
	/**
	 * Created with the application context, so each adapter has its own loader.
	 */
	public ImageLoader imageLoader;

	public CalendarioAdapter(Activity a,ArrayList<HashMap<String, String>> d) {
		activity = a;
		data=d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader=new ImageLoader(activity.getApplicationContext());
		imageLoader.setImageDefault(R.drawable.icon_brabetec);
	}

	public int getCount() {
		return data.size();
	}	
	/**
	 * Returns the position itself, not the row's map.
	 */
	public Object getItem(int position) {
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Inflates a fresh row on every call and does not use convertView.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi;
		HashMap<String, String> juego = new HashMap<String, String>();
		juego = data.get(position);	
		String estatus = juego.get("estatus");
		
			// This test ignores case, but the label check below compares "Demorado" exactly. A
			// value "DEMORADO" gets this layout but shows the upper-cased stadium name.
			if (estatus.equals("-")||(estatus.equalsIgnoreCase("Demorado"))){
					vi=inflater.inflate(R.layout.list_item_calendar, null);
					
						TextView hora 		=(TextView) vi.findViewById(R.id.calendar_hora);
						TextView fechahide 	=(TextView) vi.findViewById(R.id.fechahide); 
						TextView calendar_fecha	=(TextView) vi.findViewById(R.id.calendar_fecha); 
						TextView hideminuto =(TextView) vi.findViewById(R.id.minutohide);
									
								
									// Calendar numbering runs from 1 for Sunday to 7 for Saturday.
									int dia = getDiaSemana(juego.get("fecha"));
									String diasemana=LibFechas.diasselect(dia);
									
									// Keeps the first five characters of "dd/MM/yyyy", which is
									// the "dd/MM" part, behind the upper-cased weekday name.
									String short_date=juego.get("fecha").substring(0,5);
									calendar_fecha.setText(diasemana.toUpperCase() + " " + short_date);
									
									hora.setText(juego.get("hora"));
		
									fechahide.setText(juego.get("fecha"));
									hideminuto.setText(juego.get("minutoaminuto"));
									
			}else{
					vi=inflater.inflate(R.layout.list_item_juegos_2, null);
					
						TextView pts_home			=(TextView) vi.findViewById(R.id.pts_home);
						TextView pts_visi 			=(TextView) vi.findViewById(R.id.pts_visi); 
						ImageView cuarto 			= (ImageView) vi.findViewById(R.id.bgvs);
						TextView hideminuto =(TextView) vi.findViewById(R.id.minutohide);
						
								String puntos = juego.get("pts");
								// "pts" is "visitor,home", split the same way as in the live
								// screen.
								String[] pts_teams = puntos.split(",");
								
						pts_visi.setText(pts_teams[0]);
						pts_home.setText(pts_teams[1]);
			
						hideminuto.setText(juego.get("minutoaminuto"));
						
									// "1" to "4" choose the quarter images and "5" the overtime
									// image. Any other value keeps the layout's own image.
									String cuarto_value=juego.get("cuarto");
									
									if(cuarto_value.equals("1")){
										cuarto.setImageResource(R.drawable.bg_primero);
									}
									if(cuarto_value.equals("2")){
										cuarto.setImageResource(R.drawable.bg_segundo);
									}
									if(cuarto_value.equals("3")){
										cuarto.setImageResource(R.drawable.bg_tercer);
									}
									if(cuarto_value.equals("4")){
										cuarto.setImageResource(R.drawable.bg_cuarto);
									}			
									if(cuarto_value.equals("5")){
										cuarto.setImageResource(R.drawable.bg_tiempo_extra);
									}			
					
			}
			
		TextView estadio				=(TextView) vi.findViewById(R.id.calendar_estadio); 
		ImageView thumb_image 	=(ImageView) vi.findViewById(R.id.calendar_bghome); 
		ImageView thumb_image2 	=(ImageView) vi.findViewById(R.id.calendar_bgvisi);
		
				// Upper-cases the stadium name; the chain below overwrites it for three statuses.
				estadio.setText(juego.get("estadio").toUpperCase());
				imageLoader.DisplayImage(juego.get("homeimg"), thumb_image);
				imageLoader.DisplayImage(juego.get("visitorimg"), thumb_image2);
				
				if(estatus.equals("Finalizado")){
					estadio.setText("Finalizado");
				}else if(estatus.equals("Suspendido")){
					estadio.setText("Suspendido");
				}else if(estatus.equals("Demorado")){
					estadio.setText("Demorado");
				}else{
					estadio.setText(juego.get("estadio").toUpperCase());
				}

			return vi;
	}
	
	/**
	 * Maps Calendar day numbers 1 to 7 to Spanish names starting with Sunday. Any other number
	 * gives an empty string.
	 */
	public String diadelasemana(int dia){
		String dias = "";
		switch(dia){
			case 1:
				dias="Domingo"; 
				break; 
		
			case 2:
				dias="Lunes"; 
				break; 
			
			case 3:
				dias="Martes"; 
				break; 
			
			case 4:
				dias="Miercoles"; 
				break; 
			
			case 5:
				dias="Jueves"; 
				break; 
			
			case 6:
				dias="Viernes"; 
				break; 
			
			case 7:
				dias="Sabado"; 
				break; 
			}
		
		return dias;
	}
	
	/**
	 * Parses with the default locale and time zone and returns DAY_OF_WEEK in the range 1 to 7. A
	 * ParseException only prints a stack trace.
	 */
	public int getDiaSemana(String fecha) {
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		Date fechaActual = null;

		try {

			fechaActual =  df.parse(fecha);
		} catch (ParseException e) {
			
			e.printStackTrace();
		}

		GregorianCalendar fechaCalendario = new GregorianCalendar();
		fechaCalendario.setTime(fechaActual);
		int diaSemana = fechaCalendario.get(Calendar.DAY_OF_WEEK);
		
		return diaSemana;
	}
}
