/*
 * Carries the login name and password together with the store id; Lombok generates the getters and
 * setters.
 */
package com.torvodor.yoop.zdb.analysis.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of the "login" command; eid is sent as a string.
 */
@Getter
@Setter
public class LoginBean extends BaseBean {

	private String eid;
	private String loginName;
	private String password;
}
