/*
 * Carries one value, expiredtime, held as a String, so its unit and format are left to the caller.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class GetSmsCodeServiceResponse extends YoopResponse {

    /**
     * 有效时长
     */
    private String expiredtime;

    public String getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }
}
