/*
 * Paged query filters for monthly settlement records, with a fixed message id.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopPageRequest;

public class QueryMicSettleListPCRequest extends YoopPageRequest {
	
	/**
	 * Free text matched against vender names, per its comment.
	 */
	private String filter;				// 供应商名称
	/**
	 * An unset value is 0, which the listed codes treat as unsettled.
	 */
	private int status;					// 结算状态0：未结算;1：结算中2：已结算
	private String bDate;				// 开始时间，按月结算生成时间
	private String eDate;				// 结束时间，按月结算生成时间
		
	public String getFilter() {
		return filter;
	}
	@Override
	public String getMsgId() {
		
		return "querymicsettlelistpc";
	}
	public int getStatus() {
		return status;
	}
	public String getbDate() {
		return bDate;
	}
	public String geteDate() {
		return eDate;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setbDate(String bDate) {
		this.bDate = bDate;
	}
	public void seteDate(String eDate) {
		this.eDate = eDate;
	}
	

	

}
