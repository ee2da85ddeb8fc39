// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a refreshable view whose header row tells whether a refresh runs. A pull
 * (pullDownToRefresh / pullUpToRefresh) starts the refresh and calls the listener, as the gesture
 * does; the owner ends it with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		/**
		 * The library's Mode also has DISABLED and MANUAL_REFRESH_ONLY; this stub has only the
		 * three pull modes.
		 */
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	static final String PULL_LABEL = "Pull to refresh...";
	static final String REFRESHING_LABEL = "Loading...";

	protected final TextView header;
	private final T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean refreshing;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 10, 0, 10);
		header.setText(PULL_LABEL);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Shows the refreshing state without calling the listener.
	 */
	public final void setRefreshing() {
		refreshing = true;
		header.setText(REFRESHING_LABEL);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setText(PULL_LABEL);
	}

	/**
	 * What pulling the list down from its top does: ignored while a refresh runs or when the
	 * mode does not allow it.
	 */
	public final void pullDownToRefresh() {
		pull(Mode.PULL_FROM_START);
	}

	/**
	 * What pulling the list up from its end does (modes PULL_FROM_END and BOTH).
	 */
	public final void pullUpToRefresh() {
		pull(Mode.PULL_FROM_END);
	}

	private void pull(Mode from) {
		if (refreshing || (mode != Mode.BOTH && mode != from))
			return;
		setRefreshing();
		if (onRefreshListener2 != null) {
			if (from == Mode.PULL_FROM_START)
				onRefreshListener2.onPullDownToRefresh(this);
			else
				onRefreshListener2.onPullUpToRefresh(this);
		} else if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}
}
