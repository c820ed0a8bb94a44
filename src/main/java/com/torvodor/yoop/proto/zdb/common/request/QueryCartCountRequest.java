/*
 * A request with no fields, identified only by "querycartcount".
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class QueryCartCountRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		return "querycartcount";
	}
}
