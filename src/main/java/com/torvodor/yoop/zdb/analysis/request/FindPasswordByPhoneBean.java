/*
 * Pairs a phone number and a new password with the store eid; Lombok supplies the accessors.
 */
package com.torvodor.yoop.zdb.analysis.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of the "resetpassword" command (the fields of ResetUserPasswordRequest).
 */
@Getter
@Setter
public class FindPasswordByPhoneBean extends BaseBean {

	private int eid;
	private String mobilePhone;
	private String newPwd;
}
