/*
 * Same shape as the brand list request, with one brandName string that is null until set, but it
 * has its own constant message id.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopRequest;

public class LoadBrandRankListRequest extends YoopRequest {
	
	/**
	 * 品牌名称
	 */
	private String brandName;
	
	public String getBrandName()
	{
		return brandName;
	}

	@Override
	public String getMsgId() {
		return "loadbrandranks";
	}

	public void setBrandName(String brandName)
	{
		this.brandName=brandName;
	}
}
