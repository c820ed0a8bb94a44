/*
 * Carries a page of orders, each a MicOrderDTO with a goodsItems list of MicOrderGoodsDTO lines.
 * Those lines hold quantities, limits, prices, picture data and a saleFlag code. As in the other
 * paged responses, rows is read and written through raw List methods over a generically typed
 * field. Every nested type only stores and returns what it is given.
 */
package com.torvodor.micromall.proto.wsc.order.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

@SuppressWarnings({"serial", "rawtypes" })
public class QueryMicOrderResponse extends YoopPageResponse {

    private List<MicOrderDTO> rows;

    // Returns rows uncopied and as a raw List. Elements are typed as MicOrderDTO only by the field
    // declaration, so a cast is needed on read.
    public List getRows() {
        return rows;
    }

    // Stores the given list unchecked; null is accepted and then returned by getRows.
    public void setRows(List rows) {
        this.rows = rows;
    }

    // Its goods list is named goodsItems rather than items, and it has an int payment field and no
    // payValue. Property names come from these getter and setter names, so they differ from those
    // of the list and details responses.
    public static class MicOrderDTO {
        private String editDate;
        private List<MicOrderGoodsDTO> goodsItems;
        private String notes;
        private int payment;
        private long sheetId;
        private int venderId;
        private String venderName;
        public String getEditDate() {
            return editDate;
        }
        public List<MicOrderGoodsDTO> getGoodsItems() {
            return goodsItems;
        }
        public String getNotes() {
            return notes;
        }
        public int getPayment() {
            return payment;
        }
        public long getSheetId() {
            return sheetId;
        }
        public int getVenderId() {
            return venderId;
        }
        public String getVenderName() {
            return venderName;
        }
        public void setEditDate(String editDate) {
            this.editDate = editDate;
        }
        public void setGoodsItems(List<MicOrderGoodsDTO> goodsItems) {
            this.goodsItems = goodsItems;
        }
        public void setNotes(String notes) {
            this.notes = notes;
        }
        public void setPayment(int payment) {
            this.payment = payment;
        }
        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }
        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }
        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }

    // Adds saleFlag and uses payPrice where MicOrderDetailsGoodsDTO uses payValue; otherwise its
    // fields match that type one for one. The two are still separate classes, with no conversion
    // between them.
    public static class MicOrderGoodsDTO {
        private int bulkQty;
        private String bulkSpec;
        private String bulkUnit;
        /**
         * buyLimitQty and remainQty are plain ints with no relation enforced between them; a
         * setter given a negative value stores it.
         */
        private int buyLimitQty;
        private int goodsId;
        private String goodsName;
        private double payPrice;
        private String picUrl;
        private int picVersion;
        private double promPrice;
        private double rebateValue;
        /**
         * refSheetId is a long, so ids up to 9,223,372,036,854,775,807 fit, while goodsId, an int,
         * stops at 2,147,483,647.
         */
        private long refSheetId;
        private int remainQty;
        /**
         * saleFlag is an unvalidated int code that reads 0 when never set.
         */
        private int saleFlag;
        public int getBulkQty() {
            return bulkQty;
        }
        public String getBulkSpec() {
            return bulkSpec;
        }
        public String getBulkUnit() {
            return bulkUnit;
        }
        public int getBuyLimitQty() {
            return buyLimitQty;
        }
        public int getGoodsId() {
            return goodsId;
        }
        public String getGoodsName() {
            return goodsName;
        }
        public double getPayPrice() {
            return payPrice;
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
        public double getRebateValue() {
            return rebateValue;
        }
        public long getRefSheetId() {
            return refSheetId;
        }
        public int getRemainQty() {
            return remainQty;
        }
        public int getSaleFlag() {
            return saleFlag;
        }
        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }
        public void setBulkSpec(String bulkSpec) {
            this.bulkSpec = bulkSpec;
        }
        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }
        public void setBuyLimitQty(int buyLimitQty) {
            this.buyLimitQty = buyLimitQty;
        }
        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }
        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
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
        public void setRebateValue(double rebateValue) {
            this.rebateValue = rebateValue;
        }
        public void setRefSheetId(long refSheetId) {
            this.refSheetId = refSheetId;
        }
        public void setRemainQty(int remainQty) {
            this.remainQty = remainQty;
        }
        public void setSaleFlag(int saleFlag) {
            this.saleFlag = saleFlag;
        }

    }

}
