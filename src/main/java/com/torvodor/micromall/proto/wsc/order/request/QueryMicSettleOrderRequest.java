/*
 * Paged request with id "querymicsettleorder" filtering by a string date range, an int status and
 * a vendor id.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopPageRequest;

public class QueryMicSettleOrderRequest extends YoopPageRequest {

	private String starDate;

	private String endDate;

	/**
	 * Status and venderId default to 0 here but become -1 when ReflectionUtils reads JSON lacking
	 * them.
	 */
	private int status;

	private int venderId;

	@Override
	public String getMsgId() {
		return "querymicsettleorder";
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

	public int getVenderId() {
		return venderId;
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

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

}
