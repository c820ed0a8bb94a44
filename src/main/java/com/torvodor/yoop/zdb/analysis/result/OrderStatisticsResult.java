/*
 * Result extending BaseResult whose result list, created empty, holds entries with wEId, wName and
 * two boxed amounts that stay null unless set.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class OrderStatisticsResult extends BaseResult {
	public List<OrderStatistcsItem> result = new ArrayList<OrderStatistcsItem>();

	public static class OrderStatistcsItem {
		public int wEId;
		public String wName;
		public Double prepayAMT;
		public Double preferentialAMT;
	}
}
