/*
 * Shows toasts on three independent channels: a plain centered Toast, a MyToast and a pageToast.
 * Each channel has its own Toast, Handler and cancel Runnable. Each call removes the pending
 * cancel and posts a new one, so the toast stays up for duration ms from the latest call. The
 * plain and page channels reuse their Toast through setText, so repeated calls replace the text
 * instead of queuing new toasts.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public class ToastShow {
	private static Toast mToast = null;
	private static Handler mHandler = new Handler();
	private static Runnable r = new Runnable() {
		public void run() {
			mToast.cancel();
		}
	};
	
	private static Toast myToast = null;
	private static Handler myHandler = new Handler();
	private static Runnable mr = new Runnable() {
		public void run() {
			myToast.cancel();
		}
	};
	
	private static Toast pageToast_2 = null;
	private static Handler pageHandler = new Handler();
	private static Runnable pagemr = new Runnable() {
		public void run() {
			// Clearing the reference makes the next call create a fresh pageToast after this one
			// is cancelled.
			pageToast_2.cancel();
			pageToast_2 =null;
		}
	};
	
	public static void showToast(Context mContext, String text, int duration) {
		// The values 1 and 0 match Toast.LENGTH_LONG and LENGTH_SHORT and become 3500 ms and 2000
		// ms. Any other value is taken as milliseconds.
		if (duration == 1)
			duration = 3500;
		else if (duration == 0)
			duration = 2000;
		mHandler.removeCallbacks(r);
		if (mToast != null) {
			mToast.setText(text);
		} else {
			mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		}
		 mToast.setGravity(Gravity.CENTER, 0, 0);
		mHandler.postDelayed(r, duration);
		mToast.show();
	}

	public static void showToast(Context mContext, int resId, int duration) {

		showToast(mContext, mContext.getResources().getString(resId), duration);
	}

	
	public static void showMyToast(Context mContext, String text, int duration) {
		try {
			myHandler.removeCallbacks(mr);
			// A new MyToast is built on every call, not reused.
			myToast = MyToast.makeText(mContext, text, Toast.LENGTH_SHORT);
			myHandler.postDelayed(mr, duration);
			myToast.show();
		} catch (Exception e) {
			System.out.println(e.toString());
		}

	}

	public static void showMyToast(Context mContext, int resId, int duration) {
		showMyToast(mContext, mContext.getResources().getString(resId), duration);
	}
	
	public static void showPageToast(Context mContext, String text, int duration) {
		
		try {
			pageHandler.removeCallbacks(pagemr);
			if (pageToast_2 != null) {
				pageToast_2.setText(text);
			} else {
				pageToast_2 = pageToast.makeText(mContext, text, Toast.LENGTH_SHORT);
			}
			pageHandler.postDelayed(pagemr, duration);
			pageToast_2.show();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		
	}
	
	public static void showPageToast(Context mContext, int resId, int duration) {
		showPageToast(mContext, mContext.getResources().getString(resId), duration);
	}

}
