package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's GeoCoder. There is no map service here: a reverse geocode of
 * any point answers, on the main thread as the SDK does, with the address in the system property
 * location.address (also as the street), or with RESULT_NOT_FOUND when it is not set.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String address = System.getProperty("location.address", "");
				ReverseGeoCodeResult result;
				if (address.isEmpty()) {
					result = new ReverseGeoCodeResult();
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} else {
					result = ReverseGeoCodeResult.found(address);
				}
				listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}
}
