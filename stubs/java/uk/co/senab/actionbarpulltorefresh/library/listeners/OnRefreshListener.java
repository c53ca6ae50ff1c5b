/*
 * Replacement for ActionBar-PullToRefresh's listener (its only served version, 0.5, has not this
 * interface): told
 * when a pull down starts a refresh.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

	void onRefreshStarted(View view);
}
