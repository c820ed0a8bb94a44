/*
 * ImageView that receives bitmaps through a BitmapCallback and passes each one to a Handler, which
 * sets it as the image on the thread that created the view. The uuid is only stored and returned
 * here, for callers to identify which image resource the view holds.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import framework.utils.bitmapcache.BitmapCallback;

public class CustomView extends ImageView {
	private static final String TAG = "CustomView";

	/** uuid资源标识 */
	private String uuid = null;
	/**
	 * new Handler() binds to the Looper of the constructing thread, so handleMessage, and with it
	 * setImageBitmap, runs there even when onReady is called from another thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bitmap bitmap = (Bitmap) msg.obj;
			setImageBitmap(bitmap);
		}

	};
	/**
	 * 回调函数
	 */
	public BitmapCallback mBitmapCallback = new BitmapCallback() {

		@Override
		public void onReady(String key, Bitmap bitmap) {
			// A null bitmap or key is dropped, leaving the current image in place; the key is not
			// compared with uuid.
			if (bitmap != null && null != key) {
				Message m = new Message();
				m.obj = bitmap;
				handler.sendMessage(m);
			}
		}

	};

	/**
	 * 设置图片资源的uuid
	 */
	public void setUUID(String uuid) {
		this.uuid = uuid;
	}

	public String getUUID() {
		return uuid;
	}

	public CustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public CustomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomView(Context context) {
		this(context, null);
	}

	public BitmapCallback getBitmapCallback() {
		return mBitmapCallback;
	}

}
