/*
 * Thin wrapper over android.util.Log. It adds appName to every tag and joins the variable message
 * parts into one string. The static isDebug flag controls debug output; error output is always
 * written.
 */
package com.brilalio.bdev.log;

import android.util.Log;

/**
 * 日志封装工具
 * 
 */
public class XLog {

	/** 调试开关，为true时不输出XLog.d的日志 */
	public static boolean isDebug = false;
	/**APP名*/
	public static String appName = "X_LOG";
	/**
	 * 调试输出信息
	 * @param TAG
	 * @param msg
	 */
	public static void d(String TAG,Object... msg){
		// The cast passes msg on as the varargs array itself, not as a single element, so the
		// parts are not wrapped in another array.
		d(TAG, null,(Object[])msg);
	}
	
	
	/**
	 * 调试输出信息
	 * @param TAG
	 * @param msg
	 */
	public static void d(String TAG,Throwable tr,Object... msg){
		if (!isDebug) {
			if(tr == null ){
				Log.d(appName+":"+TAG,objsToStr(msg));
			}else{
				Log.d(appName+":"+TAG,objsToStr(msg),tr);
			}
		}
	}

	/**
	 * 调试异常信息
	 * @param TAG
	 * @param msg
	 */
	public static void e(String TAG,Throwable tr,Object... msg){
		Log.e(appName+":"+TAG,objsToStr(msg),tr);
	}

	/**
	 * Each part is prefixed with a semicolon, so ("a", null) gives ";a;null", and an empty or null
	 * array gives the empty string.
	 */
	public static String objsToStr(Object... msgs) {
		String mess = "";
		if (msgs == null || msgs.length == 0) {
			return mess;
		}
		for (Object msg : msgs) {
			if (msg == null) {
				mess += ";null";
			} else {
				mess += ";" + String.valueOf(msg);
			}
		}
		return mess;
	}

}
