/*
 * Provides a lazily created shared in-memory bitmap cache for the volley ImageLoader.
 * initImageCache sets an 8 MB limit, builds the LruCache and wraps it in the ImageCache that
 * getImageCache returns. Both stay null until initImageCache has run.
 */
package com.torvodor.yoop.zdb.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import framework.utils.volley.toolbox.ImageLoader;

public class ImageCacheInstance {

	private static ImageCacheInstance imageCacheInstance;
	private LruCache<String, Bitmap> lrucache;
	private ImageLoader.ImageCache imgCache;
	private int maxSize;

	public static ImageCacheInstance getInstance() {
		if (imageCacheInstance == null) {
			imageCacheInstance = new ImageCacheInstance();
		}
		return imageCacheInstance;
	}

	public ImageCacheInstance() {
	}

	public void initImageCache() {
		// 固定8MB作为图片缓存
		maxSize = (8 * 1024 * 1024);
		CodeUtil.dBug("mMemoryCache", "maxSize:" + maxSize / 1024 / 1024 + "m");
		// 初始化lrucache方法
		initLruCache();
		// 定义imgcache对象
		imgCache = new ImageLoader.ImageCache() {
			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				CodeUtil.dBug("mMemoryCache", "put:" + bitmap.toString());
				lrucache.put(url, bitmap);
			}

			@Override
			public Bitmap getBitmap(String url) {
				return lrucache.get(url);
			}
		};
	}

	public void initMemoryCache() {
	}

	public void clearMemoryCache() {
	}

	public ImageLoader.ImageCache getImageCache() {
		return imgCache;
	}

	public void initLruCache() {
		// maxSize must be set first, which initImageCache does. Calling this alone beforehand
		// passes 0, which LruCache rejects.
		lrucache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Entries are weighed in bytes so that they compare against maxSize. A 1000x1000
				// ARGB_8888 bitmap weighs 4,000,000 bytes, so two fit within 8,388,608.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public LruCache getLruCache() {
		return lrucache;
	}
}
