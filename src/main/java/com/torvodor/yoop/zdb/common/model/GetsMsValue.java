/*
 * Request bean adding a mobile phone, an eid and an int reqtype to BaseBean; no constants for
 * reqtype are defined here, so its meaning rests with callers.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;

public class GetsMsValue extends BaseBean{
	private String mobilePhone;
	private int eid;
	private int reqtype;
	
    public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public int getEid() {
		return eid;
	}
	public void setEid(int eid) {
		this.eid = eid;
	}
	public int getReqtype() {
		return reqtype;
	}
	public void setReqtype(int reqtype) {
		this.reqtype = reqtype;
	}
}
