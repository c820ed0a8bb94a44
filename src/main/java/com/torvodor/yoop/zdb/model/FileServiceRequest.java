/*
 * Plain bean carrying the fields of a file-service request: a numeric eid plus geography, mobile
 * number and use type strings, each behind a getter/setter pair.
 */
package com.torvodor.yoop.zdb.model;

public class FileServiceRequest {
    /**
     * Defaults to 0 until set, while the String fields default to null.
     */
    private int eid;		//档口码
	private String geography;    //商圈 
    private String mobileNo;    //手机号
    private String useType;      //用途类型
    
    public int getEid() {
		return eid;
	}
	public void setEid(int eid) {
		this.eid = eid;
	}
	public String getGeography() {
		return geography;
	}
	public void setGeography(String geography) {
		this.geography = geography;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public String getUseType() {
		return useType;
	}
	public void setUseType(String useType) {
		this.useType = useType;
	}
}
