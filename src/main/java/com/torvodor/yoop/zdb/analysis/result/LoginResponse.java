/*
 * Adds the logged-in User to the common status fields; the field starts null until the reply fills
 * it.
 */
package com.torvodor.yoop.zdb.analysis.result;

import com.torvodor.yoop.zdb.model.User;

/**
 * Reply of the "login" command read with Gson; same keys as UserLoginResponse, its user is kept in Session.
 */
public class LoginResponse extends BaseResult {

	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
