/*
 * Holds the new store user's account and contact fields, with eid and userId as numbers; Lombok
 * generates every getter and setter.
 */
package com.torvodor.yoop.zdb.analysis.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of the "addstoreuser" command: the store user's login name and password (registration step three).
 */
@Getter
@Setter
public class AddShopRequestBean extends BaseBean {

	private int eid;
	private int userId;
	private String loginName;
	private String pswd;
	private String mobilePhone;
	private String telePhone;
	private String email;
}
