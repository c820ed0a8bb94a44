/*
 * Request with id "deletemicorder" that carries one long sheetId through its accessor pair.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopRequest;

public class DeleteMicOrderRequest extends YoopRequest {

	private long sheetId;

	@Override
	public String getMsgId() {
		return "deletemicorder";
	}
	
	public long getSheetId() {
		return sheetId;
	}

	
	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}
	
	
	
}
