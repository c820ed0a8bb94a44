package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer. The stand-in map needs no key check or native
 * library, so it does nothing and sends none of the SDK's key/network error broadcasts.
 */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
