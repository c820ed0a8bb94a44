/*
 * Carries six of the fields of ShopCarGood (goods id, pack and bulk prices, pack and bulk
 * quantities, and promotion id) under the same names and boxed types, so values copy across
 * through matching getter and setter pairs. All six fields start null and have no defaults or
 * checks.
 */
package com.torvodor.yoop.zdb.common.model;

public class ShopCarGoodUp {
	private Integer goodsId;
	private Double packPrice;
	private Double bulkPrice;
	private Integer packQty;
	private Integer bulkQty;
	private Integer promId;
	public Integer getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}
	public Double getBulkPrice() {
		return bulkPrice;
	}
	public void setBulkPrice(Double bulkPrice) {
		this.bulkPrice = bulkPrice;
	}
	public Double getPackPrice() {
		return packPrice;
	}
	public void setPackPrice(Double packPrice) {
		this.packPrice = packPrice;
	}
	
	public Integer getBulkQty() {
		return bulkQty;
	}
	public void setBulkQty(Integer bulkQty) {
		this.bulkQty = bulkQty;
	}
	public Integer getPackQty() {
		return packQty;
	}
	public void setPackQty(Integer packQty) {
		this.packQty = packQty;
	}
	public Integer getPromId() {
		return promId;
	}
	public void setPromId(Integer promId) {
		this.promId = promId;
	}
	
}
