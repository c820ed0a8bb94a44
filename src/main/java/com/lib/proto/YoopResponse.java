/*
 * Response base that holds a return code and a message, where success means retCode 0.
 */
package com.lib.proto;

public class YoopResponse extends YoopMessage {

	public YoopResponse() {
		super();
	}

	public YoopResponse(String message) {
		super();
		this.setMessage(message);
	}

	private int retCode = 0;
	private String message = "success";

	public String getMessage() {
		return message;
	}

	public int getRetCode() {
		return retCode;
	}

	public boolean isSuccess() {
		return retCode == 0 ? true : false;
	}

	public void setMessage(String message) {
		this.message = message;
		// Any message other than "success" forces retCode to -1; setting "success" leaves an
		// earlier code unchanged.
		if (!"success".equals(message)) {
			setRetCode(-1);
		}
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

}
