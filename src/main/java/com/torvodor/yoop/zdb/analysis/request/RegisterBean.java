/*
 * Carries the registration values as public fields; areaId is the only numeric one.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class RegisterBean extends BaseBean {
    public String mobileNo;
    public String address;
    public int areaId;
    public String areaAddr;
    public String loginName;
    public String eName;
    public String pswd;
}
