/*
 * Request carrying a single brand name string and identified by a constant message id; brandName
 * is null until set.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopRequest;

public class LoadBrandListRequest extends YoopRequest {
	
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
		return "loadbrands";
	}

	public void setBrandName(String brandName)
	{
		this.brandName=brandName;
	}
}
