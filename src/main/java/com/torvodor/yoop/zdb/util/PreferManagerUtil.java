/*
 * Reads and writes the default SharedPreferences of the application context obtained from
 * TempletApplication, looking them up again on every call. Objects are stored as GsonUtil JSON
 * text by setPreferObjToGsonStr and read back through getPreferString by getPreferObj.
 */
package com.torvodor.yoop.zdb.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torvodor.yoop.zdb.TempletApplication;

public class PreferManagerUtil 
{
	/**
	 * 根据key获取相应的preference值
	 * @param key
	 * @return
	 */
	public static Boolean getPreferBool(String key,Boolean defVal)
	{
		return PreferenceManager.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()).getBoolean(key, defVal);
	}
	
	/**
	 * 获取字符串的首选项值
	 * @param key
	 * @return
	 */
	public static String getPreferString(String key,String defVal)
	{
		return PreferenceManager.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()).getString(key, defVal);
	}
	
	public static Long getPreferLong(String key,Long defVal)
	{
		// The default is unboxed for the platform call, so defVal must not be null here and in the
		// Integer and Float getters.
		return PreferenceManager.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()).getLong(key, defVal);
	}
	
	public static Integer getPreferInt(String key,Integer defVal)
	{
		return PreferenceManager.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()).getInt(key, defVal);
	}
	
	public static Float getPreferFloat(String key,Float defVal)
	{
		return PreferenceManager.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()).getFloat(key, defVal);
	}
	
	public static void setPreferString(String key,Object value)
	{
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()).edit();
		if(value == null)
			edit.remove(key);
		// Despite the name, the store call follows the value's runtime type: Integer, Float, Long
		// and Boolean use their own put methods and everything else is cast to String, so other
		// types must be converted first.
		if(value instanceof Integer)
			edit.putInt(key, (Integer)value);
		else if(value instanceof Float)
		 	edit.putFloat(key, (Float)value);
		 else if(value instanceof Long)
			edit.putLong(key, (Long)value);
		 else if(value instanceof Boolean)
			edit.putBoolean(key, (Boolean)value);
		 else
			edit.putString(key, (String)value);
		 // commit writes synchronously before returning; its success flag is not checked.
		 edit.commit();
	}
	
	/**
	 * 存储对象到首选项
	 * @param key
	 * @param obj
	 * 
	 * PS:将obj对象存储成json串，注意obj对象必须有默认的构造型构函数
	 */
	public static void setPreferObjToGsonStr(String key,Object obj){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(TempletApplication.getInstance().getApplicationContext()).edit();
		if(obj == null)
			edit.remove(key);
		edit.putString(key, GsonUtil.getInstance().toJson(obj));
		edit.commit();
	}
	
	public static <T> T getPreferObj(String key,Class<?> _class){
		String gsonStr = getPreferString(key, null);
		// A missing key reads as null here, which is returned without decoding.
		if(gsonStr != null ){
			return GsonUtil.getInstance().fromJson(gsonStr, _class);
		}
		return null;
	}
}
