/*
 * Collects a store's editable details for a "modifystore" request: names, contact numbers, address
 * text, coordinates, area, type, picture and site. Each field has a plain getter and setter with
 * no validation and no cross-checks between fields. A caller must set every value it wants
 * carried, because unset strings stay null and unset numbers stay zero.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class ModifyStoreRequest extends YoopRequest {
	private String ename;
	private String contact;
	private String contactMobile;
	private String mobilePhone;
	private String manager;
	/**
	 * A free-text string held beside the numeric coordinates, and the class does not keep the two
	 * consistent with each other.
	 */
	private String baiduAdder;
	/**
	 * Latitude and longitude are doubles that default to 0.0. A store edited without coordinates
	 * therefore reads as the point 0,0 unless the caller sets both.
	 */
	private double latitude;
	private double longitude;
	/**
	 * The int ids areaId, orgType and siteId default to 0 when unset, and nothing here checks them
	 * against a list of known values.
	 */
	private int areaId;
	private String address;
	private int orgType;
	private String picUrl;
	private int siteId;

	public String getAddress() {
		return address;
	}

	public int getAreaId() {
		return areaId;
	}

	public String getBaiduAdder() {
		return baiduAdder;
	}

	public String getContact() {
		return contact;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public String getEname() {
		return ename;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getManager() {
		return manager;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	@Override
	public String getMsgId() {
		return "modifystore";
	}

	public int getOrgType() {
		return orgType;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setBaiduAdder(String baiduAdder) {
		this.baiduAdder = baiduAdder;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setOrgType(int orgType) {
		this.orgType = orgType;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
}
