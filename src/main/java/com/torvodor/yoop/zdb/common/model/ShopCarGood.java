/*
 * Holds one cart line for display and totals: goods details, pack and bulk prices and quantities,
 * promotion fields, the picture pair and a list of PromotionValue entries. Two getters soften
 * nulls, turning a missing brand name into an empty string and a missing minimum order quantity
 * into 0, while every other getter returns the raw field. A new line starts checked, with both
 * totals at 0.0. No method here computes a total, so whoever sets quantities or prices must also
 * set totalVal and beforeDiscTotalVal.
 */
package com.torvodor.yoop.zdb.common.model;

import java.util.List;

public class ShopCarGood {
	private Integer goodsId;
	private String goodsName;
	private String spec;
	private Double packPrice;
	private Double bulkPrice;
	private Integer packQty;
	private Integer bulkQty;
	private Integer promId;
	private String promTitle;
	private String brandName;
	/**
	 * The literal 00 is an int zero, cast to double and then boxed, so the total starts at 0.0
	 * rather than null and can still be set to null later.
	 */
	private Double totalVal = (double) 00;//总价
	/**
	 * Starts true, so a new line counts as selected until setIsChecked(false) is called.
	 */
	private Boolean isChecked = true;
	private String picUrl;
	private int picVersion;
	/**
	 * Boxed with no null fallback in its getter, so unboxing it while unset throws
	 * NullPointerException.
	 */
	private Integer packUnitQty;
	private Integer minOrderQty;
	private String packUnit;
	private String bulkUnit;
	private String promNotes;
	/**
	 * Null until set; the getter hands back the stored list itself.
	 */
	private List<PromotionValue> promotions;
	private Double beforeDiscTotalVal = (double) 00;//计算的折扣总价
	private int salePack;//是否按件销售  0 否 1 是
	private String catName;//类别名称
	private String venderName;//供应商名称

	public Integer getGoodsId() {
		return goodsId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getPicVersion() {
		return picVersion;
	}

	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public Double getPackPrice() {
		return packPrice;
	}

	public void setPackPrice(Double packPrice) {
		this.packPrice = packPrice;
	}

	public Double getBulkPrice() {
		return bulkPrice;
	}

	public void setBulkPrice(Double bulkPrice) {
		this.bulkPrice = bulkPrice;
	}

	public Integer getPackQty() {
		return packQty;
	}

	public void setPackQty(Integer packQty) {
		this.packQty = packQty;
	}

	public Integer getBulkQty() {
		return bulkQty;
	}

	public void setBulkQty(Integer bulkQty) {
		this.bulkQty = bulkQty;
	}

	public Integer getPromId() {
		return promId;
	}

	public void setPromId(Integer promId) {
		this.promId = promId;
	}

	public String getPromTitle() {
		return promTitle;
	}

	public void setPromTitle(String promTitle) {
		this.promTitle = promTitle;
	}

	public String getBrandName() {
		// Returns an empty string for a missing brand so callers can concatenate or display it
		// without a null check; the field itself stays null.
		return brandName == null ? "" : brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public Double getTotalVal() {
		return totalVal;
	}

	public void setTotalVal(Double totalVal) {
		this.totalVal = totalVal;
	}

	public Boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	public Integer getPackUnitQty() {
		return packUnitQty;
	}

	public void setPackUnitQty(Integer packUnitQty) {
		this.packUnitQty = packUnitQty;
	}

	public String getPackUnit() {
		return packUnit;
	}

	public void setPackUnit(String packUnit) {
		this.packUnit = packUnit;
	}

	public String getBulkUnit() {
		return bulkUnit;
	}

	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}

	public Integer getMinOrderQty() {
		// A missing minimum reads 0: after setMinOrderQty(null), getMinOrderQty() gives 0, and an
		// unset field gives 0 the same way.
		return (minOrderQty == null ? 0 : minOrderQty);
	}

	public void setMinOrderQty(Integer minOrderQty) {
		this.minOrderQty = minOrderQty;
	}

	public String getPromNotes() {
		return promNotes;
	}

	public void setPromNotes(String promNotes) {
		this.promNotes = promNotes;
	}

	public List<PromotionValue> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<PromotionValue> promotions) {
		this.promotions = promotions;
	}

	public Double getBeforeDiscTotalVal() {
		return beforeDiscTotalVal;
	}

	public void setBeforeDiscTotalVal(Double beforeDiscTotalVal) {
		this.beforeDiscTotalVal = beforeDiscTotalVal;
	}

	public int getSalePack() {
		return salePack;
	}

	public void setSalePack(int salePack) {
		this.salePack = salePack;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getVenderName() {
		return venderName;
	}

	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}

}
