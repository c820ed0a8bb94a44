/*
 * Adds no state; its one explicit constructor only calls the YoopResponse no-argument constructor.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopResponse;

public class ModifyPromGoodsPCResponse extends YoopResponse {
	public ModifyPromGoodsPCResponse() {
		super();
	}
}
