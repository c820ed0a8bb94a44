/*
 * Requests areas by a parent id under "queryarealist".
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class QueryAreaListRequest extends YoopRequest {

	/**
	 * Reads as 0 when never set.
	 */
	private int parentId;

	@Override
	public String getMsgId() {
		return "queryarealist";
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
}
