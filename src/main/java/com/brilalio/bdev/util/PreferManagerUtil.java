/*
 * Reads and writes values in the application's default SharedPreferences, reached through the
 * TempletApplication instance on every call. Writes pick the typed put method from the runtime
 * type of the value and commit synchronously. Objects can also be stored as JSON text through
 * XGsonUtil and read back with getPreferObj.
 */
package com.brilalio.bdev.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torvodor.yoop.zdb.TempletApplication;

/**
 * 基础偏好设置管理工具
 *  
 */
public class PreferManagerUtil {
	public static Boolean getPreferBool(String key, Boolean defVal)
			throws Exception{
		// Reading a key that was stored with a different type throws ClassCastException from
		// SharedPreferences.
		return ((SharedPreferences) PreferenceManager
			.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()))
			.getBoolean(key, defVal);
	}

	public static String getPreferString(String key, String defVal)
			throws Exception {
		return ((SharedPreferences) PreferenceManager
				.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext())).getString(key, defVal);
	}

	public static Long getPreferLong(String key, Long defVal)
			throws Exception {
		return ((SharedPreferences) PreferenceManager
				.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext())).getLong(key, defVal);
	}

	public static Integer getPreferInt(String key, Integer defVal)
			throws Exception {
		return ((SharedPreferences) PreferenceManager
				.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext())).getInt(key, defVal);
	}
	
	public static Float getPreferFloat(String key, Float defVal)
			throws Exception {
		return ((SharedPreferences) PreferenceManager
				.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext())).getFloat(key, defVal);
	}

	@SuppressLint("CommitPrefEdits")
	public static void setPreferString(String key, Object value) throws Exception {
		SharedPreferences.Editor editor = ((SharedPreferences) PreferenceManager
				.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()))
				.edit();
		if (value == null)
			editor.remove(key);
		// Types other than Integer, Float, Long and Boolean are cast to String, so a Double value
		// throws ClassCastException.
		if(value instanceof Integer)
			editor.putInt(key, (Integer)value);
		else if(value instanceof Float)
			editor.putFloat(key, (Float)value);
		else if(value instanceof Long)
			editor.putLong(key, (Long)value);
		else if(value instanceof Boolean)
			editor.putBoolean(key, (Boolean)value);
		else
			editor.putString(key, (String) value);
		// commit blocks until the change is written to storage.
		editor.commit();
	}
	
	@SuppressLint("CommitPrefEdits")
	public static void setPreferObjToGsonStr(String key, Object obj) throws Exception {
		SharedPreferences.Editor editor = ((SharedPreferences) PreferenceManager
				.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()))
				.edit();
		if (obj == null)
			editor.remove(key);
		// The object is stored as its Gson JSON text, which is the form getPreferObj parses back.
		editor.putString(key, (String) XGsonUtil.getInstance().toJson(obj));
		editor.commit();
	}
	
	public static <T> T getPreferObj(String key,Class<?> clazz) throws Exception {
		String gsonStr = getPreferString(key, null);
		// A missing key returns null without parsing; clazz must match the structure of the stored
		// JSON.
		return gsonStr != null ? (T) XGsonUtil.getInstance().fromJson(gsonStr, clazz) : null;
	}
}
