/*
 * Carries the inputs for a payment request as a Serializable bean, with one getter and one setter
 * per field. The first seven fields are what ZdbPayBusiness.translate sends to the server, and
 * reqPayParamUrl is the address that request is posted to.
 */
package com.torvodor.zdb_pay.entity;

import java.io.Serializable;

/**
 * 获取支付相关参数的基础入参
 */
public class OrderBaseParam implements Serializable
{
	/**
	 * Fixed, so the serialized form stays compatible when the class is recompiled or gains fields.
	 */
	private static final long serialVersionUID = -5355092237524149167L;
	private int eid;
	private int userId;
	private int venderId;
	private long sheetId;
	private String payTypeId;
	private int appType;
	/**
	 * Held as a double and sent as is, so no rounding happens in this class.
	 */
	private double payValue;

	private String venderName;
	private String reqPayTypeUrl;
	private String reqPayParamUrl;

	public String getVenderName() {
		return venderName;
	}

	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}

	public String getReqPayTypeUrl() {
		return reqPayTypeUrl;
	}

	public void setReqPayTypeUrl(String reqPayTypeUrl) {
		this.reqPayTypeUrl = reqPayTypeUrl;
	}

	public String getReqPayParamUrl() {
		return reqPayParamUrl;
	}

	public void setReqPayParamUrl(String reqPayParamUrl) {
		this.reqPayParamUrl = reqPayParamUrl;
	}

	public int getEid()
	{
		return eid;
	}

	public void setEid(int eid)
	{
		this.eid = eid;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public int getVenderId()
	{
		return venderId;
	}

	public void setVenderId(int venderId)
	{
		this.venderId = venderId;
	}

	public long getSheetId()
	{
		return sheetId;
	}

	public void setSheetId(long sheetId)
	{
		this.sheetId = sheetId;
	}

	public String getPayTypeId()
	{
		return payTypeId;
	}

	public void setPayTypeId(String payTypeId)
	{
		this.payTypeId = payTypeId;
	}

	public int getAppType()
	{
		return appType;
	}

	public void setAppType(int appType)
	{
		this.appType = appType;
	}

	public double getPayValue()
	{
		return payValue;
	}

	public void setPayValue(double payValue)
	{
		this.payValue = payValue;
	}
}
