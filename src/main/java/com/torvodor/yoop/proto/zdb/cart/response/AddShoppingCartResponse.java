/*
 * Carries one int count back from the add-to-cart message; it stays 0 unless setGoodsCount is
 * called.
 */
package com.torvodor.yoop.proto.zdb.cart.response;

import com.lib.proto.YoopResponse;

/**
 * 添加商品到购物车响应
 */
public class AddShoppingCartResponse extends YoopResponse {
    /** 购物车中当前批发商的商品数量 */
    private int goodsCount;

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }
}
