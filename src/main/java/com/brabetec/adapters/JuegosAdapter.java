/*
 * Feeds a list of games to a ListView, where each game is a string map read by key. getView picks
 * one of two row layouts from the "estatus" value. Rows with "-" or "Demorado" (in any case) show
 * the weekday, which getDiaSemana works out from "fecha", plus the "hora" text. All other rows
 * show the score split from "pts" and a period image chosen by "cuarto". Both layouts then get the
 * venue or status caption and two team logos, loaded through the one ImageLoader the adapter owns.
 */
package com.brabetec.adapters;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class JuegosAdapter extends BaseAdapter{

    private Activity activity;
    /**
     * Rows are read from this list by position on every call, so getCount and getView reflect
     * changes its owner makes to it; a row needs the keys its layout branch reads.
     */
    private ArrayList<HashMap<String, String>> data;
    /**
     * Each adapter keeps its own, from its own activity, and lets it go with the adapter.
     */
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    private AudioManager audioManager;
    String audios;
    AsyncTask<Void, Void, Void> mRegisterTask;
    public static ImageButton buttonPlay;
    public static ImageButton buttonStopPlay;
    public static ProgressBar playSeekBar;
    public JuegosAdapter(Activity a, ArrayList<HashMap<String, String>> d)
    {
        activity = a;
        data = d;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every logo in this adapter goes through this one loader, built on the application
        // context and given the app icon as its default image.
        imageLoader = new ImageLoader(a.getApplicationContext());
        imageLoader.setImageDefault(R.drawable.icon_brabetec);
    }
    public int getCount() {
        return data.size();
    }
    public Object getItem(int position) {
        // Returns the position itself, not the game map, so a caller that wants the game must
        // index data.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }



    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi;

        // The empty map is replaced at once by the row at this position; only the result of
        // data.get is used.
        HashMap<String, String> content = new HashMap<String, String>();
        content = data.get(position);

        String estatus = content.get("estatus");

        // Games not started yet (or delayed) show date and time; the rest show the score
        if(estatus.equals("-") || estatus.equalsIgnoreCase("Demorado")){
            // convertView is not reused here; each call inflates a new row of the layout chosen
            // for this status.
            vi = inflater.inflate(R.layout.list_item_juegos, null);
            TextView hora = (TextView)vi.findViewById(R.id.calendar_hora);
            TextView diatxt = (TextView)vi.findViewById(R.id.calendar_ciudad);

            // Calendar's day number, 1 to 7, is turned into a name by LibFechas.diasselect and
            // shown in upper case; "fecha" must be in dd/MM/yyyy form.
            int dia = getDiaSemana(content.get("fecha"));
            String diasemana = LibFechas.diasselect(dia);
            diatxt.setText(diasemana.toUpperCase());

            hora.setText(content.get("hora"));
        } else {
            vi = inflater.inflate(R.layout.list_item_juegos_2, null);
            TextView pts_home = (TextView)vi.findViewById(R.id.pts_home);
            TextView pts_visi = (TextView)vi.findViewById(R.id.pts_visi);

            ImageView cuarto = (ImageView)vi.findViewById(R.id.bgvs);

            String puntos = content.get("pts");
            // The visitor score comes first: "78,85" puts 78 in pts_visi and 85 in pts_home, while
            // a value with no comma makes index 1 throw ArrayIndexOutOfBoundsException.
            String [] pts_teams = puntos.split(",");
            pts_visi.setText(pts_teams[0]);
            pts_home.setText(pts_teams[1]);

            // Values "1" to "4" pick the four period backgrounds and "5" picks the extra-time one.
            // The checks are separate ifs, but at most one can match, and any other value leaves
            // the layout's own image in place.
            String cuarto_value = content.get("cuarto");
            if(cuarto_value.equals("1") ){
                cuarto.setImageResource(R.drawable.bg_primero);
            }
            if(cuarto_value.equals("2") ){
                cuarto.setImageResource(R.drawable.bg_segundo);
            }
            if(cuarto_value.equals("3") ){
                cuarto.setImageResource(R.drawable.bg_tercer);
            }
            if(cuarto_value.equals("4") ){
                cuarto.setImageResource(R.drawable.bg_cuarto);
            }
            if(cuarto_value.equals("5") ){
                cuarto.setImageResource(R.drawable.bg_tiempo_extra);
            }
        }

        // These views exist in both layouts, which is why they are looked up after the branch.
        TextView hideminuto = (TextView)vi.findViewById(R.id.minutohide);
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.calendar_bghome);//Logo Home
        ImageView thumb_image2=(ImageView)vi.findViewById(R.id.calendar_bgvisi);//Logo Visitante

        TextView estadio = (TextView)vi.findViewById(R.id.calendar_estadio);

        estadio.setText(content.get("gimnasio").toUpperCase());
        hideminuto.setText(content.get("minutoaminuto"));
        imageLoader.DisplayImage(content.get("homeimg"), thumb_image);
        imageLoader.DisplayImage(content.get("visitorimg"), thumb_image2);

        // "Finalizado", "Suspendido" and "Demorado" replace the venue with the status word. This
        // match is case-sensitive, while the layout choice above ignores case, so "demorado" gets
        // the date layout but keeps the venue caption.
        if(estatus.equals("Finalizado")){
            estadio.setText("Finalizado");
        } else if(estatus.equals("Suspendido")){
            estadio.setText("Suspendido");
        } else if(estatus.equals("Demorado")){
            estadio.setText("Demorado");
        } else {
            estadio.setText(content.get("gimnasio").toUpperCase());
        }
        return vi;
    }

    /**
     * Parses a dd/MM/yyyy string with the default locale and time zone and returns
     * Calendar.DAY_OF_WEEK. If parsing fails, the stack trace is printed and fechaActual is still
     * null when it reaches setTime.
     */
    public int getDiaSemana(String fecha){
        int diaSemana = 0;
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Date fechaActual=null;
        try {
            fechaActual = df.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar fechaCalendario = new GregorianCalendar();
        fechaCalendario.setTime(fechaActual);
        diaSemana = fechaCalendario.get(Calendar.DAY_OF_WEEK);
      /*
      1 - DOMINGO
      2 - LUNES
      3 - MARTES
      4 - MIERCOLES
      5 - JUEVES
      6 - VIERNES
      7 - SABADO */

        return diaSemana;
    }
}
