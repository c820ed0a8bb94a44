/*
 * Describes the promotions offered for a goods item as a list of PromItem rows, each of which may
 * carry a list of GiftItem entries. The nested types are plain holders with getters and setters,
 * and no method computes or checks anything. Int and double fields read 0, and lists and strings
 * read null, until they are set. These GiftItem and PromItem classes are separate from the
 * same-named ones nested in QueryShoppingCartResponse, so values must be copied field by field to
 * move between them.
 */
package com.torvodor.yoop.proto.zdb.cart.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * 获取商品支持的活动列表
 */
public class QueryPromotionListResonse extends YoopResponse {

    /**
     * 赠品信息
     */
    public static class GiftItem {
        /**
         * The field and its accessors are spelled gooodsName, so any mapping by name must use that
         * exact spelling.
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
        /**
         * giftFlag and giftWay are raw int codes whose values this class neither defines nor
         * checks.
         */
        private int giftFlag;
        private long promId;
        private int preferType;
        private int preferCond;
        /**
         * preferValue2 and preferValue pair with preferCond and preferType, but the class stores
         * each one independently and enforces no link between them.
         */
        private double preferValue2;
        private double money;
        private int qty;
        private double preferValue;
        private String promTitle;
        private int giftWay;
        /**
         * Holds the caller's list reference as given, and stays null when no gifts are set.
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
     * Null until setRows is called, so readers must check it before iterating.
     */
    private List<PromItem> rows;

    public List<PromItem> getRows() {
        return rows;
    }

    public void setRows(List<PromItem> rows) {
        this.rows = rows;
    }
}
