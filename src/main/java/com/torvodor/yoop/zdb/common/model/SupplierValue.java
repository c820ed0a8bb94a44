/*
 * Holds one supplier's id and name, a boolean flag, the picture pair and a goods count, all as
 * mutable fields.
 */
package com.torvodor.yoop.zdb.common.model;

public class SupplierValue {
	private int venderId;

	private String venderName;
	//遴选企业
	private boolean isco;
	
	private String picUrl;
	private int picVersion;
	
	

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

	/**
	 * Because the field is a primitive boolean, the accessors isIsco and setIsco expose it under
	 * the bean property name isco.
	 */
	public boolean isIsco() {
		return isco;
	}

	public void setIsco(boolean isco) {
		this.isco = isco;
	}

	public int getVenderId() {
		return venderId;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

	public String getVenderName() {
		return venderName;
	}

	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	/**
	 * Declared after the accessors that use it; field order in Java does not affect them, and it
	 * reads 0 until set.
	 */
	private int goodsCount;
}
