/*
 * Replacement for ActionBar-PullToRefresh's set-up builder (its only served version, 0.5, has not
 * this class): from(activity).allChildrenArePullable().listener(l).setup(layout) hands the
 * listener to the layout.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

	private OnRefreshListener listener;

	public static ActionBarPullToRefresh from(Activity activity) {
		return new ActionBarPullToRefresh();
	}

	/** Every child of the layout takes part in the pull, as the only mode here. */
	public ActionBarPullToRefresh allChildrenArePullable() {
		return this;
	}

	public ActionBarPullToRefresh listener(OnRefreshListener listener) {
		this.listener = listener;
		return this;
	}

	public void setup(PullToRefreshLayout layout) {
		layout.setOnRefreshListener(listener);
	}
}
