/*
 * Names one goods item under one vender and carries its new quantity as two separate counts,
 * packQty and bulkQty. Each is a plain int that defaults to 0, and getMsgId returns the fixed
 * identifier for this message.
 */
package com.torvodor.yoop.proto.zdb.cart.request;

import com.lib.proto.YoopRequest;

/**
 * 修改订单中商品的数量请求
 */
public class ModifyGoodsOrderCountRequest extends YoopRequest {
    private int goodsId;
    private int venderId;
    /**
     * Set together with bulkQty: both travel in the same request, so leaving either one unset
     * leaves it at 0.
     */
    private int packQty;
    private int bulkQty;

    public int getBulkQty() {
        return bulkQty;
    }

    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getMsgId() {
        return "modifygoodsordercount";
    }

    public int getPackQty() {
        return packQty;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setBulkQty(int bulkQty) {
        this.bulkQty = bulkQty;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPackQty(int packQty) {
        this.packQty = packQty;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }
}
