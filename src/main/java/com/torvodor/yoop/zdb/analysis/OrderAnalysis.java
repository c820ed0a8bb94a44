/*
 * Turns the order reply into an OrderResponse by letting Gson map the whole JSON onto it. Callers
 * set the request, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.proto.YoopRequest;
import com.torvodor.yoop.zdb.analysis.result.OrderResponse;
import com.torvodor.yoop.zdb.util.CodeUtil;

public class OrderAnalysis extends Analysis {
	public static String TAG = "OrderAnalysis";
	
	private YoopRequest request;
	private OrderResponse result;
	public void setRequest(YoopRequest request) {
		this.request = request;
	}
	public OrderResponse getResult() {
		return result;
	}
	public void setResult(OrderResponse result) {
		this.result = result;
	}
	
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// Gson errors on malformed JSON are not caught here and reach the caller.
		result = new Gson().fromJson(json, new TypeToken<OrderResponse>(){}.getType());
		
	}

}
