/*
 * Collects optional filters for a paged order-list query. The paging state comes from
 * YoopPageRequest, and the message id is fixed.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopPageRequest;

public class QueryMicOrderListPCRequest extends YoopPageRequest {

	private String goodsName;		// 商品名称;
	private String mobilePhone;		// 会员手机号
	/**
	 * Both status ints start at 0. For status, 0 is the listed unpaid value, so an unset status
	 * cannot be told apart from a request for unpaid orders.
	 */
	private int payStatus;			// 支付状态
	private int status;				// 0：未付款;1：待收货/待取2：交易关闭;3：交易成功;-3:退款
	private String venderName;		// 供应商名称
	/**
	 * Start of the order-time range, paired with eDate. Both are plain strings with no format
	 * check.
	 */
	private String bDate;			// 下单时间
	private String eDate;
	public String getGoodsName() {
		return goodsName;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	/**
	 * Placed among the getters, but the position has no effect. It always returns the same id.
	 */
	@Override
	public String getMsgId() {
		
		return "querymicorderlistpc";
	}
	public int getPayStatus() {
		return payStatus;
	}
	public int getStatus() {
		return status;
	}
	public String getVenderName() {
		return venderName;
	}
	public String getbDate() {
		return bDate;
	}
	public String geteDate() {
		return eDate;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}
	public void setbDate(String bDate) {
		this.bDate = bDate;
	}
	public void seteDate(String eDate) {
		this.eDate = eDate;
	}
	
	
}
