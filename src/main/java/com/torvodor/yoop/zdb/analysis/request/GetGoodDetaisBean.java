/*
 * Holds eid, goodsId and venderId for one request. The fields are public and also have getters and
 * setters, so a direct write and a setter change the same value.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class GetGoodDetaisBean extends BaseBean{
    public int eid;
    public int goodsId;
    public int venderId;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }
}
