/*
 * Carries one sheet id as a long; if it is never set, it reads as 0.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopResponse;

public class AddPromGoodsPCResponse extends YoopResponse{

	private long sheetId;

	public long getSheetId() {
		return sheetId;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

}
