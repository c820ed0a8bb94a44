/*
 * Adds only a fixed message id to YoopRequest and carries no fields.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopRequest;

public class QueryStoreSettleMoneyPCRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		
		return "storesettlemoneypc";
	}

}
