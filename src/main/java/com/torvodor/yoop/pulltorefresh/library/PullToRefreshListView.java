/*
 * Wraps a ListView in the pull-to-refresh shell with the id android.R.id.list and exposes
 * setAdapter on the wrapper.
 */
package com.torvodor.yoop.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		// Replaces the id the list read from the wrapper's attrs, so the wrapper alone keeps the
		// layout's id.
		lv.setId(android.R.id.list);
		return lv;
	}

	/**
	 * Sets the adapter on the inner list, which is where end detection reads its row counts.
	 */
	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}
