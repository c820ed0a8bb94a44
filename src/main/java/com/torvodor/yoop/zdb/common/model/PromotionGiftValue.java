/*
 * Describes one gift line by name, bulk unit and a boxed quantity that is null until set. It is
 * Serializable so it can travel inside the serialized gift list of PromotionValue.
 */
package com.torvodor.yoop.zdb.common.model;

import java.io.Serializable;

public class PromotionGiftValue implements Serializable {
	private String gooodsName;
	private String bulkUnit;
	private Integer qty;
	public String getGooodsName() {
		return gooodsName;
	}
	public void setGooodsName(String gooodsName) {
		this.gooodsName = gooodsName;
	}
	public String getBulkUnit() {
		return bulkUnit;
	}
	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}
	public Integer getQty() {
		return qty;
	}
	public void setQty(Integer qty) {
		this.qty = qty;
	}
	
}
