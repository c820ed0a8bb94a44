/*
 * Paged request with id "querymicorder" that adds a single mobile phone string to its
 * YoopPageRequest parent.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopPageRequest;

public class QueryMicOrderRequest extends YoopPageRequest{

	private String mobilePhone;
	
	
	@Override
	public String getMsgId() {
		return "querymicorder";
	}


	public String getMobilePhone() {
		return mobilePhone;
	}


	
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	
}
