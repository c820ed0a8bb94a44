/*
 * Common reply fields for the pay module, an integer retcode and a message, which subclasses such
 * as ReqPayUrlResponse extend.
 */
package com.torvodor.zdb_pay.response;

/**
 * Base of the pay replies: retcode 0 is success, message the server's text.
 */
public class BaseResponse
{
	private int retcode;
	private String message;

	public int getRetcode()
	{
		return retcode;
	}

	public void setRetcode(int retcode)
	{
		this.retcode = retcode;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
