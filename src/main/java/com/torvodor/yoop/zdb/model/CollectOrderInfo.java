/*
 * Mutable holder grouping one vendor's store goods for a delivery date, together with a total and
 * a message.
 */
package com.torvodor.yoop.zdb.model;

import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;

import java.util.ArrayList;
import java.util.List;

public class CollectOrderInfo {
	public String deliveryDate;
	public int vid;
	public String vendName;
	/**
	 * Boxed Double, but it starts at 0.0, so unboxing it before any set cannot hit null.
	 */
	public Double total = 0.0;
	public List<QuickOrderStoreGoodsResult.StoreOrderGood> goods = new ArrayList<>();
	public String message;
}
