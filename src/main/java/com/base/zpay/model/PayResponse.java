/*
 * Holds the integer retCode that the pay replies extend; it reads 0 until it is set.
 */
package com.base.zpay.model;

/**
 * Base of the zpay replies: retCode 0 is success.
 */
public class PayResponse {

	private int retCode;

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
}
