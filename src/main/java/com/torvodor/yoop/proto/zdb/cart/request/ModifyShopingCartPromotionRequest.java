/*
 * Chooses which promotion applies to one goods item of one vender in the cart. It carries the
 * vender id, goods id and promotion id, and getMsgId returns the constant identifier for this
 * message.
 */
package com.torvodor.yoop.proto.zdb.cart.request;

import com.lib.proto.YoopRequest;

/**
 * 切换购物车中商品的活动
 */
public class ModifyShopingCartPromotionRequest extends YoopRequest {
    private int venderId;
    private int goodsId;
    private int promId;

    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getMsgId() {
        return "modifyshopintcartpromotion";
    }

    public int getPromId() {
        return promId;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPromId(int promId) {
        this.promId = promId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }
}
