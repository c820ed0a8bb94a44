/*
 * Keeps one app-wide user in an eagerly created singleton; setUser replaces that user after login.
 */
package com.torvodor.yoop.zdb.analysis.request;

import com.torvodor.yoop.zdb.model.User;

/**
 * Holds the logged-in user. Before login the user has eid -1 (LoginUtil.CheckLogin treats it as not logged in).
 */
public class Session {

	private static final Session instance = new Session();

	private User user;

	/**
	 * A placeholder user with eid and userId -1 exists from the start, so getUser returns a user
	 * object before anyone logs in.
	 */
	private Session() {
		user = new User();
		user.setEid(-1);
		user.setUserId(-1);
	}

	public static Session getInstance() {
		return instance;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
