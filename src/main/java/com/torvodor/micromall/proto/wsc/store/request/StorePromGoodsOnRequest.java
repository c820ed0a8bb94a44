/*
 * Names one promotion product by goods id and sheet id for the put-on-sale message id below; both
 * default to 0 when unset, and nothing here checks that they match an existing record.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * 促销商品上架
 * 
 *
 */
public class StorePromGoodsOnRequest extends YoopRequest {

	/**
	 * 商品id
	 */
	private int goodsId;

	/**
	 * 源单号
	 */
	private long sheetId;

	public int getGoodsId() {
		return goodsId;
	}

	@Override
	public String getMsgId() {
		return "storepromgoodson";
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
