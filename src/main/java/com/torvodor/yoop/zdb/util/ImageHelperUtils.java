/*
 * Loads network images into a CustomView through a lazily created ImageLoader that shares the
 * application's request queue and the ImageCacheInstance cache. The view is tagged with its url
 * first, and a response is handed to the view's bitmap callback only while that tag still matches.
 * This keeps a recycled list row from showing an image meant for an earlier row.
 */
package com.torvodor.yoop.zdb.util;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.ui.CustomView;

import framework.utils.bitmapcache.BitmapCacheManager;
import framework.utils.volley.toolbox.ImageLoader;

/**
 * 网络图片加载：经应用的请求队列和 ImageCacheInstance 的内存缓存取图，显示在 CustomView 上
 */
public class ImageHelperUtils {

	private static ImageLoader imageLoader;

	/**
	 * @param view 显示图片的控件
	 * @param url 图片地址
	 * @param maxWidth 图片最大宽度(px)，-1 不限
	 * @param maxHeight 图片最大高度(px)，-1 不限
	 * @param defaultImageResId 取到图片前显示的图片，-1 不设
	 */
	public static void getImageLoaderView(final CustomView view, final String url, int maxWidth, int maxHeight,
			int defaultImageResId) {
		// The tag is set first, even when loading is skipped below, so that a still-pending
		// response for this view's previous url is ignored when it arrives.
		view.setUUID(url);
		if (defaultImageResId != -1) {
			view.setImageResource(defaultImageResId);
		}
		if (TextUtils.isEmpty(url) || !BitmapCacheManager.mayLoad()) {
			return;
		}
		// The loader is created on first use and kept in the static field for all later calls.
		if (imageLoader == null) {
			imageLoader = new ImageLoader(TempletApplication.getInstance().getRequestQueue(),
					ImageCacheInstance.getInstance().getImageCache());
		}
		imageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// 列表行复用后控件已改显示别的图片时不再设置
				if (url.equals(view.getUUID())) {
					// The bitmap is passed as it comes, together with the url, to the view's
					// callback.
					view.getBitmapCallback().onReady(url, response.getBitmap());
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}, Math.max(maxWidth, 0), Math.max(maxHeight, 0));
	}
}
