/*
 * Result extending BaseResult that describes a single goods item rather than a list. rows holds
 * one eagerly created GoodsValue, which nests GoodPromotion entries, and each of those nests its
 * own GoodGift entries.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;

public class GetGoodDetailsResult extends BaseResult {
	public GoodsValue rows = new GoodsValue();

	public static class GoodsValue {
		public int venderId;
		public String venderName;
		public String catName;
		public String brandName;
		public int goodsId;
		public String goodsName;
		public String picUrl;
		public int saleQty;
		public double bulkPrice;
		public String bulkUnit;
		public double packPrice;
		public String packUnit;
		public int packUnitQty;
		public boolean isco;
		public int picVersion;
		public int minOrderQty;
		public int salePack;
		public String barCode;
		public String spec;
		/**
		 * Unlike rows, this is not initialised, so it stays null until assigned. The same holds
		 * for gifts inside each promotion.
		 */
		public ArrayList<GoodPromotion> promotions;
	}

	public static class GoodPromotion {
		public String title;
		public int preferType;
		public int day;
		public int hour;
		public int min;
		public ArrayList<GoodGift> gifts;
	}

	public static class GoodGift {
		public int goodsId;
		public String goodsName;
		public int qty;
		public String bulkUnit;
	}
}
