/*
 * Request naming one goods entry by goodsid and vid, both int and 0 until set, under the fixed id
 * "deletestoregoods". The accessors are spelled getGoodsid and setGoodsid, with a lowercase i.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class DeleteStoreGoodsRequest extends YoopRequest {
    private int goodsid;
    private int vid;

    public int getGoodsid() {
        return this.goodsid;
    }

    public int getVid() {
        return this.vid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    @Override
    public String getMsgId() {
        return "deletestoregoods";
    }
}
