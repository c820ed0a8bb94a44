/*
 * Extends BaseResponse with one orderInfo string, read alongside retcode and message.
 */
package com.torvodor.zdb_pay.response;

/**
 * Reply of "querypaycommand": orderInfo is the URL of the pay page.
 */
public class ReqPayUrlResponse extends BaseResponse
{
	private String orderInfo;

	public String getOrderInfo()
	{
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo)
	{
		this.orderInfo = orderInfo;
	}
}
