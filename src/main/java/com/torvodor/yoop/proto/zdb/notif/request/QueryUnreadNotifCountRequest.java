/*
 * Request carrying one String type, null until set, alongside the fixed message id
 * queryunreadnotifcount.
 */
package com.torvodor.yoop.proto.zdb.notif.request;

import com.lib.proto.YoopRequest;

public class QueryUnreadNotifCountRequest extends YoopRequest {

    private String type;

    @Override
    public String getMsgId() {
        return "queryunreadnotifcount";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
