/*
 * Parses the product-release reply into a ReleaseProductResult holding only resultCode and
 * message. Callers set the request bean, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.ReleaseProductBean;
import com.torvodor.yoop.zdb.analysis.result.ReleaseProductResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseProductAnalysis extends Analysis{
	public static String TAG = "ReleaseProductAnalysis";
	ReleaseProductBean bean;
	ReleaseProductResult result;
	public ReleaseProductBean getBean() {
		return bean;
	}
	public void setBean(ReleaseProductBean bean) {
		this.bean = bean;
	}
	public ReleaseProductResult getResult() {
		return result;
	}
	public void setResult(ReleaseProductResult result) {
		this.result = result;
	}
	
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// A new result is made on each call; a JSON error leaves only the fields read before it,
		// for example retCode set while message is unset.
		result = new ReleaseProductResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			result.setRetCode(jsonObject.getInt("resultCode"));
			result.setMessage(jsonObject.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
