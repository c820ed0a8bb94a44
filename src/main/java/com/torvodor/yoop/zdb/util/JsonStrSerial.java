/*
 * Parses a JSON object string once, at construction, into this map's own entries, then offers
 * typed getters over them. Nested objects and arrays stay as org.json JSONObject and JSONArray
 * values; getParaStr turns them back into text so getList, getMap and getObject can hand that text
 * to GsonUtil. The raw string is kept, and getObject with several keys decodes from it rather than
 * from the map.
 */
package com.torvodor.yoop.zdb.util;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonStrSerial extends HashMap<String, Object> {
	private String jsonStr;
	private String TAG = JsonStrSerial.class.getName();
	private static final long serialVersionUID = 2724703415132205045L;

	public JsonStrSerial(String jsonStr) {
		this.jsonStr = jsonStr;
		this.serializeResp();
	}

	/**
	 * 序列化返回结果
	 * 
	 */
	public void serializeResp() {
		String key = null;
		Object value = null;
		try {
			// A parse failure is logged with the last key and value reached; entries put before it
			// remain, and the constructor still returns.
			JSONObject jsonObj = new JSONObject(this.jsonStr);
			Iterator<String> it = jsonObj.keys();

			while (it.hasNext()) {
				key = it.next();
				value = jsonObj.get(key);
				put(key, value);
			}
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + "序列化返回结果失败; key=" + key + "+value="+ value+"json:"+ this.jsonStr);
		}
	}

	/**
	 * 获取数值参数
	 * 
	 * @param key
	 *            key值
	 */
	public Integer getParaInt(String key) {
		return (Integer) this.get(key);
	}

	/**
	 * 获取字符串值
	 * 
	 * @param key
	 *            key值
	 */
	public String getParaStr(String key) {
		if (this.get(key) instanceof JSONObject)
			return ((JSONObject)this.get(key)).toString();
		if (this.get(key) instanceof JSONArray)
			return ((JSONArray)this.get(key)).toString();
		return (String) this.get(key);
	}

	/**
	 * 获取长整型值
	 * 
	 * @param key
	 *            key值
	 */
	public Long getParaLong(String key) {
		Object v = this.get(key);
		// Any Number is converted to long, so an entry parsed as Integer 5 comes back as 5L; a
		// missing key yields null.
		return v instanceof Number ? Long.valueOf(((Number) v).longValue()) : (Long) v;
	}

	/**
	 * 获取双精度值
	 * 
	 * @param key
	 *            key值
	 * @return
	 */
	public Double getParaDouble(String key) {
		Object v = this.get(key);
		return v instanceof Number ? Double.valueOf(((Number) v).doubleValue()) : (Double) v;
	}
	
	/**
	 * 获取泛型为T的list对象
	 * @param key
	 * @return
	 */
	public <T> T getList(String key,Class<?> _class){
		return (T)GsonUtil.getInstance().fromJsonList(this.getParaStr(key), _class);
	}
	
	/**
	 * 获取键值对结构 返回格式为:{"key1 : "value1"，"key2"，"value2"}这种的
	 * @param key
	 * @return
	 */
	public JsonStrSerialKeyVal getMap(String key){
		return GsonUtil.getInstance().fromJsonJsonKeyVal(this.getParaStr(key));
	}
	
	/**
	 * 获取泛型为T的object对象
	 * @param keys
	 * @return
	 */
	public <T> T getObject(Class<?> _class,String... keys)
	{
		// With exactly one key, the four wrapper classes go through the matching getter and any
		// other class is Gson-decoded from that entry's text; with null or several keys, the whole
		// stored string goes to GsonUtil with the key list.
		if(keys != null && keys.length == 1)
		{
			if(_class.equals(String.class)){
				return (T)getParaStr(keys[0]);
			}else if(_class.equals(Integer.class)){
				return (T) getParaInt(keys[0]);
			}else if(_class.equals(Double.class)){
				return (T) getParaDouble(keys[0]);
			}else if(_class.equals(Long.class)){
				return (T) getParaLong(keys[0]);
			}
			return (T)GsonUtil.getInstance().fromJson(getParaStr(keys[0]), _class);
		}else{
			//这种情况是根据key来获取对应的value，value值则为键值对
			return (T)GsonUtil.getInstance().getObject(_class,this.jsonStr,keys);
		}
	}
	
	/**
	 * 获取json串
	 * @return
	 */
	public String getJsonStr(){
		return this.jsonStr;
	}
	

}
