/*
 * Result extending BaseResult that reuses QuickOrderStoreGoodsResult.StoreOrderGood for its goods
 * list and adds a list of vender id and name pairs; both lists start empty.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class QuickOrderQueryGoodsResult extends BaseResult {
	public List<QuickOrderStoreGoodsResult.StoreOrderGood> goods = new ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood>();
	public List<QuickOrderVenderGoodsOther> venders = new ArrayList<QuickOrderVenderGoodsOther>();

	public static class QuickOrderVenderGoodsOther {
		public int venderId;
		public String venderName;
	}
}
