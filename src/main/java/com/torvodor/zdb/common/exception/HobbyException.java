/*
 * A checked business exception that carries an error code and a description beside the message
 * passed to Exception. The scheduler lifecycle methods declare it.
 */
package com.torvodor.zdb.common.exception;

/**
 * 业务异常：错误编码、错误信息、错误描述
 */
public class HobbyException extends Exception {
	private final String errorCode;
	private final String errorDesc;

	public HobbyException(String errorCode, String errorMsg, String errorDesc) {
		super(errorMsg);
		this.errorCode = errorCode;
		this.errorDesc = errorDesc;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}
}
