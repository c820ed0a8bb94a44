/*
 * Models one goods line of an order in private fields with getters and setters, serializable
 * through Java serialization. Prices and amounts are boxed Double fields, but their getters return
 * a primitive double and so unbox the field on every read.
 */
package com.torvodor.yoop.zdb.analysis.request;

import java.io.Serializable;

/**
 * Description : 订单详情(商品实体类)
 */
public class OrderDetailsBean implements Serializable{
    private int goodsId;
    private String goodsName;
    private String picUrl;
    private int picVersion;
    private String spec;
    private Double bulkPrice;
    private int bulkQty;
    private Double packPrice;
    private int packQty;
    private Double payValue;
    private String preferNotes;
    private String bulkUnit;
    private String packUnit;
    private Double discValue;   // 折扣金额
    private int giftFlag;   // 赠品标示
    private boolean isprom;  // 是否加入购物车
    private int packUnitQty;  // 箱品数量
    private int recPackQty; // 实际收货量-整件
    private int recBulkQty; // 实际收货量-零件

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Unboxes bulkPrice, so it throws NullPointerException if no non-null value has been set. The
     * same holds for getPackPrice, getPayValue and getDiscValue.
     */
    public double getBulkPrice() {
        return bulkPrice;
    }

    /**
     * Stores null as given, after which getBulkPrice throws.
     */
    public void setBulkPrice(Double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(Double packPrice) {
        this.packPrice = packPrice;
    }

    public int getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(int bulkQty) {
        this.bulkQty = bulkQty;
    }

    public int getPackQty() {
        return packQty;
    }

    public void setPackQty(int packQty) {
        this.packQty = packQty;
    }

    /**
     * Example: setPayValue(12.5) then getPayValue() returns 12.5; with nothing set the call fails
     * as getBulkPrice does.
     */
    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(Double payValue) {
        this.payValue = payValue;
    }

    public String getPreferNotes() {
        return preferNotes;
    }

    public void setPreferNotes(String preferNotes) {
        this.preferNotes = preferNotes;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public double getDiscValue() {
        return discValue;
    }

    public void setDiscValue(Double discValue) {
        this.discValue = discValue;
    }

    /**
     * The field is isprom and boolean getters take the is prefix, which gives isIsprom; bean tools
     * still see a property named isprom.
     */
    public boolean isIsprom() {
        return isprom;
    }

    public void setIsprom(boolean isprom) {
        this.isprom = isprom;
    }

    public int getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(int giftFlag) {
        this.giftFlag = giftFlag;
    }

    public int getPackUnitQty() { return packUnitQty;}

    public void setPackUnitQty(int packUnitQty) {
        this.packUnitQty = packUnitQty;
    }

    public int getRecPackQty() {
        return recPackQty;
    }

    public void setRecPackQty(int recPackQty) {
        this.recPackQty = recPackQty;
    }

    public int getRecBulkQty() {
        return recBulkQty;
    }

    public void setRecBulkQty(int recBulkQty) {
        this.recBulkQty = recBulkQty;
    }
}
