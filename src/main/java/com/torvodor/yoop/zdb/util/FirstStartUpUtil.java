/*
 * Uses the "ui" preferences file to report whether a key is checked for the first time:
 * firstStartUp returns true on the first call for a key and then stores false, so every later call
 * returns false.
 */
package com.torvodor.yoop.zdb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首次启动APP检测
 * 
 */
public class FirstStartUpUtil {
	private static SharedPreferences sp = null;

	/**
	 * 检查是否是首次启动APP
	 * @param context
	 * @param string
	 * @return true 是；false 不是
	 */
	public static Boolean firstStartUp(Context context, String string) {
		// sp is reassigned on every call, and editStartUp relies on it already being set. commit
		// writes synchronously.
		sp = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
	    boolean result =sp.getBoolean(string, true);
	    if(result){
	    	editStartUp(string);
	    }
	    return result;
	}
	
	private static void editStartUp(String string) {
		SharedPreferences.Editor editor = sp.edit();
	    editor.putBoolean(string, false);
	    editor.commit();
	}

}
