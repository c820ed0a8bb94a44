/*
 * Holds one goods line with primitive fields only, so any value never set reads as 0 or 0.0 and no
 * getter can fail on unboxing. Its field names match those of OrderDetailsBean, whose double
 * getters can feed these setters directly.
 */
package com.torvodor.yoop.zdb.analysis.request;

/**
 * Description : 验收订单商品
 */
public class OrderItemReceiveBean {
    private int goodsId;
    private int packQty;
    private int giftFlag;
    private double packPrice;
    private double bulkPrice;
    private int bulkQty;
    /**
     * A plain double, so a missing discount is 0.0 rather than null.
     */
    private double discValue;
    private int recPackQty;
    private int recBulkQty;



    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getPackQty() {
        return packQty;
    }

    public void setPackQty(int packQty) {
        this.packQty = packQty;
    }

    public int getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(int giftFlag) {
        this.giftFlag = giftFlag;
    }

    public int getRecBulkQty() {
        return recBulkQty;
    }

    public void setRecBulkQty(int recBulkQty) {
        this.recBulkQty = recBulkQty;
    }

    public int getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(int bulkQty) {
        this.bulkQty = bulkQty;
    }

    public int getRecPackQty() {
        return recPackQty;
    }

    public void setRecPackQty(int recPackQty) {
        this.recPackQty = recPackQty;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public double getDiscValue() {
        return discValue;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }
}
