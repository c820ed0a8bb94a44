/*
 * Has no parameters of its own; only the fixed message id below identifies it.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * 计算促销剩余数量
 * 
 *
 */
public class CalculatePromotionRemainRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		return "calremainqty";
	}

}
