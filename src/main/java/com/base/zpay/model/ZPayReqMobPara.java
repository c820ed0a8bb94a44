/*
 * Adds a payment id, an ename value and a project URL to the base request parameters. payId is a
 * primitive, so it reads as 0 when it has not been set.
 */
package com.base.zpay.model;

public class ZPayReqMobPara extends ZPayReqPara {

	private int payId;
	private String ename;
	private String zpayProjectUrl;

	public String getZpayProjectUrl() {
		return zpayProjectUrl;
	}
	public void setZpayProjectUrl(String zpayProjectUrl) {
		this.zpayProjectUrl = zpayProjectUrl;
	}
	public String getEname() {
		return ename;
	}
	public void setEname(String ename) {
		this.ename = ename;
	}
	public int getPayId() {
		return payId;
	}
	public void setPayId(int payId) {
		this.payId = payId;
	}
	
}
