/*
 * Paged list of store orders. The rows overridden from YoopPageResponse hold order summaries with
 * bill date, pay flag and value, sheet id, status and vender, and each summary carries item
 * entries that hold only picture fields. Reading rows through the base type therefore returns this
 * class's own list.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryStoreOrderListResponse extends YoopPageResponse {

    /**
     * Typed as StoreOrderDTO, but filled through the raw setRows below.
     */
    private List<StoreOrderDTO> rows;

    @Override
    public List getRows() {
        return rows;
    }

    /**
     * Takes a raw List to match the base signature, so element types are not checked here. A list
     * with other elements is stored anyway and fails with ClassCastException only when an element
     * is read as StoreOrderDTO.
     */
    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }


    public static class StoreOrderDTO {
        private String billDt;
        private List<OrderItem> items;
        private int payFlag;
        private double payValue;
        private long sheetId;
        private int status;
        private int venderId;
        private String venderName;

        public String getBillDt() {
            return billDt;
        }

        public List<OrderItem> getItems() {
            return items;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public double getPayValue() {
            return payValue;
        }

        public long getSheetId() {
            return sheetId;
        }

        public int getStatus() {
            return status;
        }

        public int getVenderId() {
            return venderId;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setBillDt(String billDt) {
            this.billDt = billDt;
        }

        public void setItems(List<OrderItem> items) {
            this.items = items;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }

    /**
     * Order item reduced to its picture URL and version; the fuller item lines are in
     * QueryStoreOrderResponse.OrderItem.
     */
    public static class OrderItem {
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
}
