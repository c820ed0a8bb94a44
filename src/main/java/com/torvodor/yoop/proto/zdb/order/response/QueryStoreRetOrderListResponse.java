/*
 * Paged list of ret orders. Each row holds an edit date, return value, sheet id, status, vender
 * name and item entries that carry only picture fields. The rows accessors override the
 * YoopPageResponse ones, so callers using the base type read this list.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryStoreRetOrderListResponse extends YoopPageResponse {

    private List<StoreRetOrderDTO> rows;

    @Override
    public List getRows() {
        return rows;
    }

    /**
     * Raw List parameter, so elements are not checked on the way in; anything other than
     * StoreRetOrderDTO shows up as a ClassCastException only when it is read as that type.
     */
    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    public static class RetGoodsItem {
        private String picUrl;
        private int picVersion;

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }
    }

    public static class StoreRetOrderDTO {
        /**
         * The edit date is kept as unparsed text.
         */
        private String editDate;
        private List<RetGoodsItem> items;
        /**
         * retValue is stored as given and is not computed from the items, which hold no amounts.
         */
        private double retValue;
        private long sheetId;
        private int status;
        private String venderName;

        public String getEditDate() {
            return editDate;
        }

        public List<RetGoodsItem> getItems() {
            return items;
        }

        public double getRetValue() {
            return retValue;
        }

        public long getSheetId() {
            return sheetId;
        }

        public int getStatus() {
            return status;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setEditDate(String editDate) {
            this.editDate = editDate;
        }

        public void setItems(List<RetGoodsItem> items) {
            this.items = items;
        }

        public void setRetValue(double retValue) {
            this.retValue = retValue;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }
}
