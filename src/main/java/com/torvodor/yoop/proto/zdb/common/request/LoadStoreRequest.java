/*
 * Wraps one phone number in a "loadstore" request.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class LoadStoreRequest extends YoopRequest {

	private String mobilePhone;

	/**
	 * Explicit no-argument constructor, and the phone number starts null until setMobilePhone is
	 * called.
	 */
	public LoadStoreRequest() {
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	@Override
	public String getMsgId() {
		return "loadstore";
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
