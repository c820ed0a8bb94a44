/*
 * Names one promotion sheet by its long id for a details query. The message id is fixed, and an
 * unset id stays 0.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopRequest;

public class QueryPromGoodsDetailsPCRequest extends YoopRequest{

	private long sheetId;			// 促销单号;
	
	@Override
	public String getMsgId() {
		
		return "querypromgoodsdetailspc";
	}

	public long getSheetId() {
		return sheetId;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}
	
	
}
