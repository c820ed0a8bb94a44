/*
 * Request naming one goods item by goodsId and venderId. Both are ints that default to 0, so a
 * request built without calling the setters reads back ids of 0.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopRequest;

public class QueryGoodsDetailsRequest extends YoopRequest {

	/**
	 * 供应商ID
	 */
	private int venderId;
	private int goodsId;

	@Override
	public String getMsgId() {
		return "querygoodsdetails";
	}

	public int getGoodsId() {
		return goodsId;
	}

	public int getVenderId() {
		return venderId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

}
