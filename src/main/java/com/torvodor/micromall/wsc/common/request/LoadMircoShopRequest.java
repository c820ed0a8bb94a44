/*
 * Field-less request whose only content is the fixed message id loadmircoshop.
 */
package com.torvodor.micromall.wsc.common.request;

import com.lib.proto.YoopRequest;

public class LoadMircoShopRequest extends YoopRequest {

    @Override
    public String getMsgId() {
        return "loadmircoshop";
    }
}
