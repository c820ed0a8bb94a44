/*
 * Parses the registration reply into a RegisterResult with resultCode, message and an integer
 * result. Callers set the request bean, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.RegisterBean;
import com.torvodor.yoop.zdb.analysis.result.RegisterResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAnalysis extends Analysis{
	public static String TAG = "RegisterAnalysis";
	RegisterBean bean;
	RegisterResult result;
	public RegisterBean getBean() {
		return bean;
	}
	public void setBean(RegisterBean bean) {
		this.bean = bean;
	}
	public RegisterResult getResult() {
		return result;
	}
	public void setResult(RegisterResult result) {
		this.result = result;
	}
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		result = new RegisterResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			result.setRetCode(jsonObject.getInt("resultCode"));
			result.setMessage(jsonObject.getString("message"));
			// getInt also accepts a numeric string, so "1" becomes 1; a missing or non-numeric
			// result stops the parse after code and message are set.
			result.result = jsonObject.getInt("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
