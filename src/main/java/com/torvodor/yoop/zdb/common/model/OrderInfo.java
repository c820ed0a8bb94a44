/*
 * Request bean adding a sheet id, a vender name and a contact mobile to BaseBean.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;

public class OrderInfo extends BaseBean{
	/**
	 * Declared long to match the long SheetID in OrderValue and OrderItemValue, so those ids copy
	 * over without narrowing.
	 */
	private long sheetId;
	private String venderName;
	private String contactMobile;

	public long getSheetId() {
		return sheetId;
	}
	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}
	public String getVenderName() {
		return venderName;
	}
	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}
	public String getContactMobile() {
		return contactMobile;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	
	

}
