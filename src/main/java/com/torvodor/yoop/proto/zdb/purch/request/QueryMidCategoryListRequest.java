/*
 * Request carrying one catId int, which reads back 0 if setCatId is never called.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopRequest;

public class QueryMidCategoryListRequest extends YoopRequest {
	private int catId;

	@Override
	public String getMsgId() {
		return "querymidcategorylist";
	}

	public int getCatId() {
		return catId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

}
