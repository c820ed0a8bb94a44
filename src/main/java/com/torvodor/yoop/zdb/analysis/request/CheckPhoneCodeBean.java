/*
 * Holds the phone number, the SMS code to verify and a numeric reqtype; the accessors come from
 * Lombok.
 */
package com.torvodor.yoop.zdb.analysis.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of the "checksmscode" command (the fields of CheckSmsCodeRequest).
 */
@Getter
@Setter
public class CheckPhoneCodeBean extends BaseBean {

	private String mobilePhone;
	private String smsCode;
	private int reqtype;
}
