/*
 * Keeps one lazily created Gson inside a process-wide singleton and uses it to convert objects to
 * and from JSON. Besides direct conversions, it can turn a JSON array into a list of a given
 * class. It can also descend through nested objects along a chain of keys and parse only the
 * innermost value.
 */
package com.torvodor.zdb_pay.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用gson工具
 */
public class XGsonUtil {
	private static XGsonUtil instance = null;
	private Gson gson;

	private XGsonUtil() {
	};

	/**
	 * The whole method is synchronized, so every call takes the lock, and the first call creates
	 * the shared instance.
	 */
	public static synchronized XGsonUtil getInstance() {
		if (null == instance) {
			synchronized (XGsonUtil.class) {
				if (null == instance) {
					instance = new XGsonUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 解析为json字符串
	 */
	public String toJson(Object o) {
		return getGson().toJson(o);
	}

	/**
	 * 按指定类型解析
	 * 
	 * @param json
	 * @param type
	 */
	public <T> T fromJson(String json, Type type) {
		return getGson().fromJson(json, type);
	}

	/**
	 * Each array element is parsed to clazz on its own, and the result is a plain List cast to T;
	 * JSON that is not an array throws from getAsJsonArray.
	 */
	public <T> T fromJsonList(String json, Class<?> clazz) {
		List<Object> list = new ArrayList<Object>();
		JsonParser parser = new JsonParser();
		JsonArray Jarray = parser.parse(json).getAsJsonArray();
		for (JsonElement obj : Jarray) {
			list.add(getGson().fromJson(obj, clazz));
		}
		return (T) list;
	}

	/**
	 * 解析成对象
	 * 
	 * @param json
	 * @param clazz
	 */
	@SuppressWarnings("unchecked")
	public <T> T fromJson(String json, Class<?> clazz) {
		return (T) getGson().fromJson(json, clazz);
	}

	/**
	 * 解析成对象
	 * 
	 * @param jsonEL
	 * @param clazz
	 */
	@SuppressWarnings("unchecked")
	public <T> T fromJson(JsonElement jsonEL, Class<?> clazz) {
		return (T) getGson().fromJson(jsonEL, clazz);
	}

	/**
	 * Created on first use and then reused by every conversion on this instance.
	 */
	private Gson getGson() {
		gson = (null == gson) ? new Gson() : gson;
		return gson;
	}

	/**
	 * Example: keys "data","user" on {"data":{"user":{...}}} yield the user object parsed as
	 * clazz; the top-level JSON must be an object.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getObject(Class<?> clazz, String json, String... keys) {
		JsonParser parser = new JsonParser();
		JsonObject JobjectData = parser.parse(json).getAsJsonObject();
		T obj = (T) cycleGetData(JobjectData, clazz, keys);
		return obj;
	}

	// 按keys逐层进入嵌套对象,最后一个key的值解析为clazz
	@SuppressWarnings("unchecked")
	private <T> T cycleGetData(JsonObject jsonObj, Class<?> clazz, String... keys) {
		T result = null;
		// With no keys there is nothing to select, so the result stays null.
		if (keys == null || keys.length == 0) {
		} else if (keys.length == 1) {
			JsonElement jsonEl = jsonObj.get(keys[0]);
			result = XGsonUtil.getInstance().fromJson(jsonEl, clazz);
		} else {
			// Drops the first key so that the recursive call continues one level deeper.
			String[] result_key = new String[keys.length - 1];
			for (int i = 1; i < keys.length; i++) {
				result_key[i - 1] = keys[i];
			}
			JsonElement _jsonEl = jsonObj.get(keys[0]);
			// A missing intermediate key ends the walk with null, and a present one that is not an
			// object throws from getAsJsonObject.
			if (null != _jsonEl) {
				result = cycleGetData(_jsonEl.getAsJsonObject(), clazz, result_key);
			}
		}
		return (T) result;
	}
}
