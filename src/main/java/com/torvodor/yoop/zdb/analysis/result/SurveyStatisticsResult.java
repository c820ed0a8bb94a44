/*
 * Result extending BaseResult with one eagerly created RoomInfo that holds int visit and order
 * counts and two boxed subsidy totals, which stay null unless set.
 */
package com.torvodor.yoop.zdb.analysis.result;

public class SurveyStatisticsResult extends BaseResult {

	public RoomInfo result = new RoomInfo();

	public static class RoomInfo {
		public int rankOfvisit;
		public int visitNumOfToday;
		public int orderNumOfCurWeek;
		public Double subsidyAccumOfCurMonth;
		public Double subsidyAccum;

	}
}
