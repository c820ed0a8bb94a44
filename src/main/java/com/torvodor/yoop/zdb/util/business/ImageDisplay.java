/*
 * Runs a timed image carousel. The constructor takes a list of ImageViews and a root view,
 * attaches an adapter that shows those views as ViewPager pages, and hooks a listener that moves
 * the focus across three dot indicators. onStart starts a single-thread scheduler that advances
 * currentItem with wraparound and posts a message. The Handler then moves the pager on the thread
 * that built this object. currentItem is shared by the scheduler thread, the handler, the page
 * listener and the public setter.
 */
package com.torvodor.yoop.zdb.util.business;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.CodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImageDisplay {

	private ViewPager viewPager;
	private MyAdapter myAdpter;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Index of the page to show. The scroll task writes it on the scheduler thread and the page
	 * listener writes it on the UI thread; the handler reads it when it moves the pager.
	 */
	private int currentItem =0;
	private List<ImageView> _imageViews;
	private List<View> dots;
	private View _view;

	/**
	 * 获取图片轮播的ViewPager
	 */
	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * 设置图片轮播的ViewPager
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * 类初始化。
	 * 
	 * @param view
	 * @param locallist
	 */
	public ImageDisplay(View view, List<ImageView> locallist) {
		// The list must be assigned before init, because init does nothing on a null or empty list
		// and leaves viewPager and dots null.
		_imageViews = locallist;
		init(view);
	}

	/**
	 * 获取当前的条目。
	 * 
	 * @return
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前的条目。
	 * 
	 * @param currentItem
	 */
	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
	}

	public void init(BaseActivity baseActivity) {
		// Same wiring as init(View), but views are looked up in the activity, and the adapter is
		// notified once after it is attached.
		if (_imageViews != null && _imageViews.size() > 0) {
			dots = new ArrayList<View>();
			dots.add(baseActivity.findViewById(R.id.v_dot0));
			dots.add(baseActivity.findViewById(R.id.v_dot1));
			dots.add(baseActivity.findViewById(R.id.v_dot2));
			viewPager = (ViewPager) baseActivity.findViewById(R.id.viewpager);
			myAdpter = new MyAdapter();
			viewPager.setAdapter(myAdpter);
			viewPager.setOnPageChangeListener(new MyPageChangeListener());
			myAdpter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化界面。
	 * 
	 * @param view
	 */
	public void init(View view) {		
		if (_imageViews != null && _imageViews.size() > 0) {
			// Exactly three dots are collected, and the page listener indexes this list by page
			// position, so only pages 0 to 2 have a matching dot.
			dots = new ArrayList<View>();
			dots.add(view.findViewById(R.id.v_dot0));
			dots.add(view.findViewById(R.id.v_dot1));
			dots.add(view.findViewById(R.id.v_dot2));
			viewPager = (ViewPager) view.findViewById(R.id.viewpager);
			myAdpter = new MyAdapter();
			viewPager.setAdapter(myAdpter);
			viewPager.setOnPageChangeListener(new MyPageChangeListener());
		}
	}

	/**
	 * 
	 * 当Activity显示出来后，每两秒钟切换一次图片显示
	 */
	public void onStart() {
		// Each call replaces the field with a new executor, and onStop shuts down only the one
		// held there, so onStart and onStop should alternate. The first run is after 1 second,
		// then one every 2 seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，每两秒钟切换一次图片显示
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2,
				TimeUnit.SECONDS);
	}

	/**
	 * 当Activity不可见的时候停止切换
	 */
	public void onStop() {
		// The null check covers onStop being called before any onStart. shutdown stops further
		// scheduled runs.
		if (scheduledExecutorService!=null)
		scheduledExecutorService.shutdown();
	}

	/**
	 * 轮播切换任务
	 */
	private class ScrollTask implements Runnable {

		public void run() {

			synchronized (viewPager) {
				// Example: with three images, currentItem 2 becomes (2+1)%3 = 0, wrapping back to
				// the first page.
				currentItem = (currentItem + 1) % _imageViews.size();
				// This runs on the scheduler thread, so the page change is handed to the handler
				// instead of touching the ViewPager here.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	/**
	 * 页面适配器
	 */
	private class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return _imageViews == null ? 0 : _imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page is keyed by its ImageView itself, which is what instantiateItem returns.
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public Object instantiateItem(View container, int position) {

			try {
				// With no list, no page object is produced. An exception from addView is only
				// logged, and the view is still returned.
				if (_imageViews==null) return null;
				((ViewPager) container).addView((View) _imageViews.get(position));
			} catch (Exception e) {
				e.printStackTrace();
				CodeUtil.dBug("ImageDisplay", e.toString());
			}

			return _imageViews.get(position);
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);

		}
	}

	/**
	 * 
	 * 
	 * 当ViewPager中页面的状态发生改变的时候调用
	 * 
	 * 
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;
		public void onPageSelected(int position) {
			currentItem = position;
			// Blur the previously focused dot before focusing the new one. oldPosition starts at
			// 0, so the first selection un-focuses dot 0.
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_blur);
			dots.get(position).setBackgroundResource(R.drawable.dot_focus);
			oldPosition = position;
		}

		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
	}

	/**
	 * 
	 * 
	 * 接收子线程传递过来的数据
	 * 
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// After clear() nulls viewPager, queued messages are ignored here.
			if (viewPager != null) {
				viewPager.setCurrentItem(currentItem);
				if (myAdpter!=null)
				myAdpter.notifyDataSetChanged();
			}
		}
	};

	public void clear() {
		// Drops the pager, the images and the dots. Pending handler messages then do nothing, but
		// the scheduler keeps running until onStop.
		viewPager=null;
		_imageViews=null;
		dots=null;
	}
}
