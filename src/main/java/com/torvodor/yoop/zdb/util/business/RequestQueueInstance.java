/*
 * Keeps one lazily created Volley RequestQueue behind a synchronized singleton accessor.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;

import framework.utils.volley.RequestQueue;
import framework.utils.volley.toolbox.Volley;

/**
 * 应用唯一的网络请求队列
 */
public class RequestQueueInstance {

	private static RequestQueueInstance instance;
	private RequestQueue requestQueue;

	private RequestQueueInstance(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

	public static synchronized RequestQueueInstance getInstance(Context context) {
		if (instance == null) {
			// The Context is only used on the first call. Later calls ignore their argument and
			// return the same queue.
			instance = new RequestQueueInstance(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
