/*
 * Carries a single goods count for the cart query; it starts at 0, so an unset count reads as
 * zero.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class QueryCartCountResponse extends YoopResponse {

    private int goodsCount = 0;

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }
}
