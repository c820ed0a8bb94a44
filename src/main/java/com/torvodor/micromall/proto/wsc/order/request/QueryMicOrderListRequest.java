/*
 * Paged request with id "querymicorderlist" that filters by three int codes and a mobile phone
 * string, on top of its YoopPageRequest parent.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopPageRequest;

public class QueryMicOrderListRequest extends YoopPageRequest {

	/**
	 * These int codes default to 0 here; ReflectionUtils sets -1 for any missing key.
	 */
	private int status;
	private int sendType;
	private int payStatus;
	private String mobilePhone;

	@Override
	public String getMsgId() {
		return "querymicorderlist";
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public int getSendType() {
		return sendType;
	}

	public int getStatus() {
		return status;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
