/*
 * Describes the whole cart grouped by vender. venders holds VenderItem entries; each VenderItem
 * holds its CartItem goods, each CartItem holds the PromItem promotions it can take, and each
 * PromItem holds its GiftItem gifts. Every nested type is a plain holder whose setters store the
 * given value or list reference as is, so nothing here validates counts, prices or ids. Unset
 * lists and strings read null and numeric fields read 0, so code walking the four levels must
 * handle null at each list. GiftItem and PromItem mirror those in QueryPromotionListResonse but
 * are distinct classes.
 */
package com.torvodor.yoop.proto.zdb.cart.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * 获取购物车列表响应
 */
public class QueryShoppingCartResponse extends YoopResponse {

    /**
     * 赠品信息
     */
    public static class GiftItem {
        /**
         * Spelled gooodsName in both the field and its accessors, and code that binds fields by
         * name depends on that exact spelling.
         */
        private String gooodsName;
        private int qty;
        private String bulkUnit;

        public String getBulkUnit() {
            return bulkUnit;
        }

        public String getGooodsName() {
            return gooodsName;
        }

        public int getQty() {
            return qty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setGooodsName(String gooodsName) {
            this.gooodsName = gooodsName;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }

    /**
     * 活动信息
     */
    public static class PromItem {
        private double money;
        /**
         * Same long type as CartItem.promId, so the two compare without conversion.
         */
        private long promId;
        private String promTitle;
        // 参与活动的数量
        private int qty;
        /**
         * giftWay and giftFlag are raw int codes whose values this class neither defines nor
         * checks.
         */
        private int giftWay;
        private int giftFlag;
        // 优惠条件
        private int preferCond;
        // 优惠条件关联值
        private double preferValue2;
        // 优惠内容关联值
        private double preferValue;
        // 优惠类型
        private int preferType;
        /**
         * Null unless setGifts is called; the setter keeps the caller's list reference rather than
         * a copy.
         */
        private List<GiftItem> gifts;

        public int getGiftFlag() {
            return giftFlag;
        }

        public int getGiftWay() {
            return giftWay;
        }

        public List<GiftItem> getGifts() {
            return gifts;
        }

        public double getMoney() {
            return money;
        }

        public int getPreferCond() {
            return preferCond;
        }

        public int getPreferType() {
            return preferType;
        }

        public double getPreferValue() {
            return preferValue;
        }

        public double getPreferValue2() {
            return preferValue2;
        }

        public long getPromId() {
            return promId;
        }

        public String getPromTitle() {
            return promTitle;
        }

        public int getQty() {
            return qty;
        }

        public void setGiftFlag(int giftFlag) {
            this.giftFlag = giftFlag;
        }

        public void setGiftWay(int giftWay) {
            this.giftWay = giftWay;
        }

        public void setGifts(List<GiftItem> gifts) {
            this.gifts = gifts;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setPreferCond(int preferCond) {
            this.preferCond = preferCond;
        }

        public void setPreferType(int preferType) {
            this.preferType = preferType;
        }

        public void setPreferValue(double preferValue) {
            this.preferValue = preferValue;
        }

        public void setPreferValue2(double preferValue2) {
            this.preferValue2 = preferValue2;
        }

        public void setPromId(long promId) {
            this.promId = promId;
        }

        public void setPromTitle(String promTitle) {
            this.promTitle = promTitle;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }

    /**
     * 购物车项目DTO
     */
    public static class CartItem {
        /**
         * bulkQty and packQty are stored separately. Nothing here combines them with packUnitQty
         * or checks them against minOrderQty, so any total must be worked out by the caller.
         */
        private int bulkQty;// 散装数量
        private String picUrl;
        private int goodsId;
        private int picVersion;
        // 最少订货数量
        private int minOrderQty;
        // 商品名称
        private String goodsName;
        // 整件单位
        private String packUnit;
        private String bulkUnit;
        /**
         * An int kept beside the packUnit and bulkUnit strings, and no conversion between pack and
         * bulk quantities happens here. The salePack field below has a comment listing only 1 and
         * 2, but the field accepts any int, including an unset 0.
         */
        private int packUnitQty;
        // 是否整件销售   1--是    2--均可
        private int salePack;
        // 活动列表
        private List<PromItem> promotions;
        /**
         * Prices are doubles, so sums of many prices can carry binary rounding error; round or
         * format them before display.
         */
        private double bulkPrice;
        /**
         * A long, like PromItem.promId, and 0 when unset. The promotions list beside it is null
         * until setPromotions is called.
         */
        private long promId;
        private double packPrice;
        // 规格
        private String spec;
        /**
         * 整件数量
         */
        private int packQty;

        public double getBulkPrice() {
            return bulkPrice;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getMinOrderQty() {
            return minOrderQty;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public int getPackQty() {
            return packQty;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public int getPackUnitQty() {
            return packUnitQty;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public long getPromId() {
            return promId;
        }

        public List<PromItem> getPromotions() {
            return promotions;
        }

        public int getSalePack() {
            return salePack;
        }

        public String getSpec() {
            return spec;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setMinOrderQty(int minOrderQty) {
            this.minOrderQty = minOrderQty;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public void setPackUnitQty(int packUnitQty) {
            this.packUnitQty = packUnitQty;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setPromId(long promId) {
            this.promId = promId;
        }

        /**
         * Stores the list reference itself, so the cart item shares that list with the caller.
         */
        public void setPromotions(List<PromItem> promotions) {
            this.promotions = promotions;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }


    /**
     * 批发商信息
     */
    public static class VenderItem {
        /**
         * CartItem entries are grouped under their VenderItem, so each goods id here is paired
         * with this VenderItem's venderId.
         */
        private List<CartItem> goods;
        // 支持的支付方式
        private int payType;
        /**
         * Matches the venderId that the cart requests carry with each goodsId. payType above is an
         * int code whose values are not defined in this class.
         */
        private int venderId;
        private String venderName;
        /**
         * Kept as a String rather than a date type, so no parsing or format check happens here.
         */
        private String deliveryDate;// 出货日

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public List<CartItem> getGoods() {
            return goods;
        }

        public int getPayType() {
            return payType;
        }

        public int getVenderId() {
            return venderId;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public void setGoods(List<CartItem> goods) {
            this.goods = goods;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }


    // 批发商列表
    private List<VenderItem> venders;

    /**
     * Null until setVenders is called; an empty cart may be either null or an empty list, so check
     * both.
     */
    public List<VenderItem> getVenders() {
        return venders;
    }

    /**
     * Keeps the given list reference, so later edits by the caller change this response too.
     */
    public void setVenders(List<VenderItem> venders) {
        this.venders = venders;
    }
}
