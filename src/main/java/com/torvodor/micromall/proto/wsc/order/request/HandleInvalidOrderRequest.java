/*
 * Request with id "handleinvalid" that declares no fields of its own.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopRequest;

public class HandleInvalidOrderRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		return "handleinvalid";
	}

	
}
