/*
 * Adds no filters of its own, only a fixed message id on top of YoopPageRequest.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopPageRequest;

public class QueryStorePromGoodsListPCRequest extends YoopPageRequest{
		
	@Override
	public String getMsgId() {
		
		return "querystorepromgoodslistpc";
	}

	
}
