/*
 * Result extending BaseResult whose result list, created empty, holds promotion entries. Each
 * entry has an item code and name, promotion and sale prices, begin and end text, a visit count
 * and a release date.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class StorePromotionResult extends BaseResult {
	public List<StorePromInfo> result = new ArrayList<StorePromotionResult.StorePromInfo>();

	public static class StorePromInfo {
		public int itemCode;
		public String itemName;
		public Double promPrice;
		public String beginDT;
		public String endDT;
		public int visitNum;
		public String releaseDate;
		/**
		 * Both prices are boxed and stay null unless set, while itemCode and visitNum default to
		 * 0.
		 */
		public Double salePrice;
	}
}
