/*
 * Carries a vender id and goods id for the add-to-cart message; both are plain ints that stay 0
 * when unset, and getMsgId returns a fixed identifier string.
 */
package com.torvodor.yoop.proto.zdb.cart.request;

import com.lib.proto.YoopRequest;

/**
 * 添加商品到购物车请求
 */
public class AddShoppingCartRequest extends YoopRequest {
    private int venderId;
    private int goodsId;

    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getMsgId() {
        return "addshoppingcart";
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
