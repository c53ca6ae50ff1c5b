package s42.lib;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens every link in the same WebView instead of the browser.
 */
public class myWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
