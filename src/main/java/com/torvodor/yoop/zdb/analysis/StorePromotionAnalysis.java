/*
 * Turns the store-promotion reply into a StorePromotionResult by letting Gson map the whole JSON
 * onto it. Callers set the request bean, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.analysis.request.StorePromotionBean;
import com.torvodor.yoop.zdb.analysis.result.StorePromotionResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

public class StorePromotionAnalysis extends Analysis {
	public static String TAG = "StorePromotionAnalysis";

	StorePromotionBean bean;
	StorePromotionResult result;
	public StorePromotionBean getBean() {
		return bean;
	}
	public void setBean(StorePromotionBean bean) {
		this.bean = bean;
	}
	public StorePromotionResult getResult() {
		return result;
	}
	public void setResult(StorePromotionResult result) {
		this.result = result;
	}
	
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// Gson errors on malformed JSON are not caught here and reach the caller.
		result = new Gson().fromJson(json, new TypeToken<StorePromotionResult>(){}.getType());
		
	}
	
	
}
