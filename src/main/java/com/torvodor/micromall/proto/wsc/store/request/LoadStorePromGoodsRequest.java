package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * Names one promotion product by goods id and sheet id, both plain values that default to 0 when
 * not set; nothing here checks that they match an existing record.
 */
public class LoadStorePromGoodsRequest extends YoopRequest {

	private int goodsId;

	private long sheetId;

	public int getGoodsId() {
		return goodsId;
	}

	@Override
	public String getMsgId() {
		return "loadstorepromgoods";
	}

	public long getSheetId() {
		return sheetId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

}
