/*
 * Turns a JSON reply into a VisitRankResult. parser creates a fresh result, copies resultCode and
 * message, reads rank from the nested result object, then appends one VisitorSortBean per
 * storeVisitList element. Callers read the outcome through getResult; parser never reads bean.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.VisitRankBean;
import com.torvodor.yoop.zdb.analysis.result.VisitRankResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitRankAnalysis extends Analysis{
    public static String TAG = "VisitRankAnalysis";
    VisitRankBean bean;
    VisitRankResult result;

    public VisitRankBean getBean() {
        return bean;
    }

    public void setBean(VisitRankBean bean) {
        this.bean = bean;
    }

    public VisitRankResult getResult() {
        return result;
    }

    public void setResult(VisitRankResult result) {
        this.result = result;
    }

    @Override
    public void parser(String json) {
        CodeUtil.dBug(TAG, json);
        // A new object on every call, so anything given to setResult is dropped. On a
        // JSONException only the values assigned before the failing key remain.
        result = new VisitRankResult();
        try {
            JSONObject jsonObject = new JSONObject(json);
            result.setRetCode(jsonObject.getInt("resultCode"));
            result.setMessage(jsonObject.getString("message"));
            JSONObject child_jsonObject = jsonObject.getJSONObject("result");
            result.result.rank = child_jsonObject.getInt("rank");
            JSONArray child_jsArray = child_jsonObject.getJSONArray("storeVisitList");
            // Example: [{eId:5,eName:"A",rank:1,visitNum:12}] appends one entry holding those four
            // values.
            for (int i = 0; i < child_jsArray.length(); i ++) {
                JSONObject child_jsArray_jobj = child_jsArray.getJSONObject(i);
                VisitRankResult.VisitorSortBean sv = new VisitRankResult.VisitorSortBean();
                sv.eId = child_jsArray_jobj.getInt("eId");
                sv.eName = child_jsArray_jobj.getString("eName");
                sv.rank = child_jsArray_jobj.getInt("rank");
                sv.visitNum = child_jsArray_jobj.getInt("visitNum");
                result.result.storeVisitList.add(sv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
