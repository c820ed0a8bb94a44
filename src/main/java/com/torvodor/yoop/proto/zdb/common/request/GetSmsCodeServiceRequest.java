/*
 * Asks for an SMS code under the id "getsmscode", holding just a phone number and an int request
 * type.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

/**
 * 获取短信验证码请求类
 */
public class GetSmsCodeServiceRequest extends YoopRequest {

    private String mobilePhone; // 手机号码

    /**
     * The same int field appears in the check-code and modify-phone requests, and it is 0 if never
     * set.
     */
    private int reqtype; // 请求类型

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getReqtype() {
        return reqtype;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setReqtype(int reqtype) {
        this.reqtype = reqtype;
    }

    @Override
    public String getMsgId() {
        return "getsmscode";
    }
}
