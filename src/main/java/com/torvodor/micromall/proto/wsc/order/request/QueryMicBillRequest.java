/*
 * Request with id "querymicbill" carrying start and end dates as strings plus an int status.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopRequest;

public class QueryMicBillRequest extends YoopRequest {

	private String endDate;
	
	private String starDate;
	
	/**
	 * Stays 0 unless set; ReflectionUtils stores -1 when the key is absent.
	 */
	private int status;

	@Override
	public String getMsgId() {
		return "querymicbill";
	}
	
	public String getEndDate() {
		return endDate;
	}

	
	public String getStarDate() {
		return starDate;
	}

	
	public int getStatus() {
		return status;
	}

	
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	
	public void setStarDate(String starDate) {
		this.starDate = starDate;
	}

	
	public void setStatus(int status) {
		this.status = status;
	}
	
	
	
	
}
