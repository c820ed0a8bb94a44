/*
 * A Volley-style StringRequest that keeps the caller's parameter map and returns it from
 * getParams, which the request uses to build its form-encoded body.
 */
package com.brilalio.bdev.http;

import framework.utils.volley.Response;
import framework.utils.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * BDevHttpRequest 的字符串请求：参数以表单提交
 */
public class BDevStringRequest extends StringRequest {

	private Map<String, String> params;

	public BDevStringRequest(int method, String url, Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		// The map is stored as given, not copied, so changes made by the caller before sending
		// show up in the form.
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}
}
