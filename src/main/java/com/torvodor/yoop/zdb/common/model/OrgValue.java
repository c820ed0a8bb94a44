/*
 * Holds one organisation record as plain mutable fields, each with one getter and one setter, and
 * no logic beyond storing and returning values. Nothing is validated: any int, string or null
 * passes straight through, and unset primitives read as 0 or 0.0. The picUrl and picVersion pair
 * recurs with the same names and types in PicBean, ShopCarGood, SupplierValue and TrialSaleValue,
 * so those two values can be copied field for field between these classes.
 */
package com.torvodor.yoop.zdb.common.model;

import java.sql.Timestamp;

public class OrgValue {
	private int EId; // 企业Id
	private String EName; // 企业名称
	private String HelpCode; // 助记符/助记符/简称
	private int OrgType; // 客户类别(机构类型)
	private String Address; // 公司地址
	/**
	 * Stored as an int, so a postcode written with leading zeros comes back without them, and an
	 * unset record reads 0.
	 */
	private int Postcode; // 邮政编码
	private String Tele; // 公司电话号码
	private String Email; // Email
	private String FaxNo; // 传真
	private String Manager; // 管理员联系人
	private String ManagerTele; // 管理员联系人电话
	private String ManagerMobile; // 管理员联系人手机号码
	private String Contact; // 运营联系人
	private String ContactTele; // 运营联系人电话
	private String ContactMobile; // 运营联系人手机号码
	/**
	 * Reads 0 until set, which is neither of the two states listed here, so callers cannot tell an
	 * unset status from a stored 0.
	 */
	private int Status; // 状态（1 停用 2 启用）
	/**
	 * Nullable; the getter returns the same Timestamp object the setter received, so changing that
	 * object from outside also changes this record.
	 */
	private Timestamp RegisterDate; // 注册日期
	private int AreaId; // 区域id(4为成都)
	private int SiteId; // SiteId(-1是ZDB)
	private String BaiduAddr; // 百度地址
	private String noramlLogoFile; // logo图片
	/**
	 * Paired with picVersion, but the two are set independently and nothing here keeps them in
	 * step.
	 */
	private String picUrl;
	private int picVersion;
	/**
	 * Both coordinates default to 0.0 when unset, which is also a valid coordinate, so a missing
	 * position cannot be told apart from one at zero.
	 */
	private double Longitude; // 经度
	private double Latitude; // 纬度
	private int FrontEndSvrId; // 客户FrontEndSvrId
	private int CRDataVersion;
	private int PicFormat;
	/**
	 * Boxed, unlike the other counts and ids, so it stays null until set and null stays distinct
	 * from zero.
	 */
	private Integer itemCount;
	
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

	public int getEId() {
		return EId;
	}

	public void setEId(int eId) {
		EId = eId;
	}

	public String getEName() {
		return EName;
	}

	public void setEName(String eName) {
		EName = eName;
	}

	public String getHelpCode() {
		return HelpCode;
	}

	public void setHelpCode(String helpCode) {
		HelpCode = helpCode;
	}

	public int getOrgType() {
		return OrgType;
	}

	public void setOrgType(int orgType) {
		OrgType = orgType;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public int getPostcode() {
		return Postcode;
	}

	public void setPostcode(int postcode) {
		Postcode = postcode;
	}

	public String getTele() {
		return Tele;
	}

	public void setTele(String tele) {
		Tele = tele;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getFaxNo() {
		return FaxNo;
	}

	public void setFaxNo(String faxNo) {
		FaxNo = faxNo;
	}

	public String getManager() {
		return Manager;
	}

	public void setManager(String manager) {
		Manager = manager;
	}

	public String getManagerTele() {
		return ManagerTele;
	}

	public void setManagerTele(String managerTele) {
		ManagerTele = managerTele;
	}

	public String getManagerMobile() {
		return ManagerMobile;
	}

	public void setManagerMobile(String managerMobile) {
		ManagerMobile = managerMobile;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getContactTele() {
		return ContactTele;
	}

	public void setContactTele(String contactTele) {
		ContactTele = contactTele;
	}

	public String getContactMobile() {
		return ContactMobile;
	}

	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public Timestamp getRegisterDate() {
		return RegisterDate;
	}

	public void setRegisterDate(Timestamp registerDate) {
		RegisterDate = registerDate;
	}

	public int getAreaId() {
		return AreaId;
	}

	public void setAreaId(int areaId) {
		AreaId = areaId;
	}

	public int getSiteId() {
		return SiteId;
	}

	public void setSiteId(int siteId) {
		SiteId = siteId;
	}

	public String getBaiduAddr() {
		return BaiduAddr;
	}

	public void setBaiduAddr(String baiduAddr) {
		BaiduAddr = baiduAddr;
	}

	/**
	 * The accessor names follow the field spelling noramlLogoFile, so any code that finds this
	 * property by name must use that spelling.
	 */
	public String getNoramlLogoFile() {
		return noramlLogoFile;
	}

	public void setNoramlLogoFile(String noramlLogoFile) {
		this.noramlLogoFile = noramlLogoFile;
	}

	public double getLongitude() {
		return Longitude;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	public double getLatitude() {
		return Latitude;
	}

	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	public int getFrontEndSvrId() {
		return FrontEndSvrId;
	}

	public void setFrontEndSvrId(int frontEndSvrId) {
		FrontEndSvrId = frontEndSvrId;
	}

	public int getCRDataVersion() {
		return CRDataVersion;
	}

	public void setCRDataVersion(int cRDataVersion) {
		CRDataVersion = cRDataVersion;
	}

	public int getPicFormat() {
		return PicFormat;
	}

	public void setPicFormat(int picFormat) {
		PicFormat = picFormat;
	}

	public Integer getItemCount() {
		return itemCount;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}
	
}
