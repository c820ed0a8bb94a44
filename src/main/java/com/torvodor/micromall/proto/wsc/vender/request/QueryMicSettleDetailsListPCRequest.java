/*
 * Paged query filters for settlement detail rows: status, vender id and a sale-time range, with a
 * fixed message id.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopPageRequest;

/**
 * 结算明细查询接口
 */
public class QueryMicSettleDetailsListPCRequest extends YoopPageRequest {

	/**
	 * Defaults to 0, the listed unsettled value, so leaving it unset is the same as asking for
	 * unsettled rows.
	 */
	private int status;				//0：未结算;1：结算中2：已结算
	private int venderId;			//供应商Id
	private String bDate;			//销售时间
	/**
	 * End of the sale-time range that bDate starts. It is not validated.
	 */
	private String eDate;
	
	@Override
	public String getMsgId() {
		
		return "querymicsettledetailslist";
	}

	public int getStatus() {
		return status;
	}

	public int getVenderId() {
		return venderId;
	}

	public String getbDate() {
		return bDate;
	}

	public String geteDate() {
		return eDate;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

	public void setbDate(String bDate) {
		this.bDate = bDate;
	}

	public void seteDate(String eDate) {
		this.eDate = eDate;
	}
	
	
}
