/*
 * Moves an account from one phone number to another under the id "modifymobilephone". It carries
 * both numbers, a code and a request type, and it stores each one as set without checks.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

/**
 * 修改手机号请求类
 */
public class ModifyMobilePhoneRequest extends YoopRequest {

    /**
     * Kept separate from mobilePhone below. Mixing up the two setters would send the old and new
     * numbers the wrong way round.
     */
    private String newMobilePhone; // 新手机号码

    private String mobilePhone; // 旧手机号码

    private String smsCode; // 验证码

    /**
     * Defaults to 0, as in the other SMS-related requests.
     */
    private int reqtype; // 请求类型

    public String getNewMobilePhone() {
        return newMobilePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public int getReqtype() {
        return reqtype;
    }

    public void setNewMobilePhone(String newMobilePhone) {
        this.newMobilePhone = newMobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setReqtype(int reqtype) {
        this.reqtype = reqtype;
    }

    @Override
    public String getMsgId() {
        return "modifymobilephone";
    }
}
