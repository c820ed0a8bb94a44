/*
 * Carries the current and the new phone number together with the SMS code and reqtype, for the
 * store user given by eid and userId.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of "modifymobilephone".
 */
@Getter
@Setter
public class ChangeMPhoneValue extends BaseBean {

	private int eid;
	private int userId;
	private String mobilePhone;
	private String newMobilePhone;
	private String smsCode;
	private int reqtype;
}
