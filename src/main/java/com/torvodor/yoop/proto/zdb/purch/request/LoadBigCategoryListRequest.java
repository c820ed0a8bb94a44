/*
 * Request with no fields; its only content is its fixed message id.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopRequest;

public class LoadBigCategoryListRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		return "loadbigcategorylist";
	}
}
