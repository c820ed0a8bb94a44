/*
 * Holds one goods line of a micro-mall order as a plain serializable bean. Each property is a
 * private field behind a getter and setter that store and return values unchanged, with no
 * validation or derived values. Numbers default to zero and strings to null until set.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;

/**
 * 微商城订单商品明细
 */
public class WscWechatOrderDetailsBean implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible recompiles; changing it makes
	 * earlier serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -7620435178023928252L;

	/**
	 * 商品ID
	 */
	private int goodsId;
	
	/**
	 * 商品名称
	 */
	private String goodsName;
	
	/**
	 * 关联单据ID
	 */
	private long RefSheetId;
	
	/**
	 * 商品支付金额
	 */
	private double payValue;
	
	/**
	 * 商品促销价格
	 */
	private double promPrice;
	
	/**
	 * 最小单位规格
	 */
	private String bulkSpec;
	
	/**
	 * 最小单位名称
	 */
	private String bulkUnit;
	
	/**
	 * 最小单位数量
	 */
	private int bulkQty;
	
	/**
	 * 商品返利
	 */
	private double rebateValue;
	
	/**
	 * 图片存放路径
	 */
	private String picUrl;
	
	/**
	 * 图片版本
	 */
	private int picVersion;
	
	/**
	 * 剩余数量
	 */
	private int remainQty;
	
	/**
	 * 最大购买数量
	 */
	private int buyLimitQty;
	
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

	public double getPayValue() {
		return payValue;
	}

	public void setPayValue(double payValue) {
		this.payValue = payValue;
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

	public double getRebateValue() {
		return rebateValue;
	}

	public void setRebateValue(double rebateValue) {
		this.rebateValue = rebateValue;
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

	public int getRemainQty() {
		return remainQty;
	}

	public void setRemainQty(int remainQty) {
		this.remainQty = remainQty;
	}

	/**
	 * @return the buyLimitQty
	 */
	public int getBuyLimitQty() {
		return buyLimitQty;
	}

	/**
	 * @param buyLimitQty the buyLimitQty to set
	 */
	public void setBuyLimitQty(int buyLimitQty) {
		this.buyLimitQty = buyLimitQty;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// A static accessor for the serialization constant, not an instance property.
		return serialVersionUID;
	}

	/**
	 * Under bean naming the capitalized field RefSheetId is exposed as the refSheetId property.
	 */
	public long getRefSheetId() {
		return RefSheetId;
	}

	public void setRefSheetId(long refSheetId) {
		// No this prefix is needed because the field and parameter differ in the case of their
		// first letter.
		RefSheetId = refSheetId;
	}
	
	
}
