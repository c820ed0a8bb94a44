/*
 * Result extending BaseResult that lists promotion plans in rows. Each plan carries condition,
 * value, gift and quantity fields, plus an initially empty list of gift entries.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class PromPlanResult extends BaseResult {
	public List<PromPlanInfo> rows = new ArrayList<PromPlanInfo>();

	public static class PromPlanGift {
		public String bulkUnit;
		public String gooodsName;
		public int qty;
	}

	public static class PromPlanInfo {
		public int promId;
		public String promTitle;
		public int preferType;
		public int preferCond;
		public Double preferValue;
		public Double preferValue2;
		public int giftFlag;
		public int giftWay;
		public int qty;
		/**
		 * Primitive double, so it reads 0.0 when unset, whereas preferValue and preferValue2 are
		 * boxed and stay null.
		 */
		public double money;
		public List<PromPlanGift> gifts = new ArrayList<PromPlanGift>();
	}
}
