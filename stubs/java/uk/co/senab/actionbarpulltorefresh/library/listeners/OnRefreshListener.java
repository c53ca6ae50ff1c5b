/*
 * Replacement for ActionBar-PullToRefresh's listener (no registry serves that library): told
 * when a pull down starts a refresh.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

	void onRefreshStarted(View view);
}
