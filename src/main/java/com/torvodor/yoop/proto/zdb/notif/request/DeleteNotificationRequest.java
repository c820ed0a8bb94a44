/*
 * Request with no fields; its only behaviour is returning the fixed message id deleteallnotif.
 */
package com.torvodor.yoop.proto.zdb.notif.request;

import com.lib.proto.YoopRequest;

/** 删除所有消息 */
public class DeleteNotificationRequest extends YoopRequest {

    @Override
    public String getMsgId() {
        return "deleteallnotif";
    }
}
