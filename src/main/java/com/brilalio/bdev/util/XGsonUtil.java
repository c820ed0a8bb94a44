package com.brilalio.bdev.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * XGson GsonType 然后使用的转化
 * 方法
 * 功能
 * 1.单例工具获取
 * 2.对象转json
 * 3.对象转List
 * 4.json转对象
 * 5.json转{@link JsonArray} list 不能使用 Gson.fromJson(json, Class<?> clazz)
 * 6.json转{@link JsonElement} data 不能使用 Gson.fromJson(json, Class<?> clazz)
 * 7.取json中的某个或某几个key对应值返回 typeof 相应的对象
 *
 * 说明 GsonType 如：GsonBean<List<XObject>>
 */
public class XGsonUtil {

	private static XGsonUtil instance;

	private Gson gson;

	private XGsonUtil() {
	}

	/**
	 * The method is already synchronized, so the inner lock and second null check add nothing but
	 * keep a single instance.
	 */
	public static synchronized XGsonUtil getInstance() {
		if (instance == null) {
			synchronized (XGsonUtil.class) {
				if (instance == null) {
					instance = new XGsonUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 对象转json
	 * @param src
	 * @return
	 */
	public String toJson(Object src) {
		return getGson().toJson(src);
	}

	/**
	 * Json转对象 注:GsonType 结构须与Json内部key对应
	 * @param json
	 * @param typeOfT
	 * @return
	 */
	public <T> T fromJson(String json, Type typeOfT) {
		return getGson().fromJson(json, typeOfT);
	}

	/**
	 * json对象同级同类型转List 注:clazz json中的每个元素对应的类型
	 * @param json
	 * @param clazz
	 * @return
	 */
	public <T> T fromJsonList(String json, Class<?> clazz) {
		List<Object> items = new ArrayList<Object>();
		// The input must be a JSON array; anything else throws IllegalStateException.
		JsonArray jarray = new JsonParser().parse(json).getAsJsonArray();
		for (JsonElement obj : jarray) {
			items.add(getGson().fromJson(obj, clazz));
		}
		return (T) items;
	}

	/**
	 * 不能使用 Gson.fromJson(json, Class<?> clazz) 转 List
	 * @param json
	 * @param clazz
	 * @param <T>
	 * @return
	 */
	public <T> T fromJson(String json, Class<?> clazz) {
		return (T) getGson().fromJson(json, clazz);
	}

	/**
	 * 不能使用 Gson.fromJson(json, Class<?> clazz)
	 * 转[List useless]
	 * 适用 jsonEL 转 某个类型 typeof
	 * @param jsonEL
	 * @param clazz
	 * @return
	 */
	public <T> T fromJson(JsonElement jsonEL, Class<?> clazz) {
		return (T) getGson().fromJson(jsonEL, clazz);
	}

	private Gson getGson() {
		// The Gson instance is created lazily on first use and reused afterwards.
		gson = gson == null ? new Gson() : gson;
		return gson;
	}

	/**
	 * 从Json字符串中取某一key 值返回相应的对象|集合
	 * @param jsonStr
	 * @param keys 从json取某个key对应的value,
	 * @param clazz typeOf 失败异常 IllegalStateException
	 * @return
	 */
	public <T> T getObject(Class<?> clazz,String jsonStr, String... keys) {
		JsonParser parse = new JsonParser();
		// The root must be a JSON object or getAsJsonObject throws IllegalStateException.
		JsonObject rootJsonObj = (JsonObject) parse.parse(jsonStr).getAsJsonObject();
		return cycleGetData(rootJsonObj, clazz, keys);
	}


	@SuppressWarnings("unchecked")
	private <T> T cycleGetData(JsonObject jsonObj, Class<?> clazz, String... keys) {
		T result = null;
		// No keys returns null.
		if(keys == null || keys.length == 0)
			return result;
		else if (keys.length == 1)
			result = (T) getInstance().fromJson(jsonObj.get(keys[0]), clazz);
		else {
			// Each level removes the first key and descends; keys ["a","b"] reads root.a.b.
			String newKeys[] = new String[keys.length - 1];
			for (int i = 1; i < keys.length; i++)
				newKeys[i - 1] = keys[i];
			JsonElement childElement = jsonObj.get(keys[0]);
			// A missing intermediate key returns null, but a non-object intermediate throws
			// IllegalStateException.
			if (childElement != null) // 子节点存在时继续向下查找
				result = cycleGetData(childElement.getAsJsonObject(), clazz, newKeys);
		}
		return result;
	}
}
