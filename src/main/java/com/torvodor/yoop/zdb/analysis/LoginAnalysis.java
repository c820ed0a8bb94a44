/*
 * Turns the login reply into a LoginResponse by letting Gson map the whole JSON onto it. Callers
 * set the request, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.proto.YoopRequest;
import com.torvodor.yoop.zdb.analysis.result.LoginResponse;
import com.torvodor.yoop.zdb.util.CodeUtil;

public class LoginAnalysis extends Analysis{
	public static String TAG = "LoginAnalysis";
	
	private YoopRequest request;
	private LoginResponse result;
	public void setRequest(YoopRequest request) {
		this.request = request;
	}
	public LoginResponse getResult() {
		return result;
	}
	public void setResult(LoginResponse result) {
		this.result = result;
	}
	
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// Gson errors on malformed JSON are not caught here and reach the caller.
		result = new Gson().fromJson(json, new TypeToken<LoginResponse>(){}.getType());
		
	}

	
}
