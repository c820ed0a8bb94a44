/*
 * Serializable bean for one goods line of a micro-batch pack order: id, name, prices, bulk packing
 * details, picture, stock, purchase limit and a selection flag. Every field is a private value
 * with a matching getter and setter, and none of the accessors validates or derives anything.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;

public class MicPackGoodsOrderGoodsBean implements Serializable {

	/**
	 * 微批包货-单个商品信息
	 * 
	 */
	private static final long	serialVersionUID	= -7620435178023928252L;

	private int					goodsId;							// 商品Id
	private String				goodsName;							// 商品名称
	/**
	 * payPrice, promPrice and preferValue are stored independently, and no setter recomputes one
	 * from the others.
	 */
	private double				payPrice;							// 支付价格
	private double				promPrice;							// 优惠价格
	private String				bulkSpec;							// 规格
	private String				bulkUnit;							// 打包单位
	private int					bulkQty;							// 商品单位
	private double				preferValue;						// 优惠金额
	private String				picUrl;								// 图片地址
	private int					picVersion;							// 图片版本
	/**
	 * remainQty and buyLimitQty are plain ints with no bound checks, so zero or negative values
	 * are stored as given.
	 */
	private int remainQty;//剩余库存
	private int buyLimitQty;//限购数量
	/**
	 * Defaults to false and changes only through setSelect.
	 */
	private boolean				select;								// 是否选中
	/**
	 * A long, unlike the int goodsId, so it can hold values past the int range.
	 */
	private long					refSheetId;								

	public long getRefSheetId() {
		return refSheetId;
	}
	public void setRefSheetId(long refSheetId) {
		this.refSheetId = refSheetId;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public double getPayPrice() {
		return payPrice;
	}
	public void setPayPrice(double payPrice) {
		this.payPrice = payPrice;
	}
	public double getPromPrice() {
		return promPrice;
	}
	public void setPromPrice(double promPrice) {
		this.promPrice = promPrice;
	}
	public String getBulkSpec() {
		return bulkSpec;
	}
	public void setBulkSpec(String bulkSpec) {
		this.bulkSpec = bulkSpec;
	}
	public String getBulkUnit() {
		return bulkUnit;
	}
	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}
	public int getBulkQty() {
		return bulkQty;
	}
	public void setBulkQty(int bulkQty) {
		this.bulkQty = bulkQty;
	}
	public double getPreferValue() {
		return preferValue;
	}
	public void setPreferValue(double preferValue) {
		this.preferValue = preferValue;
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
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	/**
	 * Static accessor returning the serialVersionUID constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public int getRemainQty() {
		return remainQty;
	}
	public void setRemainQty(int remainQty) {
		this.remainQty = remainQty;
	}
	public int getBuyLimitQty() {
		return buyLimitQty;
	}
	public void setBuyLimitQty(int buyLimitQty) {
		this.buyLimitQty = buyLimitQty;
	}
	
	

}
