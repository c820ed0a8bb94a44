/*
 * Parses the unshelve-product reply into an UnShelveProductResult holding only resultCode and
 * message. Callers set the request bean, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.UnShelveProductBean;
import com.torvodor.yoop.zdb.analysis.result.UnShelveProductResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UnShelveProductAnalysis extends Analysis{
	public static String TAG = "UnShelveProductAnalysis";
	UnShelveProductBean bean;
	UnShelveProductResult result;
	public UnShelveProductBean getBean() {
		return bean;
	}
	public void setBean(UnShelveProductBean bean) {
		this.bean = bean;
	}
	public UnShelveProductResult getResult() {
		return result;
	}
	public void setResult(UnShelveProductResult result) {
		this.result = result;
	}
	
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// A new result is made on each call; a JSON error leaves only the fields read before it,
		// for example retCode set while message is unset.
		result = new UnShelveProductResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			result.setRetCode(jsonObject.getInt("resultCode"));
			result.setMessage(jsonObject.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
