/*
 * Request that names one notification by a long objectId and reports the fixed message id
 * deletesinglenotif.
 */
package com.torvodor.yoop.proto.zdb.notif.request;

import com.lib.proto.YoopRequest;

public class DelSingleNotificationRequest extends YoopRequest {

    /** message's objectId **/
    private long objectId;

    /**
     * The id is a constant string, the same for every instance whatever objectId holds.
     */
    @Override
    public String getMsgId() {
        return "deletesinglenotif";
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
