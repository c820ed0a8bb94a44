/*
 * Carries picture data as a String together with the sheet id it belongs to; the jpg-only rule is
 * not enforced in this class, and neither field is checked.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * 上传商品图片，只支持jpg
 * 
 *
 */
public class UploadStoreGoodsPicRequest extends YoopRequest {

	private String picData;

	private long sheetId;

	@Override
	public String getMsgId() {
		return "uploadstoregoodspic";
	}

	public String getPicData() {
		return picData;
	}

	public long getSheetId() {
		return sheetId;
	}

	public void setPicData(String picData) {
		this.picData = picData;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

}
