/*
 * Plain bean pairing a picture URL with an int version; until they are set, the URL is null and
 * the version 0.
 */
package com.torvodor.yoop.zdb.common.model;

public class FileNameBean {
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
