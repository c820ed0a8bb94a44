/*
 * Wraps an ExpandableListView in the pull-to-refresh shell and gives it android.R.id.list so
 * list-based activities find it.
 */
package com.torvodor.yoop.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可刷新的 ExpandableListView; id 为 android.R.id.list, ExpandableListActivity 用它作列表
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		// The list is built from the wrapper's own attrs, so list attributes written on the
		// wrapper in the layout apply to it.
		ExpandableListView lv = new ExpandableListView(context, attrs);
		// Overrides the id the list read from those same attrs, so the layout's id stays on the
		// wrapper alone.
		lv.setId(android.R.id.list);
		return lv;
	}
}
