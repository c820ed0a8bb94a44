/*
 * Parses a two-level JSON list into a WaitOrderVerifyResult. parser creates a new result and
 * copies resultCode and message. It then walks the top-level result array, turning each element
 * into a WaitOrderVerifyInfo with mobileNo, billId and an itemList of WaitOrderItemInfo built from
 * that element's own itemList array. Callers read the outcome through getResult; parser never
 * reads bean.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.WaitOrderVerifyBean;
import com.torvodor.yoop.zdb.analysis.result.WaitOrderVerifyResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitOrderVerifyAnalysis extends Analysis{
    public static String TAG = "WaitOrderVerifyAnalysis";
    WaitOrderVerifyBean bean;
    WaitOrderVerifyResult result;

    public WaitOrderVerifyBean getBean() {
        return bean;
    }

    public void setBean(WaitOrderVerifyBean bean) {
        this.bean = bean;
    }

    public WaitOrderVerifyResult getResult() {
        return result;
    }

    public void setResult(WaitOrderVerifyResult result) {
        this.result = result;
    }

    @Override
    public void parser(String json) {
        CodeUtil.dBug(TAG, json);
        // Replaced on each call. A missing or wrongly typed key throws a JSONException, which is
        // printed but not rethrown, and parsing stops at that key.
        result = new WaitOrderVerifyResult();
        try {
            JSONObject jsonObject = new JSONObject(json);
            result.setRetCode(jsonObject.getInt("resultCode"));
            result.setMessage(jsonObject.getString("message"));
            JSONArray jsArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsArray.length(); i ++) {
                JSONObject jsobj_child = jsArray.getJSONObject(i);
                WaitOrderVerifyResult.WaitOrderVerifyInfo info = new WaitOrderVerifyResult.WaitOrderVerifyInfo();
                info.mobileNo = jsobj_child.getString("mobileNo");
                // Read as a long, so ids beyond int range survive, unlike the int itemCode below.
                info.billId = jsobj_child.getLong("billId");
                JSONArray jsArray_child = jsobj_child.getJSONArray("itemList");
                // Example: an itemList of two objects gives info.itemList two entries in array
                // order. An empty itemList still yields an order, with no items.
                for (int j = 0; j < jsArray_child.length(); j ++) {
                    JSONObject jsobj_child2 = jsArray_child.getJSONObject(j);
                    WaitOrderVerifyResult.WaitOrderItemInfo wodrInfo = new WaitOrderVerifyResult.WaitOrderItemInfo();
                    wodrInfo.itemCode = jsobj_child2.getInt("itemCode");
                    wodrInfo.itemName = jsobj_child2.getString("itemName");
                    wodrInfo.purQty = jsobj_child2.getDouble("purQty");
                    wodrInfo.storeAMT = jsobj_child2.getDouble("storeAMT");
                    wodrInfo.promSource = jsobj_child2.getInt("promSource");
                    wodrInfo.beginDT = jsobj_child2.getString("beginDT");
                    wodrInfo.endDT = jsobj_child2.getString("endDT");
                    wodrInfo.salePrice = jsobj_child2.getDouble("salePrice");
                    wodrInfo.promPrice = jsobj_child2.getDouble("promPrice");
                    info.itemList.add(wodrInfo);
                }
                // Appended only after all of its items parse. An order whose item fails is never
                // added, while earlier orders stay in the list.
                result.result.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
