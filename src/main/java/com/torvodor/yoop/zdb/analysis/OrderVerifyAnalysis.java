/*
 * Parses the order-verification reply into an OrderVerifyResult, which carries only resultCode and
 * message. Callers set the request bean, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.OrderVerifyBean;
import com.torvodor.yoop.zdb.analysis.result.OrderVerifyResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderVerifyAnalysis extends Analysis {
	public static String TAG = "OrderVerifyAnalysis";
	OrderVerifyBean bean;
	OrderVerifyResult result;
	public OrderVerifyBean getBean() {
		return bean;
	}
	public void setBean(OrderVerifyBean bean) {
		this.bean = bean;
	}
	public OrderVerifyResult getResult() {
		return result;
	}
	public void setResult(OrderVerifyResult result) {
		this.result = result;
	}
	
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// A new result is made on each call; on a JSON error it keeps whatever was set before the
		// failure, so a missing message still leaves retCode filled.
		result = new OrderVerifyResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			result.setRetCode(jsonObject.getInt("resultCode"));
			result.setMessage(jsonObject.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
