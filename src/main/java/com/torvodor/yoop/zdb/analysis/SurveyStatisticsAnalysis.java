/*
 * Turns the survey-statistics reply into a SurveyStatisticsResult by letting Gson map the whole
 * JSON onto it. Callers set the request bean, call parser, then read getResult.
 */
package com.torvodor.yoop.zdb.analysis;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.analysis.request.SurveyStatisticsBean;
import com.torvodor.yoop.zdb.analysis.result.SurveyStatisticsResult;
import com.torvodor.yoop.zdb.util.CodeUtil;

public class SurveyStatisticsAnalysis extends Analysis {

	public static String TAG = "SurveyStatisticsAnalysis";

	SurveyStatisticsBean bean;
	SurveyStatisticsResult result;

	public SurveyStatisticsBean getBean() {
		return bean;
	}

	public void setBean(SurveyStatisticsBean bean) {
		this.bean = bean;
	}

	public SurveyStatisticsResult getResult() {
		return result;
	}

	public void setResult(SurveyStatisticsResult result) {
		this.result = result;
	}

	@Override
	public void parser(String json) {
		CodeUtil.dBug(TAG, json);
		// Gson errors on malformed JSON are not caught here and reach the caller.
		result = new Gson().fromJson(json,
				new TypeToken<SurveyStatisticsResult>() {}.getType());
	}

}
