/*
 * Pairs a phone number with a new password under the id "resetpassword". Unlike
 * ModifyUserPassRequest, it holds no current password.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class ResetUserPasswordRequest extends YoopRequest {

    private String mobilePhone;

    /**
     * Kept exactly as set, with no checks on its content.
     */
    private String newPwd;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    @Override
    public String getMsgId() {
        return "resetpassword";
    }
}
