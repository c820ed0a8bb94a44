/*
 * Horizontal row that stays in sync with the other rows through a static reference to the
 * activity; the activity records which row is touched and receives that row's scroll offsets.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.torvodor.yoop.zdb.HomeQuickOrderActivity;

/**
 * 快速订货表格的横向滚动行: 手指拖动的那一行把滚动位置交给 hFragment, 由它让表头和其他行跟着滚
 */
public class CHScrollView extends HorizontalScrollView {
	/**
	 * Static and shared by all rows. It must be set before the rows can sync; while it is null,
	 * every row scrolls on its own.
	 */
	public static HomeQuickOrderActivity hFragment;

	public CHScrollView(Context context) {
		super(context);
	}

	public CHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 记下正被触摸的行
		if (hFragment != null) {
			hFragment.setmTouchView(this);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 只有被触摸的行带动其他行, 跟随滚动的行不再转发
		if (hFragment != null && hFragment.getmTouchView() == this) {
			hFragment.onScrollChanged(l, t, oldl, oldt);
		} else {
			super.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
