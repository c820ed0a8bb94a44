/*
 * Paged request with one venderName string on top of YoopPageRequest; it differs from the ranked
 * variant only in its constant message id.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopPageRequest;

public class LoadVenderListRequest extends YoopPageRequest {

	/**
	 * 供应商名称
	 */
	private String venderName;
	@Override
	public String getMsgId() {
		
		return "loadvenders";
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
