/*
 * Paged request that adds one venderName string, null until set, to whatever YoopPageRequest
 * carries, under its own constant message id.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopPageRequest;

public class LoadRankVenderListRequest extends YoopPageRequest{
	
	/**
	 * 供应商名称
	 */
	private String venderName;
	@Override
	public String getMsgId() {
		
		return "loadrankvenders";
	}
	public String getVenderName()
	{
		return venderName;
	}
	
	public void setVenderName(String venderName)
	{
		this.venderName=venderName;
	}

}
