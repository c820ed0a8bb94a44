/*
 * Bean for the parameters of one payment request: order title and description, business sheet id
 * and type, amount, client IP, return URL, a free extra parameter string, and optional merchant
 * and customer ids. Every field is a reference type except none, so any field left unset reads
 * back as null.
 */
package com.base.zpay.model;

public class ZPayReqPara {
	
	private String orderDesc;//订单描述
	private String orderTitle;//订单标题
	private String sheetId;//业务订单ID
	/**
	 * Boxed so that an unset type stays null. It can hold codes such as ZPayConfig.BusiSheetType's
	 * 100 to 102.
	 */
	private Integer sheetType;//业务订单类型
	/**
	 * The amount is kept as text. This class does no parsing, rounding or range check on it.
	 */
	private String total_fee;//本次交易支付的订单金额，
	private String exter_invoke_ip;//客户端的IP地址
	private String return_url;//同步返回页面路径
	private String extraPara;
	/**
	 * eid and custId are boxed, so the getters return null rather than 0 when these fields are not
	 * set.
	 */
	private Integer eid;//商户ID，开发者目前不用强制设置
	private Integer custId;//用于绑定的用户id，开发者自己的登录用户id，非强制设置
	
	public String getOrderDesc() {
		return orderDesc;
	}
	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}
	public String getOrderTitle() {
		return orderTitle;
	}
	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}
	public String getSheetId() {
		return sheetId;
	}
	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}
	public Integer getSheetType() {
		return sheetType;
	}
	public void setSheetType(Integer sheetType) {
		this.sheetType = sheetType;
	}
	public String getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	public String getExter_invoke_ip() {
		return exter_invoke_ip;
	}
	public void setExter_invoke_ip(String exter_invoke_ip) {
		this.exter_invoke_ip = exter_invoke_ip;
	}
	public String getReturn_url() {
		return return_url;
	}
	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}
	public String getExtraPara() {
		return extraPara;
	}
	public void setExtraPara(String extraPara) {
		this.extraPara = extraPara;
	}
	public Integer getEid() {
		return eid;
	}
	public void setEid(Integer eid) {
		this.eid = eid;
	}
	public Integer getCustId() {
		return custId;
	}
	public void setCustId(Integer custId) {
		this.custId = custId;
	}
	
}
