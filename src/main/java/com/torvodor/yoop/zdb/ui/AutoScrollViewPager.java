/*
 * Drives page changes with one Runnable that re-posts itself on the view's own message queue; it
 * is started on attach and removed on detach.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager: 显示在窗口上时每隔 interval 毫秒翻到下一页, 末页后回到首页; 手指按住时不翻
 */
public class AutoScrollViewPager extends ViewPager {
	private long interval = 4000;
	private boolean touching;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// With no adapter or fewer than two pages, the flip is skipped but the task still
			// reschedules. With 3 pages, page 2 wraps to (2+1)%3 = 0.
			if (!touching && getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
			}
			postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing the task first keeps a repeated attach from queuing a second copy, which would
		// double the flip rate.
		removeCallbacks(scrollTask);
		postDelayed(scrollTask, interval);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Every action but UP and CANCEL, MOVE included, keeps touching true, so ticks skip the
		// flip while a finger is down.
		touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		return super.dispatchTouchEvent(ev);
	}
}
