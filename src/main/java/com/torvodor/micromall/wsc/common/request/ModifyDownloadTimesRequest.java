/*
 * Request carrying a single pack id under the fixed message id downtimes; packId stays 0 if never
 * set.
 */
package com.torvodor.micromall.wsc.common.request;

import com.lib.proto.YoopRequest;

public class ModifyDownloadTimesRequest extends YoopRequest {
    private int packId;

    @Override
    public String getMsgId() {
        return "downtimes";
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }
}
