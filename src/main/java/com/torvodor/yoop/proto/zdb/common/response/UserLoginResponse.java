/*
 * Wraps a login result in one nested UserDTO held by the user field. The outer class only stores
 * and returns that reference, so getUser yields null until setUser runs, and callers should check
 * for null before reading any profile data. UserDTO is a flat holder of fourteen profile fields
 * with plain accessors. Its ints default to 0 and its strings to null, so a field missing from the
 * reply looks the same as a zero or empty value.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class UserLoginResponse extends YoopResponse {

    /**
     * Static nested class, so it can be created and passed around without an enclosing
     * UserLoginResponse instance.
     */
    public static class UserDTO {

        /**
         * address
         */
        private String address;

        /**
         * Kept apart from userId. Both are separate ints, and neither is derived from the other
         * here.
         */
        private int eid;

        /**
         * loginname
         */
        private String loginName;

        /**
         * manager
         */
        private String manager;

        /**
         * managermobile
         */
        private String managerMobile;

        /**
         * mobilephone
         */
        private String mobilePhone;

        /**
         * Like userType and sex, a bare int code with no constants or range check defined in this
         * class.
         */
        private int orgType;

        /**
         * picurl
         */
        private String picUrl;

        /**
         * picversion
         */
        private int picVersion;

        /**
         * realname
         */
        private String realName;

        /**
         * sex
         */
        private int sex;

        /**
         * userid
         */
        private int userId;

        /**
         * Separate from orgType. Both are stored exactly as given, with no validation.
         */
        private int userType;

        /**
         * vendername
         */
        private String venderName;

        public String getAddress() {
            return address;
        }

        public int getEid() {
            return eid;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getManager() {
            return manager;
        }

        public String getManagerMobile() {
            return managerMobile;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public int getOrgType() {
            return orgType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public String getRealName() {
            return realName;
        }

        public int getSex() {
            return sex;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserType() {
            return userType;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public void setManagerMobile(String managerMobile) {
            this.managerMobile = managerMobile;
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

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }

    /**
     * A single reference to the nested DTO. setUser stores the passed object itself rather than a
     * copy, so later changes to that object show through getUser.
     */
    private UserDTO user;

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }
}
