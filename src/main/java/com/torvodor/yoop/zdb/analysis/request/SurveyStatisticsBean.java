/*
 * Request payload extending BaseBean that adds only a public eId int, which defaults to 0.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class SurveyStatisticsBean extends BaseBean {

	public int eId;
}
