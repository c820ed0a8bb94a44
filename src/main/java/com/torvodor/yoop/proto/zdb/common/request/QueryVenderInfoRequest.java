/*
 * Holds one string for a "queryvenderinfo" request and passes it through its getter and setter
 * unchanged.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class QueryVenderInfoRequest extends YoopRequest {

	private String vender;

	@Override
	public String getMsgId() {
		return "queryvenderinfo";
	}

	public String getVender() {
		return vender;
	}

	public void setVender(String vender) {
		this.vender = vender;
	}
}
