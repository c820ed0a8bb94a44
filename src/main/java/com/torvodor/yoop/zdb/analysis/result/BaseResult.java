/*
 * Holds the common status code and message that every result subclass inherits.
 */
package com.torvodor.yoop.zdb.analysis.result;

/**
 * Base of the results read with Gson or filled by the analysis classes: retCode 0 means success (as in
 * YoopResponse), message is the server's text.
 */
public class BaseResult {

	private int retCode;
	private String message;

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Only 0 counts as success; any other code, such as -1, is a failure.
	 */
	public boolean isSuccess() {
		return retCode == 0;
	}
}
