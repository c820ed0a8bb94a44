/*
 * Extends YoopResponse with a single long sheetId, which reads as 0 until setSheetId is called.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopResponse;

public class ModifyStorePromGoodsResponse extends YoopResponse {

	private long sheetId;

	public long getSheetId() {
		return sheetId;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}
	
}
