/*
 * Volley string request whose body parameters are the map given to the constructor. Volley calls
 * getParams when it builds a POST or PUT body, and the map is returned exactly as it was passed.
 */
package com.torvodor.zdb_pay.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * ZdbPayHttpRequest 的字符串请求：参数以表单提交
 */
public class ZdbPayStringRequest extends StringRequest {

	private Map<String, String> params;

	public ZdbPayStringRequest(int method, String url, Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}
}
