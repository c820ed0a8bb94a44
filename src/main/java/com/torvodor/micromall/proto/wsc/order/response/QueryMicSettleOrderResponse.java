/*
 * Carries a page of settlement records. rows holds MicSettleOrderDTO entries, each with a payDate
 * string, a payValue, a status code and a list of MicSettleOrderGoodsDTO lines. Each line carries
 * a name, bulk quantity and unit, an amount and picture data. rows uses the same raw List getter
 * and setter pattern as the other paged responses.
 */
package com.torvodor.micromall.proto.wsc.order.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

@SuppressWarnings({"serial", "rawtypes"})
public class QueryMicSettleOrderResponse extends YoopPageResponse {

    private List<MicSettleOrderDTO> rows;

    // Returns the stored list itself as a raw List, so reading elements as MicSettleOrderDTO needs
    // a cast.
    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    // The record's payValue is stored apart from the lines' payValue fields. Nothing sums the
    // lines, so the two can differ.
    public static class MicSettleOrderDTO {
        private List<MicSettleOrderGoodsDTO> items;
        /**
         * payDate is free text; it is neither parsed nor checked for format.
         */
        private String payDate;
        private double payValue;
        private int status;
        public List<MicSettleOrderGoodsDTO> getItems() {
            return items;
        }
        public String getPayDate() {
            return payDate;
        }
        public double getPayValue() {
            return payValue;
        }
        public int getStatus() {
            return status;
        }
        public void setItems(List<MicSettleOrderGoodsDTO> items) {
            this.items = items;
        }
        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }
        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }
        public void setStatus(int status) {
            this.status = status;
        }
    }

    // These lines carry no ids, so a line cannot be tied back to a goods id or sheet id from this
    // type alone.
    public static class MicSettleOrderGoodsDTO {
        private int bulkQty;
        private String bulkSpec;
        private String bulkUnit;
        private String goodsName;
        private double payValue;
        private String picUrl;
        private int picVersion;
        public int getBulkQty() {
            return bulkQty;
        }
        public String getBulkSpec() {
            return bulkSpec;
        }
        public String getBulkUnit() {
            return bulkUnit;
        }
        public String getGoodsName() {
            return goodsName;
        }
        public double getPayValue() {
            return payValue;
        }
        public String getPicUrl() {
            return picUrl;
        }
        public int getPicVersion() {
            return picVersion;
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
        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }
        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }
    }

}
