/*
 * Logging shortcuts: d joins any number of values under one fixed tag, and e logs an exception
 * with its message and stack trace.
 */
package com.torvodor.yoop.zdb.util;

import android.util.Log;

/**
 * 调试日志：参数依次以空格连接输出
 */
public class LogUtils {
	private static final String TAG = "LogUtils";

	public static void d(Object... msgs) {
		StringBuilder sb = new StringBuilder();
		for (Object msg : msgs) {
			// append writes a null argument as "null". trim then removes the space after the last
			// part, so d("a", 1) logs "a 1".
			sb.append(msg).append(' ');
		}
		Log.d(TAG, sb.toString().trim());
	}

	public static void e(String tag, Exception e) {
		Log.e(tag, e.getMessage(), e);
	}
}
