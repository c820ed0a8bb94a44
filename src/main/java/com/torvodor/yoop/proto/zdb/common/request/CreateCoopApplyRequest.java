/*
 * Carries three int ids for a "createcoopapply" request. Every field is a primitive, so an unset
 * one reads as 0 rather than null.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class CreateCoopApplyRequest extends YoopRequest {

	private int salerId;
	/**
	 * No range is enforced here, and any int is accepted.
	 */
	private int source;
	private int venderId;

	@Override
	public String getMsgId() {
		return "createcoopapply";
	}

	public int getSalerId() {
		return salerId;
	}

	public int getSource() {
		return source;
	}

	public int getVenderId() {
		return venderId;
	}

	public void setSalerId(int salerId) {
		this.salerId = salerId;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}
}
