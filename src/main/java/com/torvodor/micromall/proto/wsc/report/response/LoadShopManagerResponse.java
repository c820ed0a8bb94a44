/*
 * Response holding the figures for the shop manager screen: shop name, logo and type, day and week
 * visitor counts, order counts, and delivery and rebate amounts. Every field is a plain value
 * behind a getter and setter with no checks, so whatever the sender sets is returned unchanged.
 * Nothing here derives one figure from another; for example, the monthly rebate is stored on its
 * own, not summed from other fields.
 */
package com.torvodor.micromall.proto.wsc.report.response;

import com.lib.proto.YoopResponse;

/**
 * Fields never set keep Java defaults: 0 for counts and amounts and null for name and logo, so a 0
 * here cannot be told apart from a value that was never filled in.
 */
public class LoadShopManagerResponse extends YoopResponse {

	/**
	 * 商家名称
	 */
	private String mircoShopName;

	/**
	 * 商家logo
	 */
	private String mircoShopLogo;

	/**
	 * 商家类型
	 */
	private int mircoShopType;

	/**
	 * 本日访客数
	 */
	private int dayVisitNumber;

	/**
	 * 本周访客数
	 */
	private int weekVisitNumber;

	/**
	 * 未出货订单数
	 */
	private int untreatedOrdNumber;

	/**
	 * 本月订单数
	 */
	private int monthOrdNumber;

	/**
	 * 本月已配送金额
	 */
	private double monthDeliAmount;

	/**
	 * 返佣金额
	 */
	private double rebateAmount;

	/**
	 * 本月返佣金额
	 */
	private double monthRebateAmount;

	public int getDayVisitNumber() {
		return dayVisitNumber;
	}

	public String getMircoShopLogo() {
		return mircoShopLogo;
	}

	public String getMircoShopName() {
		return mircoShopName;
	}

	/**
	 * 商家类型 1 代理经销商 2 VIP经销商 3 经销商
	 */
	public int getMircoShopType() {
		return mircoShopType;
	}

	public double getMonthDeliAmount() {
		return monthDeliAmount;
	}

	public int getMonthOrdNumber() {
		return monthOrdNumber;
	}

	public double getMonthRebateAmount() {
		return monthRebateAmount;
	}

	public double getRebateAmount() {
		return rebateAmount;
	}

	public int getUntreatedOrdNumber() {
		return untreatedOrdNumber;
	}

	public int getWeekVisitNumber() {
		return weekVisitNumber;
	}

	public void setDayVisitNumber(int dayVisitNumber) {
		this.dayVisitNumber = dayVisitNumber;
	}

	public void setMircoShopLogo(String mircoShopLogo) {
		this.mircoShopLogo = mircoShopLogo;
	}

	public void setMircoShopName(String mircoShopName) {
		this.mircoShopName = mircoShopName;
	}

	/**
	 * No range check is made, so a type outside the codes listed on the getter is stored as given.
	 */
	public void setMircoShopType(int mircoShopType) {
		this.mircoShopType = mircoShopType;
	}

	/**
	 * Amounts are doubles, so decimal values such as 0.1 are not exact in binary; round before
	 * showing or comparing them.
	 */
	public void setMonthDeliAmount(double monthDeliAmount) {
		this.monthDeliAmount = monthDeliAmount;
	}

	public void setMonthOrdNumber(int monthOrdNumber) {
		this.monthOrdNumber = monthOrdNumber;
	}

	public void setMonthRebateAmount(double monthRebateAmount) {
		this.monthRebateAmount = monthRebateAmount;
	}

	public void setRebateAmount(double rebateAmount) {
		this.rebateAmount = rebateAmount;
	}

	public void setUntreatedOrdNumber(int untreatedOrdNumber) {
		this.untreatedOrdNumber = untreatedOrdNumber;
	}

	public void setWeekVisitNumber(int weekVisitNumber) {
		this.weekVisitNumber = weekVisitNumber;
	}

}
