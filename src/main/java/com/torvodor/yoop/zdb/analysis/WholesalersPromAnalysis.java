/*
 * Converts a flat JSON array into a WholesalersPromResult. parser starts a new result and assigns
 * resultCode and message directly to its fields rather than through setters. It then maps every
 * element of the top-level result array to a FactoryPromInfo holding fourteen values and appends
 * each one in array order. getResult returns what the latest parser call built.
 */
package com.torvodor.yoop.zdb.analysis;

import com.torvodor.yoop.zdb.analysis.request.WholesalersPromBean;
import com.torvodor.yoop.zdb.analysis.result.WholesalersPromResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WholesalersPromAnalysis extends Analysis{
    public static String TAG = "WholesalersPromAnalysis";
    WholesalersPromBean bean;
    WholesalersPromResult result;
    public WholesalersPromBean getBean() {
        return bean;
    }

    public void setBean(WholesalersPromBean bean) {
        this.bean = bean;
    }

    public WholesalersPromResult getResult() {
        return result;
    }

    public void setResult(WholesalersPromResult result) {
        this.result = result;
    }

    @Override
    public void parser(String json) {
        CodeUtil.dBug(TAG, json);
        // A fresh object per call, so a result passed to setResult is discarded once parser runs.
        result = new WholesalersPromResult();
        try {
            JSONObject jsonObject = new JSONObject(json);
            result.resultCode = jsonObject.getInt("resultCode");
            result.message = jsonObject.getString("message");
            JSONArray child_jsArray = jsonObject.getJSONArray("result");
            // Example: for three objects where the second lacks sales, the first is kept, the
            // exception is printed and the third is never read.
            for (int i = 0; i < child_jsArray.length(); i ++) {
                JSONObject child_jsArray_jobj = child_jsArray.getJSONObject(i);
                WholesalersPromResult.FactoryPromInfo fpinfo = new WholesalersPromResult.FactoryPromInfo();
                fpinfo.wEid = child_jsArray_jobj.getInt("wEid");
                fpinfo.wName = child_jsArray_jobj.getString("wName");
                fpinfo.itemCode = child_jsArray_jobj.getInt("itemCode");
                fpinfo.itemName = child_jsArray_jobj.getString("itemName");
                fpinfo.picURL = child_jsArray_jobj.getString("picURL");
                fpinfo.releaseDate = child_jsArray_jobj.getString("releaseDate");
                fpinfo.beginDT = child_jsArray_jobj.getString("beginDT");
                fpinfo.endDT = child_jsArray_jobj.getString("endDT");
                fpinfo.promType = child_jsArray_jobj.getInt("promType");
                fpinfo.promContent = child_jsArray_jobj.getString("promContent");
                // The three money values go through getDouble, so a whole number such as 12
                // arrives as 12.0.
                fpinfo.salePrice = child_jsArray_jobj.getDouble("salePrice");
                fpinfo.promPrice = child_jsArray_jobj.getDouble("promPrice");
                fpinfo.storeAMT = child_jsArray_jobj.getDouble("storeAMT");
                fpinfo.sales = child_jsArray_jobj.getInt("sales");
                result.result.add(fpinfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
