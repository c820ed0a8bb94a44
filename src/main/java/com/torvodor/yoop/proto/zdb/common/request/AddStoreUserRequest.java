/*
 * Holds the account and contact fields for an "addstoreuser" request as plain properties with no
 * validation, so any string field left unset stays null.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class AddStoreUserRequest extends YoopRequest {

	private String loginName;
	/**
	 * Stored and returned exactly as given, because this class does no hashing or checking of the
	 * value.
	 */
	private String pswd;
	private String mobilePhone;
	private String telePhone;
	private String email;
	/**
	 * Only a string is kept here, and nothing in this class fetches or checks the address it
	 * holds.
	 */
	private String picUrl;

	@Override
	public String getMsgId() {
		return "addstoreuser";
	}

	public String getEmail() {
		return email;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPswd() {
		return pswd;
	}

	public String getTelePhone() {
		return telePhone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}

	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}
}
