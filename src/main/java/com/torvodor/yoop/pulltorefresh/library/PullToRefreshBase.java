/*
 * A subclass supplies the list through createRefreshableView, which the constructor calls. The
 * base then installs its own scroll listener on that list, passes each scroll event on to the
 * caller's listener, and fires a pull-up refresh when the list first reaches its end. mRefreshing
 * is the one gate for both refresh paths: callRefresh sets it, and only onRefreshComplete clears
 * it. The empty view and the list are swapped inside this layout rather than replaced from
 * outside.
 */
package com.torvodor.yoop.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * 刷新控件的外壳: 竖直的 LinearLayout, 里面放可刷新的列表 T.
 * 列表滑到最后一行(内容多于一屏时)即"上拉": 回调 onPullUpToRefresh 或 onRefresh, 直到 onRefreshComplete
 * 才会再次回调; "下拉"刷新由 setRefreshing() 触发. emptyRecord/displayGrid 在无记录视图和列表之间切换.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public static enum Mode {
		/** 不刷新 */
		DISABLED,
		/** 只下拉刷新 */
		PULL_FROM_START,
		/** 只上拉加载 */
		PULL_FROM_END,
		/** 下拉和上拉 */
		BOTH,
		/** 只由代码 setRefreshing() 刷新 */
		MANUAL_REFRESH_ONLY
	}

	/** 下拉或上拉都回调 onRefresh */
	public interface OnRefreshListener<V extends AbsListView> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 下拉、上拉分开回调 */
	public interface OnRefreshListener2<V extends AbsListView> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private T mRefreshableView;
	private View mEmptyView;
	/**
	 * Defaults to BOTH, so both setRefreshing and end detection work until setMode is called.
	 */
	private Mode mMode = Mode.BOTH;
	/**
	 * While this is true, neither setRefreshing nor reaching the end starts another refresh.
	 */
	private boolean mRefreshing;
	/**
	 * This is the atEnd value from the previous scroll event, so a refresh fires only on the
	 * change from not at the end to at the end, not on every scroll frame spent there.
	 */
	private boolean mAtEnd;
	/**
	 * If both listener kinds are set, callRefresh calls only this one and never calls
	 * OnRefreshListener2.
	 */
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private AbsListView.OnScrollListener mOnScrollListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// This runs inside the base constructor, before a subclass's own field initializers, so
		// implementations must not rely on their instance fields.
		mRefreshableView = createRefreshableView(context, attrs);
		// 列表也读到了外壳的属性: 显隐只由外壳管
		mRefreshableView.setVisibility(View.VISIBLE);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// This replaces any scroll listener on the list; callers should use this class's
		// setOnScrollListener, because setting one directly on getRefreshableView() would turn off
		// end detection.
		mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The caller's listener sees each event before the end check, so it runs even when
				// that same event starts a refresh.
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// 最后一行已露出, 且列表已离开顶部(内容多于一屏): 到底一次, 上拉一次
				boolean atEnd = visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
						&& (firstVisibleItem > 0 || view.getChildAt(0).getTop() < view.getPaddingTop());
				// Example: 20 rows, firstVisibleItem 12, visibleItemCount 8 gives 12 + 8 >= 20
				// with first > 0, so atEnd is true and one pull-up fires. With 5 rows that all
				// fit, first is 0 and row 0 sits at the top padding, so atEnd stays false and
				// short lists never pull up. The visibleItemCount > 0 test comes first, so
				// getChildAt(0) is never read on an empty list.
				if (atEnd && !mAtEnd && !mRefreshing && (mMode == Mode.BOTH || mMode == Mode.PULL_FROM_END)) {
					callRefresh(false);
				}
				// This is updated even while a refresh runs, so a list that stays at the end after
				// onRefreshComplete does not fire again until it scrolls away and comes back.
				mAtEnd = atEnd;
			}
		});
	}

	/** 创建可刷新的列表, attrs 为布局里写给本控件的属性 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public Mode getMode() {
		return mMode;
	}

	/**
	 * This only affects later triggers; a refresh already in progress is not stopped.
	 */
	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * This overload sets a separate field and does not clear an OnRefreshListener set earlier,
	 * which still takes precedence.
	 */
	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	/**
	 * Click positions are those of the inner list.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	/** 下拉刷新: 回调 onPullDownToRefresh 或 onRefresh */
	public void setRefreshing() {
		// Allowed in BOTH, PULL_FROM_START and MANUAL_REFRESH_ONLY; ignored while a refresh is
		// running.
		if (!mRefreshing && mMode != Mode.DISABLED && mMode != Mode.PULL_FROM_END) {
			callRefresh(true);
		}
	}

	/** 刷新(加载)结束 */
	public void onRefreshComplete() {
		// Only clears the flag and changes no view; if it is never called after a load, neither
		// refresh path fires again.
		mRefreshing = false;
	}

	private void callRefresh(boolean pullDown) {
		// The flag is set before the listener runs, so a listener that calls onRefreshComplete
		// synchronously leaves it cleared.
		mRefreshing = true;
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (pullDown) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		} else {
			// With no listener set, the flag is dropped again so later triggers are not blocked.
			mRefreshing = false;
		}
	}

	/** 显示列表(去掉无记录视图) */
	public void displayGrid() {
		// Does nothing beyond showing the list when no empty view is attached.
		if (mEmptyView != null) {
			removeView(mEmptyView);
			mEmptyView = null;
		}
		mRefreshableView.setVisibility(View.VISIBLE);
	}

	/** 无记录: 列表换成 emptyView */
	public void emptyRecord(View emptyView) {
		// Passing the same view again only hides the list; a different view first removes the old
		// one and is then added after the list, taking the space the GONE list leaves.
		if (mEmptyView != emptyView) {
			displayGrid();
			addView(emptyView);
			mEmptyView = emptyView;
		}
		mRefreshableView.setVisibility(View.GONE);
	}
}
