/*
 * Paged query filters for promotion entries by goods name, title and status, with a fixed message
 * id.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopPageRequest;

public class QueryPromGoodsListPCRequest extends YoopPageRequest{
		
	private String goodsName;			// 商品名称;
	private String promTitle;			// 促销标题;
	/**
	 * Defaults to 0, which is neither of the two listed codes, so a status filter needs an
	 * explicit value.
	 */
	private int status;					//-1:失效1:生效;  
	@Override
	public String getMsgId() {
		return "querypromgoodslistpc";
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getPromTitle() {
		return promTitle;
	}
	public int getStatus() {
		return status;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setPromTitle(String promTitle) {
		this.promTitle = promTitle;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	
}
