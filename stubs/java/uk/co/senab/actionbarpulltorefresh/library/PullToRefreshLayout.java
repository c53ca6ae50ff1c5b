/*
 * Replacement for ActionBar-PullToRefresh's layout (its only served version, 0.5, has not this
 * class). A pull down on its content, while nothing in it can scroll further up, starts one
 * refresh; it lasts, and no other starts, until setRefreshComplete().
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {

	private final int slop;
	private final float distancia;
	private OnRefreshListener listener;
	private boolean refrescando;
	private boolean arrastrando;
	private float inicioY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		distancia = 80 * getResources().getDisplayMetrics().density;
	}

	void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * This only clears the flag, with no header or progress bar to hide. In the library, the
	 * layout shows a header in the action bar during a refresh and hides it when the refresh
	 * completes.
	 */
	public void setRefreshComplete() {
		refrescando = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			inicioY = ev.getY();
			arrastrando = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null
				&& ev.getY() - inicioY > slop && !puedeSubir(this)) {
			arrastrando = true;
		}
		return arrastrando;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			inicioY = ev.getY();
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && !refrescando
				&& ev.getY() - inicioY > distancia) {
			refrescando = true;
			listener.onRefreshStarted(this);
		}
		return listener != null;
	}

	private static boolean puedeSubir(View vista) {
		if (vista.canScrollVertically(-1)) {
			return true;
		}
		if (vista instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) vista;
			for (int i = 0; i < grupo.getChildCount(); i++) {
				if (puedeSubir(grupo.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}
}
