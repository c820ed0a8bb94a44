/*
 * Parses the store-info reply, a "result" object with store name, mobile number and picture URL,
 * into a StoreInfoResult holding one StoreInfoItem. The sample above shows the expected shape.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.StoreInfoBean;
import com.torvodor.yoop.zdb.analysis.result.StoreInfoResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreInfoAnalysis extends Analysis{
	public static String TAG = "StoreInfoAnalysis";
	StoreInfoBean bean;
	StoreInfoResult result;
	public StoreInfoBean getBean() {
		return bean;
	}
	public void setBean(StoreInfoBean bean) {
		this.bean = bean;
	}
	public StoreInfoResult getResult() {
		return result;
	}
	public void setResult(StoreInfoResult result) {
		this.result = result;
	}

// {"resultCode":0, 
//	"message":"成功", 
//	"result":
//	{
//	"eName":"",
//	"mobileNo":"",
//	"picUrl":"picUrl?w=36"
//	 }
//}
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		result = new StoreInfoResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			result.setRetCode(jsonObject.getInt("resultCode"));
			result.setMessage(jsonObject.getString("message"));
			// result
			JSONObject jsonObject_child = jsonObject.getJSONObject("result");
			// The item is attached only after all three fields are read, so a missing field leaves
			// result.result unset rather than half filled.
			StoreInfoResult.StoreInfoItem item = new StoreInfoResult.StoreInfoItem();
			item.eName = jsonObject_child.getString("eName");
			item.mobileNo = jsonObject_child.getString("mobileNo");
			// The picture URL is stored as sent, query included, as in the sample's "picUrl?w=36".
			item.picUrl = jsonObject_child.getString("picUrl");
			result.result = item;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
