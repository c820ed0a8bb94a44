/*
 * Parses the message reply into a GetMessageResult, the verification code and a list of store
 * entries under the "result" object. Each store in storeInfoList becomes a StoreInfo with id,
 * name, area id, area address and address. The sample response above shows the expected shape.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.GetMessageBean;
import com.torvodor.yoop.zdb.analysis.result.GetMessageResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageAnalysis extends Analysis{
	public static String TAG = "GetMessageAnalysis";
	GetMessageBean bean;
	GetMessageResult result;
	public GetMessageBean getBean() {
		return bean;
	}
	public void setBean(GetMessageBean bean) {
		this.bean = bean;
	}
	public GetMessageResult getResult() {
		return result;
	}
	public void setResult(GetMessageResult result) {
		this.result = result;
	}
	
//	{"resultCode":0, 
//		"message":"成功", 
//		"result":{ 
//		"verifCode":2,
//		"storeInfoList": [{ 
//			"eId":1121734,
//			"eName":"str8730053",
//			"areaId":531,
//			"areaAddr":"济南市",
//			"address":"济南测试222"
//		}]
//	}}
	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// The result is replaced on each call, so a failed parse never leaves data from an earlier
		// reply.
		result = new GetMessageResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			result.setRetCode(jsonObject.getInt("resultCode"));
			result.setMessage(jsonObject.getString("message"));
			// result
			JSONObject childjb = jsonObject.getJSONObject("result");
			// Reads fields straight into result.result, so the result's nested object and its
			// store list must already exist when the result is constructed.
			result.result.verifCode = childjb.getInt("verifCode");
			JSONArray jsarray = childjb.getJSONArray("storeInfoList");
			// Stores are appended in array order; a missing key in one entry stops the loop, and
			// the stores already added remain.
			for (int i = 0; i < jsarray.length(); i++) {
				GetMessageResult.StoreInfo sInfo = new GetMessageResult.StoreInfo();
				JSONObject jsarray_childobj = jsarray.getJSONObject(i);
				sInfo.eId = jsarray_childobj.getInt("eId");
				sInfo.eName = jsarray_childobj.getString("eName");
				sInfo.areaId = jsarray_childobj.getInt("areaId");
				sInfo.areaAddr = jsarray_childobj.getString("areaAddr");
				sInfo.address = jsarray_childobj.getString("address");
				result.result.storeInfoList.add(sInfo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
