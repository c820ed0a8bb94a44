/*
 * Paged response that extends YoopPageResponse with a total count and a list of StorePromGoodsDTO
 * rows, one per promoted goods item. Each row carries sheet id, goods id, name, picture, status,
 * remaining quantity and days, undelivered count, and both prices. The class overrides getRows and
 * setRows and keeps the list in its own rows field, so reads and writes through either method see
 * the same list.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryStorePromGoodsListResponse extends YoopPageResponse {
    private int total;
    /**
     * setRows assigns the raw list straight to this field with no element check, so callers should
     * pass only StorePromGoodsDTO elements.
     */
    private List<StorePromGoodsDTO> rows;

    @Override
    public List getRows() {
        return rows;
    }

    /**
     * total is stored separately and is not derived from rows.size(). For example, a page of 10
     * rows can sit beside a total of 250 if the caller sets them that way.
     */
    public int getTotal() {
        return total;
    }

    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * sheetId is a long while goodsId is an int, matching the id types used by the other response
     * classes in this package.
     */
    public static class StorePromGoodsDTO {
        private long sheetId;

        private int goodsId;
        private String goodsName;
        private int nonDeliveryQty;
        private int picVersion;
        private String picUrl;
        private int status;
        private int remainQty;
        private int remainDay;
        private double bulkPrice;
        private double promPrice;

        public double getBulkPrice() {
            return bulkPrice;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getNonDeliveryQty() {
            return nonDeliveryQty;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public double getPromPrice() {
            return promPrice;
        }

        public int getRemainDay() {
            return remainDay;
        }

        public int getRemainQty() {
            return remainQty;
        }

        public long getSheetId() {
            return sheetId;
        }

        public int getStatus() {
            return status;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setNonDeliveryQty(int nonDeliveryQty) {
            this.nonDeliveryQty = nonDeliveryQty;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setPromPrice(double promPrice) {
            this.promPrice = promPrice;
        }

        public void setRemainDay(int remainDay) {
            this.remainDay = remainDay;
        }

        public void setRemainQty(int remainQty) {
            this.remainQty = remainQty;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

}
