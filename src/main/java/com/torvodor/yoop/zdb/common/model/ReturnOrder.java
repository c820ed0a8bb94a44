/*
 * Holds one order row as a vendor id and name, a long sheet id, a payable value, pay rules and a
 * timeout text, all as mutable fields with no checks.
 */
package com.torvodor.yoop.zdb.common.model;

public class ReturnOrder {
	private int venderId;

	private long sheetId;

	private String venderName;

	/**
	 * payValue and payRules are boxed and stay null until set, unlike the int and long ids, which
	 * read 0.
	 */
	private Double payValue;

	private Integer payRules;

	/**
	 * Kept as free text; no format is parsed or enforced here.
	 */
	private String timeOut;

	public int getVenderId() {
		return venderId;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

	public long getSheetId() {
		return sheetId;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

	public String getVenderName() {
		return venderName;
	}

	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}

	public Double getPayValue() {
		return payValue;
	}

	public void setPayValue(Double payValue) {
		this.payValue = payValue;
	}

	public Integer getPayRules() {
		return payRules;
	}

	public void setPayRules(Integer payRules) {
		this.payRules = payRules;
	}

	public String getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
	}
}
