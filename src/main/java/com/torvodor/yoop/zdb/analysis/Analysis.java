/*
 * Base for the response parsers: each subclass turns a server JSON string into its own result
 * object through parser. The shared methods build request URLs by taking the site service URL from
 * ShopRemoteService and appending a path. The GET forms also append the Gson-serialized request
 * object, while the POST form appends only the path.
 */
package com.torvodor.yoop.zdb.analysis;

import com.google.gson.Gson;
import com.lib.proto.YoopRequest;
import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Analysis implements Serializable{
	
	/**
	 * Subclasses store the parsed outcome in their own result field; callers read it after this
	 * returns.
	 */
	abstract public void parser(String json);
	
	/**
	 * 是否是POST请求
	 */
	private boolean post = false;

	public Gson gson = new Gson();
	
	/**
	 * The URL is built as site URL plus path plus the request bean's JSON text, with nothing in
	 * between.
	 */
	public String createRequestParam(String i_url,BaseBean bean){
		String url = ShopRemoteService.instance().getSiteServiceUrl();
		url += i_url;
		url += getToJsonParam(bean);
		return url;
	}
	
	public String createRequestParam(String i_url,YoopRequest request){
		String url = ShopRemoteService.instance().getSiteServiceUrl();
		url += i_url;
		url += getToJsonParam(request);
		return url;
	}
	
	/**
	 * Unlike the other builders, this adds no serialized parameters to the URL.
	 */
	public String createPostRequestParam(String i_url){
		String url = ShopRemoteService.instance().getSiteServiceUrl();
		url += i_url;
		return url;
	}
	
	public String getToJsonParam(BaseBean bean) {
		String url = gson.toJson(bean).replaceAll("\"", "\\\"");
		String rurl = "";
		try {
			rurl = new String(url.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return rurl;
	}
	
	public String getToJsonParam(YoopRequest request) {
		
		String url = gson.toJson(request).replaceAll("\"", "\\\"");
		String rurl = "";
		try {
			rurl = new String(url.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return rurl;
	}
	
	/**
	 * Returns an empty string when the key is missing, holds JSON null, or cannot be read as a
	 * string.
	 */
	public String getJsonObjectString(JSONObject jsonobjectResult,String name){
		String value = "";
		if(!jsonobjectResult.isNull(name)){
			try {
				value = jsonobjectResult.getString(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

}
