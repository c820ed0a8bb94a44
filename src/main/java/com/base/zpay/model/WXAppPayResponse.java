/*
 * Payment response that extends PayResponse with a single WXPayReqeust value, set and read through
 * accessors.
 */
package com.base.zpay.model;

public class WXAppPayResponse extends PayResponse{

	private WXPayReqeust wxpayReqeust;

	public WXPayReqeust getWxpayReqeust() {
		return wxpayReqeust;
	}

	public void setWxpayReqeust(WXPayReqeust wxpayReqeust) {
		this.wxpayReqeust = wxpayReqeust;
	}
	
}
