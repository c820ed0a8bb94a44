/*
 * Pairs a phone number and a code with an int request type under the id "checksmscode". The three
 * values are set and read back without any checks.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

/**
 * 验证短信验证码请求类
 */
public class CheckSmsCodeRequest extends YoopRequest {
    private String mobilePhone; // 手机号码
    private String smsCode; // 验证码
    /**
     * Defaults to 0 when never set, so a caller that skips setReqtype leaves the type at 0.
     */
    private int reqtype; // 请求类型

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public int getReqtype() {
        return reqtype;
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
        return "checksmscode";
    }
}
