/*
 * Wraps a single, lazily created Gson instance in a singleton that converts between JSON and
 * objects. It also provides helpers that parse a JSON array into a list of a given class, or walk
 * a chain of object keys and convert the value at the end.
 */
package com.torvodor.yoop.zdb.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
	private static GsonUtil instance;

	private GsonUtil() {
	}

	public static synchronized GsonUtil getInstance() {
		if (instance == null) {
			synchronized (GsonUtil.class) {
				if (instance == null) {
					instance = new GsonUtil();
				}
			}
		}
		return instance;
	}

	public String toJson(Object src) {
		return getGson().toJson(src);
	}

	public <T> T fromJson(String json, Type typeOfT) {
		return getGson().fromJson(json, typeOfT);
	}

	/**
	 * json数组字符串转化成相应类的列表
	 * 
	 * @param json
	 * @param clazz
	 * @return
	 */
	public <T> T fromJsonList(String json, Class<?> clazz) {
		// Null or "" gives null, not an empty list. JSON that is not an array throws from
		// getAsJsonArray. The caller's T must accept a List, or the cast fails where the result is
		// assigned.
		List<Object> items = null;
		if (json != null && !"".equals(json)) {
			JsonElement jsonEL = new JsonParser().parse(json);
			if (jsonEL != null) {
				JsonArray jarray = jsonEL.getAsJsonArray();
				if (jarray != null) {
					items = new ArrayList<Object>();
					for (JsonElement obj : jarray) {
						items.add(getGson().fromJson(obj, clazz));
					}
				}
			}
		}
		return (T) items;
	}

	public JsonStrSerialKeyVal fromJsonJsonKeyVal(String json) {
		
		JsonStrSerialKeyVal val = null;
		if (json != null) {
			JsonElement jsonElement = new JsonParser().parse(json);
			if (jsonElement != null) {
				JsonObject jsonObject = jsonElement.getAsJsonObject();

				if (jsonObject != null) {
					val = new JsonStrSerialKeyVal(jsonObject);
				}
			}
		}
		
		return val;
	}

	public <T> T fromJson(String json, Class<?> clazz) {
		return (T) getGson().fromJson(json, clazz);
	}

	public <T> T fromJson(JsonElement jsonEL, Class<?> clazz) {
		return (T) getGson().fromJson(jsonEL, clazz);
	}

	private Gson gson;

	/**
	 * The Gson instance is created on first use and reused after that.
	 */
	private Gson getGson() {
		gson = gson == null ? new Gson() : gson;
		return gson;
	}

	public <T> T getObject(Class<?> clazz, String jsonStr, String... keys) {
		T obj = null;
		JsonObject rootJsonObj = new JsonParser().parse(jsonStr).getAsJsonObject();
		obj = cycleGetData(rootJsonObj, clazz, keys);
		return obj;
	}

	/**
	 * Recurses one key at a time: keys ("data", "user") on {"data":{"user":{...}}} descend into
	 * data, then convert user to clazz. No keys, or a missing intermediate key, gives null. An
	 * intermediate value that is not an object throws from getAsJsonObject.
	 */
	private <T> T cycleGetData(JsonObject job, Class<?> clazz, String... keys) {
		T obj = null;
		if (keys != null && keys.length != 0) {
			if (keys.length != 1) {
				String[] newKeys = new String[keys.length - 1];
				for (int i = 1; i < keys.length; i++) {
					newKeys[i - 1] = keys[i];
				}
				JsonElement josnEL = job.get(keys[0]);
				if (josnEL != null) {
					obj = cycleGetData(josnEL.getAsJsonObject(), clazz, newKeys);
				}
			} else {
				obj = (T) GsonUtil.getInstance().fromJson(job.get(keys[0]), clazz);
			}
		}
		return obj;
	}
}
