/*
 * Result extending BaseResult whose rows list, created empty, holds goods entries that carry a
 * saleQty count alongside vender, picture, unit, price and flag fields.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class HotGoodsInfoResult extends BaseResult {

	public List<HotGoodsInfo> rows = new ArrayList<HotGoodsInfo>();

	public static class HotGoodsInfo {
		public int venderId;
		public int goodsId;
		public String venderName;
		public String picUrl;
		public String goodsName;
		public String spec;
		public String bulkUnit;
		public int saleQty;
		/**
		 * Boxed prices stay null when not set, while the int fields default to 0.
		 */
		public Double bulkPrice;
		public String packUnit;
		public Double packPrice;
		public boolean isco;
		public boolean isprom;
		public int picVersion;
		public int minOrderQty;
	}
}
