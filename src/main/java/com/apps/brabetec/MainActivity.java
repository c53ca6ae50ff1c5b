/*
 * Hosts the app's navigation drawer and a rotating ad banner. onCreate sets up the action bar, the
 * local cache and the default push fields, and fills the left drawer with menu titles and icons.
 * Tapping an entry calls selectItem, which swaps one of nine pre-built fragments into
 * content_frame. Opening either drawer closes the other one. onCreate also requests ad data
 * through ConexionHTTP, with this activity as the DataCallback. callback caches the JSON and
 * starts a Timer that shows the next ad image every 4 seconds and points its tap at that ad's URL,
 * and onDestroy cancels that timer. onStart and onStop open and close an Analytics session.
 */
package com.apps.brabetec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brabetec.adapters.MenuListAdapter;
import com.brabetec.fragments.AcercadeFragment;
import com.brabetec.fragments.CalendarioFragment;
import com.brabetec.fragments.ChicasFragment;
import com.brabetec.fragments.EstadiosFragment;
import com.brabetec.fragments.JuegosFragment;
import com.brabetec.fragments.PosicionesFragment;
import com.brabetec.fragments.WebViewFragment;
import com.brabetec.fragments.WebViewNoticias;
import com.brabetec.fragments.WebViewParalela;
import com.brabetec.parser.Parse_Publicidad;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import s42.conexion.ConexionHTTP;
import s42.conexion.DataCallback;
import s42.general.imageloader.ImageLoader;
import s42.lib.AlmacenamientoLocal;
import s42.lib.Analytics;
import s42.lib.Configuracion;
import s42.lib.PublicidadImage;

public class MainActivity extends SherlockFragmentActivity implements
		DataCallback {
	final Context context = this;

	private ActionBar actionBar;
	private AlmacenamientoLocal cache;
	ImageView publicity;

	// variables gcm
	public static final String PROPERTY_REG_ID = "registration_id";
	AsyncTask<Void, Void, Void> mRegisterTask;

	/**
	 * Solo los mensajes enviados con este ProjectID podrán enviar mensajes a
	 * esta app.
	 */
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Etiqueta para usar en este log.
	 */
	static final String TAG = "Mundial Canal";

	// variables de publicidad
	ArrayList<PublicidadImage> imageList;
	public ImageLoader imageLoader;
	/**
	 * Index of the next ad to show, reset to 0 by cargadepublicidad and after the last ad.
	 */
	int z;
	/**
	 * Ad rotation timer created in cargadepublicidad and cancelled in onDestroy.
	 */
	Timer t;

	// paser publicidad
	Parse_Publicidad mParse;
	/**
	 * Static push settings, reset to their defaults each time onCreate runs.
	 */
	public static String plataformapush;
	public static String accionpush;
	public static String statuspush;
	public static String idteam;
	// Intent para mostrar mensajes en la UI .
	static final String DISPLAY_MESSAGE_ACTION = "s42.proyectos.mundialfutbol.MainActivity";

	// Parámetro intent para el mensaje..
	static final String EXTRA_MESSAGE = "message";

	// Menu
	String[] title;
	/**
	 * Nine drawables, in the order selectItem's cases 0 to 8 use for their fragments.
	 */
	int[] icon;

	// Menu lateral izquierdo
	MenuListAdapter mMenuAdapter;
	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;

	// Menu derecho
	private ListView mDrawerListR;

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with finalizarSesion in onStop, so each visible period of the activity is one
		// session.
		Analytics.iniciarSesion(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.finalizarSesion(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ad timer holds this activity and its views: it ends with them.
		if (t != null) {
			t.cancel();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_main);

		// Relaxes the thread policy so that disk and network calls on the main thread are not
		// flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		mParse = new Parse_Publicidad();
		
		imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.setImageDefault(0);
		// Customizing the action bar
		actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.header));

		// Local store where callback keeps the last ad JSON under "Publicidad".
		cache = new AlmacenamientoLocal(this);

		Analytics.LogEvent("MainActivity");
		
		// definimos variables para el push deafault
		plataformapush = "Android";
		accionpush = "Grabar";
		statuspush = "0"; // Pordefecto notificaciones desactivadas
		idteam = "0";

		title = getResources().getStringArray(R.array.menu);
		icon = new int[] { R.drawable.icon_juegos, R.drawable.icon_tabla,
				R.drawable.icon_estadio, R.drawable.icon_calendario,
				R.drawable.icon_estadisticas, R.drawable.icon_noticias,
				R.drawable.icon_paralela, R.drawable.icon_liga,
				R.drawable.icon_chicas };

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		publicity = (ImageView) findViewById(R.id.publicidad);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mMenuAdapter = new MenuListAdapter(this, title, icon);
		mDrawerList.setAdapter(mMenuAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		mDrawerListR = (ListView) findViewById(R.id.rigth_drawer);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			/** Llamado cuando un cajon ha cerrado. */
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {

				// Only one drawer stays open: opening the left one closes the right one, and the
				// reverse.
				switch (drawerView.getId()) {

				case R.id.left_drawer:
					boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerListR);
					if (drawerOpen) {
						mDrawerLayout.closeDrawer(mDrawerListR);
					}
					break;

				case R.id.rigth_drawer:
					boolean drawerOpenl = mDrawerLayout.isDrawerOpen(mDrawerList);
					if (drawerOpenl) {
						mDrawerLayout.closeDrawer(mDrawerList);
					}
					break;

				}

				invalidateOptionsMenu();
			}

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// savedInstanceState is null only on the first creation. After a recreation, the fragment
		// manager brings back the shown fragment instead of it being reset to the first entry.
		if (savedInstanceState == null) {
			selectItem(0);
		}

		try {

			// Registro de AsynTask para imagen de publicidad...
			ConexionHTTP.getWebData(Configuracion.getPublicidad(), this);

		} catch (IOException e) {

			e.printStackTrace();
			Analytics.logError("JSONget Publicidad", e.getMessage(),
					e.getCause());
		}

	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {

		// The Up arrow toggles the left drawer. Other items go to the default handling.
		if (item.getItemId() == android.R.id.home) {

			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {// Izquierdo
				mDrawerLayout.closeDrawer(mDrawerList);
			}

			else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		}

		return super.onOptionsItemSelected(item);

	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);

		}
	}

	/**
	 * Each fragment is created once with the activity and reused, so returning to an entry shows
	 * the same instance.
	 */
	Fragment fragment1 = new JuegosFragment();
	Fragment fragment2 = new PosicionesFragment();
	Fragment fragment3 = new EstadiosFragment();
	Fragment fragment4 = new CalendarioFragment();
	Fragment fragment5 = new WebViewFragment();
	Fragment fragment6 = new WebViewNoticias();
	Fragment fragment7 = new WebViewParalela();
	Fragment fragment8 = new AcercadeFragment();
	Fragment fragment9 = new ChicasFragment();

	/**
	 * Replaces the content with the fragment for the tapped row. A position outside 0 to 8 commits
	 * an empty transaction but still checks the row and closes the drawer.
	 */
	private void selectItem(int position) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		switch (position) {
		case 0:
			ft.replace(R.id.content_frame, fragment1);
			break;
		case 1:
			ft.replace(R.id.content_frame, fragment2);
			break;
		case 2:
			ft.replace(R.id.content_frame, fragment3);
			break;
		case 3:
			ft.replace(R.id.content_frame, fragment4);
			break;
		case 4:
			ft.replace(R.id.content_frame, fragment5);
			break;
		case 5:
			ft.replace(R.id.content_frame, fragment6);
			break;
		case 6:
			ft.replace(R.id.content_frame, fragment7);
			break;
		case 7: 
			ft.replace(R.id.content_frame, fragment8);
			break;
		case 8:
			ft.replace(R.id.content_frame, fragment9);
			break;

		default:
			break;
		}
		ft.commit();
		mDrawerList.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Matches the drawer icon to the drawer's restored open or closed state.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lets the toggle refresh its state after a configuration change such as rotation.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// On estadísticas, Back walks the WebView's history before the activity is left.
		if (fragment5.isVisible()) {
			((WebViewFragment) fragment5).myOnKeyDown(KeyEvent.KEYCODE_BACK);
			return;
		}
		// selectItem's transactions are not added to the back stack, so on their own they leave
		// the count at 0 and Back leaves the activity.
		FragmentManager manager = getSupportFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			manager.popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void callback(String data) {
		// Null, empty or any reply containing "Exception" counts as a failed fetch and is ignored.
		if (data != null && !data.equals("") && data.indexOf("Exception") < 0) {
			try {
				JSONArray jsondata = new JSONArray(data);
				String cachedatos = jsondata.toString();
				// The reply is stored as re-serialised JSON text.
				cache.setVariablePermanente("Publicidad", cachedatos);
				
				cargadepublicidad(jsondata);
				

			} catch (Exception ex) {
				Analytics.logError("JuegosFragment.callback()",
						ex.getMessage(), ex.getCause());
			}
		}
	}

	private void cargadepublicidad(JSONArray jsondata) {
		
		// Starts a fresh timer and restarts the rotation from the first ad.
		t = new Timer();
		z = 0;
		imageList = new ArrayList<PublicidadImage>();
		imageList = mParse.parseData(jsondata);
		// The first tick runs at once, then one every 4000 ms. With 3 ads, ticks at 0, 4 and 8
		// seconds show ads 0, 1 and 2. The tick at 12 seconds finds z equal to 3, resets it and
		// shows nothing, and the tick at 16 seconds shows ad 0 again.
		t.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				if (z < imageList.size()) {
					// z is read and advanced on the timer's thread alone, so ticks that pile up
					// behind a busy main thread never run past the end of the list.
					final int actual = z++;
					runOnUiThread(new Runnable() {

						public void run() {
							// actual is fixed per tick, so the UI runnable shows the ad chosen
							// when it was scheduled, even if z has moved on since.
							PublicidadImage pubImage = imageList.get(actual);
							String image = pubImage.getImage();
							imageLoader.DisplayImage(image, publicity);
							// The listener is set again on every image, so a tap opens the page
							// of the ad on show.
							publicity.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
								    	Intent i = new Intent(Intent.ACTION_VIEW);
								    	// Opens the ad's URL in whatever app handles ACTION_VIEW
								    	// for it.
								    	i.setData(Uri.parse(pubImage.getUrl()));
								    	startActivity(i);
									
								}
							});
							
						}

					});
				} else {

					// The reset tick shows no image, so the last ad stays up for one extra period.
					z = 0;
				}

			}
		}, 0, 4000);

		
	
	}

	
}
