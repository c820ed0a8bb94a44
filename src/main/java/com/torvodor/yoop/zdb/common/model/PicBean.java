/*
 * Carries just a picture URL and its int version as a mutable pair with no checks; picVersion
 * reads 0 until set.
 */
package com.torvodor.yoop.zdb.common.model;

public class PicBean {

	private String picUrl;
	private int picVersion;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getPicVersion() {
		return picVersion;
	}

	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
	}

}
