/*
 * A single-field bean holding the channel of one offered pay type.
 */
package com.torvodor.zdb_pay.entity;

/**
 * A pay type offered for an order: payChannels is ALIPAY, WXPAY, UNIONPAY or CASHPAY.
 */
public class PayTypeBean
{
	private String payChannels;

	public String getPayChannels()
	{
		return payChannels;
	}

	public void setPayChannels(String payChannels)
	{
		this.payChannels = payChannels;
	}
}
