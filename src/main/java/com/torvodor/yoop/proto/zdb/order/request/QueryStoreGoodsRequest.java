/*
 * Request carrying one int vid under the fixed id "querystoregoods"; vid is 0 until set.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class QueryStoreGoodsRequest extends YoopRequest {

    private int vid;

    public int getVid() {
        return this.vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    @Override
    public String getMsgId() {
        return "querystoregoods";
    }
}
