/*
 * Wraps a Gson JsonObject and reads single members by name as typed values, returning null when
 * the member is absent instead of calling the conversion.
 */
package com.torvodor.yoop.zdb.util;

import com.google.gson.JsonObject;

/***
 * 专门处理json类似{"key1":"value1","key2","value2"}这种属性
 */
public class JsonStrSerialKeyVal {
	private JsonObject jsonObject;
	public JsonStrSerialKeyVal(JsonObject jsonObject){
		this.jsonObject = jsonObject;
	}
	
	public Integer getInt(String keys){
		return jsonObject.get(keys) == null ? null : jsonObject.get(keys).getAsInt();
	}

	public Long getLong(String keys){
		return jsonObject.get(keys) == null ? null : jsonObject.get(keys).getAsLong();
	}

	public String getString(String keys){
		return jsonObject.get(keys) == null ? null : jsonObject.get(keys).getAsString();
	}

	public Double getDouble(String keys){
		return jsonObject.get(keys) == null ? null : jsonObject.get(keys).getAsDouble();
	}
	
	public String getJsonStr(String keys){
		// Gives the member's nested object as JSON text; getAsJsonObject is only reached once the
		// member is known to be present.
		return jsonObject.get(keys) == null  ? null : jsonObject.get(keys).getAsJsonObject() == null ? null 
				: jsonObject.get(keys).getAsJsonObject().toString();
	}
}
