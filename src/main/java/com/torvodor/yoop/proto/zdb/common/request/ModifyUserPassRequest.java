/*
 * Carries the current and new password strings under the id "modifypassword". Both are stored as
 * set, and the class makes no comparison between them.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class ModifyUserPassRequest extends YoopRequest {
	private String newPwd;
	private String password;

	@Override
	public String getMsgId() {
		return "modifypassword";
	}

	public String getNewPwd() {
		return newPwd;
	}

	public String getPassword() {
		return password;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
