/*
 * Request for a return against one sheetId and venderId, with a payType, a return date string and
 * a list of GoodsRetDTO lines, reported under the fixed id "createstoreretorder". Unlike the
 * order-creation request, the goods list sits directly on the request. Each line carries its own
 * notes text but no promId.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class CreateStoreRetOrderRequest extends YoopRequest {
    /**
     * Null until setGoods is called; the setter stores the given list without copying it.
     */
    private java.util.List<GoodsRetDTO> goods;
    private int payType;
    /**
     * retDate is a plain String; no parsing or format check happens in this class.
     */
    private String retDate;
    /**
     * sheetId is a long and venderId an int, and both are 0 until set.
     */
    private long sheetId;
    private int venderId;

    public java.util.List<GoodsRetDTO> getGoods() {
        return this.goods;
    }

    public int getPayType() {
        return this.payType;
    }

    public String getRetDate() {
        return this.retDate;
    }

    public long getSheetId() {
        return this.sheetId;
    }

    public int getVenderId() {
        return this.venderId;
    }

    public void setGoods(java.util.List<GoodsRetDTO> goods) {
        this.goods = goods;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    @Override
    public String getMsgId() {
        return "createstoreretorder";
    }

    /**
     * Return line with int quantities and double prices, all 0 until set. It adds a free-text
     * notes field that stays null until setNotes is called.
     */
    public static class GoodsRetDTO {
        private double bulkPrice;
        private int bulkQty;
        private int goodsId;
        private String notes;
        private double packPrice;
        private int packQty;


        public double getBulkPrice() {
            return this.bulkPrice;
        }

        public int getBulkQty() {
            return this.bulkQty;
        }

        public int getGoodsId() {
            return this.goodsId;
        }

        public String getNotes() {
            return this.notes;
        }

        public double getPackPrice() {
            return this.packPrice;
        }

        public int getPackQty() {
            return this.packQty;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }
    }
}
