/*
 * Serializable bean for one goods line of a micro-batch settlement: name, bulk spec, quantity and
 * unit, pay, profit and discount amounts, and a picture address and version. Each value sits
 * behind a getter and setter with no checks.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;

public class MicSettleOrderGoodsBean implements Serializable {
	
	/**
	 * 微批结单-单个商品信息
	 * 
	 */
	private static final long	serialVersionUID	= -7620435178023928252L;

	
	private String				goodsName;							// 商品名称
	private String				bulkSpec;							// 规格
	private int					bulkQty;							// 商品单位
	private String				bulkUnit;							// 打包单位
	/**
	 * Amounts are doubles, so binary rounding applies: adding 0.1 and 0.2 gives
	 * 0.30000000000000004, not 0.3.
	 */
	private double				payValue;							// 支付价格
	private double				profitValue;						// 利润金额
	private double				preferValue;						// 优惠金额
	private String				picUrl;								// 图片地址
	/**
	 * Stored alongside picUrl, but no link between the two is enforced.
	 */
	private int					picVersion;							// 图片版本

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getBulkSpec() {
		return bulkSpec;
	}

	public void setBulkSpec(String bulkSpec) {
		this.bulkSpec = bulkSpec;
	}

	public int getBulkQty() {
		return bulkQty;
	}

	public void setBulkQty(int bulkQty) {
		this.bulkQty = bulkQty;
	}

	public String getBulkUnit() {
		return bulkUnit;
	}

	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}

	public double getPayValue() {
		return payValue;
	}

	public void setPayValue(double payValue) {
		this.payValue = payValue;
	}

	public double getProfitValue() {
		return profitValue;
	}

	public void setProfitValue(double profitValue) {
		this.profitValue = profitValue;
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

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
