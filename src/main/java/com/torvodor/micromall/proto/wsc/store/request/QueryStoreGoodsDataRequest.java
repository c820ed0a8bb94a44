/*
 * Request whose only parameter is a single bar code, sent under the fixed message id below.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * 查询其他商品资料
 * 
 *
 */
public class QueryStoreGoodsDataRequest extends YoopRequest {

	/**
	 * 商品条码
	 */

	private String barCode;

	public String getBarCode() {
		return barCode;
	}

	@Override
	public String getMsgId() {
		return "querystoregoodsdata";
	}

	/**
	 * Stored as given; null if never set, and the code's format is not checked.
	 */
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

}
