/*
 * A request with no fields, identified only by "querystoreinfo".
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class QueryStoreInfoRequest extends YoopRequest {
	@Override
	public String getMsgId() {
		return "querystoreinfo";
	}
}
