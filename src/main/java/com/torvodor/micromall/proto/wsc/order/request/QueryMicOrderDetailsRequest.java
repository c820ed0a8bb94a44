/*
 * Request with id "querymicorderdetails" that selects one order by long sheetId together with an
 * int status.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopRequest;

public class QueryMicOrderDetailsRequest extends YoopRequest {

	private long sheetId;
	
	private int  status;

	
	@Override
	public String getMsgId() {
		return "querymicorderdetails";
	}
	
	public long getSheetId() {
		return sheetId;
	}

	
	public int getStatus() {
		return status;
	}

	
	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

	
	public void setStatus(int status) {
		this.status = status;
	}
	
	
}
