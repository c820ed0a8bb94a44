/*
 * Parses the order-statistics reply, whose "result" is an array of items each holding a name, a
 * prepay amount and a preferential amount. Items are added to the result's list in array order.
 * The sample above shows two items, for instance one with prepay 1000 and preferential 510.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.OrderStatisticsBean;
import com.torvodor.yoop.zdb.analysis.result.OrderStatisticsResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatisticsAnalysis extends Analysis{
	public static String TAG = "OrderStatisticsAnalysis";
	OrderStatisticsBean bean;
	OrderStatisticsResult result;
	public OrderStatisticsBean getBean() {
		return bean;
	}
	public void setBean(OrderStatisticsBean bean) {
		this.bean = bean;
	}
	public OrderStatisticsResult getResult() {
		return result;
	}
	public void setResult(OrderStatisticsResult result) {
		this.result = result;
	}
	
//	{"resultCode":0, 
//			"message":"成功", 
//			"result":[{
//				"wName":"商品名（单价*数量）",
//				"prepayAMT":1000,
//				"preferentialAMT":510
//			}, {
//				"wName":"商品名（单价*数量）",
//				"prepayAMT":800,
//				"preferentialAMT":502
//			}]
//			}
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// The result is replaced on each call, and its item list must already exist when the
		// result is constructed.
		result = new OrderStatisticsResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			result.setRetCode(jsonObject.getInt("resultCode"));
			result.setMessage(jsonObject.getString("message"));
		// "result" must be an array here; if it is missing or has another type, an exception ends
		// the parse, leaving only the code and message set.
		JSONArray child_jsArray=jsonObject.getJSONArray("result");
		for (int i = 0; i < child_jsArray.length(); i++) {
			JSONObject child_jsArray_jobj=child_jsArray.getJSONObject(i);
			OrderStatisticsResult.OrderStatistcsItem item = new OrderStatisticsResult.OrderStatistcsItem();
			item.wName = child_jsArray_jobj.getString("wName");
			item.wName = child_jsArray_jobj.getString("wName");
			// getDouble also accepts whole numbers, so a prepay of 1000 becomes 1000.0.
			item.prepayAMT = child_jsArray_jobj.getDouble("prepayAMT");
			item.preferentialAMT = child_jsArray_jobj.getDouble("preferentialAMT");
			// If an item fails partway, the items already added remain in the list.
			result.result.add(item);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
