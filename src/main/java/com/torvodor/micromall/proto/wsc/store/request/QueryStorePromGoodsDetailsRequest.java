/*
 * Names one promotion product by goods id and sheet id; both are plain values defaulting to 0, and
 * nothing here checks that they refer to an existing record.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * 查看商品详细数据
 * 
 *
 */
public class QueryStorePromGoodsDetailsRequest extends YoopRequest {

	private int goodsId;

	private long sheetId;

	public int getGoodsId() {
		return goodsId;
	}

	@Override
	public String getMsgId() {
		return "querystorepromgoodsdetails";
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
