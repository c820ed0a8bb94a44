/*
 * Request carrying a String filter and an int vid under the fixed id "queryvendergoods". The
 * filter is null and vid is 0 until set, and no matching is done in this class.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class QueryVenderGoodsRequest extends YoopRequest {
    private String filter;
    private int vid;

    public String getFilter() {
        return this.filter;
    }

    public int getVid() {
        return this.vid;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    @Override
    public String getMsgId() {
        return "queryvendergoods";
    }
}
