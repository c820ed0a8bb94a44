/*
 * Parses the delete-product reply into a DelProductResult holding only resultCode and message.
 * Callers set the request bean, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.DelProductBean;
import com.torvodor.yoop.zdb.analysis.result.DelProductResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DelProductAnalysis extends Analysis{
	public static String TAG = "DelProductAnalysis";
	DelProductBean bean;
	DelProductResult result;
	public DelProductBean getBean() {
		return bean;
	}
	public void setBean(DelProductBean bean) {
		this.bean = bean;
	}
	public DelProductResult getResult() {
		return result;
	}
	public void setResult(DelProductResult result) {
		this.result = result;
	}

	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// A new result is made on each call; if parsing fails partway, it keeps only the fields
		// set before the failure, such as retCode without message.
		result = new DelProductResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			result.setRetCode(jsonObject.getInt("resultCode"));
			result.setMessage(jsonObject.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
