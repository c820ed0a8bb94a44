/*
 * Abstract request that adds paging fields to YoopRequest; both are plain ints that stay 0 until
 * set, and subclasses still name their command through getMsgId.
 */
package com.lib.proto;

/**
 * Paged request: pageNo (from 1) and pageSize.
 */
public abstract class YoopPageRequest extends YoopRequest {

	private int pageNo;

	private int pageSize;

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
