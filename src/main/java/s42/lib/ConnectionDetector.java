package s42.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	/** Keeps nothing: each check asks the context it is handed. */
	public ConnectionDetector(Context context) {
	}

	/** True when the active network is connected. */
	public boolean hasInternet(Context contexto) {
		ConnectivityManager cm = (ConnectivityManager) contexto
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo red = cm.getActiveNetworkInfo();
		return red != null && red.isConnected();
	}
}
