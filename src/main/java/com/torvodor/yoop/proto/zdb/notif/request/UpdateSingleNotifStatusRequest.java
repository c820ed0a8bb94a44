/*
 * Same shape as the single-delete request: a long objectId plus a constant message id, here
 * updatesinglenotifstatus.
 */
package com.torvodor.yoop.proto.zdb.notif.request;

import com.lib.proto.YoopRequest;

public class UpdateSingleNotifStatusRequest extends YoopRequest {

    /**
     * A primitive long, so an unset id reads 0.
     */
    private long objectId;

    @Override
    public String getMsgId() {
        return "updatesinglenotifstatus";
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
