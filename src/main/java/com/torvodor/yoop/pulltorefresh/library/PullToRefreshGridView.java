/*
 * Wraps a GridView in the pull-to-refresh shell, building it from the wrapper's layout attributes.
 */
package com.torvodor.yoop.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 可刷新的 GridView(列数等 GridView 属性写在本控件的布局里)
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gv = new GridView(context, attrs);
		// The grid read the layout's id from the same attrs; clearing it leaves that id on the
		// wrapper only.
		gv.setId(View.NO_ID);
		return gv;
	}
}
