/*
 * Result extending BaseResult with an initially empty orders list. Each entry holds a long
 * sheetId, an int venderName and a boxed purValue that stays null unless set.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderBillResult extends BaseResult {
	public List<OrderNumInfo> orders = new ArrayList<OrderNumInfo>();

	public static class OrderNumInfo {
		public long sheetId;
		public int venderName;
		public Double purValue;
	}
}
