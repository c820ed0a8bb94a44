/*
 * Request with no fields; its only behaviour is returning the constant message id
 * updatenotifallstatus.
 */
package com.torvodor.yoop.proto.zdb.notif.request;

import com.lib.proto.YoopRequest;

/** 更新所有的消息状态 **/
public class UpdateNotificationALLStatusRequest extends YoopRequest {

    @Override
    public String getMsgId() {
        return "updatenotifallstatus";
    }
}
