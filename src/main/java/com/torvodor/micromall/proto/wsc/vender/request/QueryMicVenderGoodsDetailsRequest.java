/*
 * Identifies one vender goods record by goods id, promotion sheet id and vender id, with a fixed
 * message id. Any id left unset stays 0.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopRequest;

public class QueryMicVenderGoodsDetailsRequest extends YoopRequest{
	
	private int goodsId;			// 商品id
	private long sheetId;			// 促销单号;
	private int venderId;			// 公司ID;
	@Override
	public String getMsgId() {
		return "querymicvendergoodsdetails";
	}
	public int getGoodsId() {
		return goodsId;
	}
	public long getSheetId() {
		return sheetId;
	}
	public int getVenderId() {
		return venderId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}
	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}
	
	
}
