/*
 * Asks for the promotions available to one goods item of one vender, identified by two int ids,
 * under the fixed message identifier from getMsgId.
 */
package com.torvodor.yoop.proto.zdb.cart.request;

import com.lib.proto.YoopRequest;

/**
 * 获取指定商品支持的活动
 */
public class QueryPromotionListRequest extends YoopRequest {
    private int venderId;
    private int goodsId;

    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getMsgId() {
        return "querypromotionlist";
    }

    public int getVenderId() {
        return venderId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }
}
