/*
 * Names one promotion product by goods id and sheet id for the take-down message id below; both
 * default to 0 when unset and are not checked here.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * 促销商品下架
 * 
 *
 */
public class StorePromGoodsOffRequest extends YoopRequest {

	private int goodsId;

	private long sheetId;

	public int getGoodsId() {
		return goodsId;
	}

	@Override
	public String getMsgId() {
		return "storepromgoodsoff";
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
