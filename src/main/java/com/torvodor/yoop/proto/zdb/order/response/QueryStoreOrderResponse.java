/*
 * Response returning store orders in full detail. Each order adds an address, delivery date,
 * contact mobile, customer message and return flag to the summary fields. Each item line carries
 * prices, quantities, units, a discount, a promotion flag, preference notes and picture fields.
 * Everything is a mutable bean with no validation, so numeric fields read 0 and objects read null
 * until set. Dates are kept as strings and status-style fields as raw ints, leaving parsing and
 * interpretation to callers.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryStoreOrderResponse extends YoopResponse {

    /**
     * A list despite the singular name, so one response can carry several orders or an empty list.
     */
    private List<StoreOrderDTO> order;

    public List<StoreOrderDTO> getOrder() {
        return order;
    }

    public void setOrder(List<StoreOrderDTO> order) {
        this.order = order;
    }

    /**
     * Detailed order that shares billDt, payFlag, payValue, sheetId, status, venderId and
     * venderName with StoreOrderDTO in QueryStoreOrderListResponse, but has much richer item
     * lines.
     */
    public static class StoreOrderDTO {
        private String address;
        /**
         * billDt and deliveryDt are kept as text, with no format parsed or checked here.
         */
        private String billDt;
        private String contactMobile;
        private String deliveryDt;
        /**
         * Item lines of this order; getItems returns this same list, so edits made through it
         * change the order.
         */
        private List<OrderItem> items;
        /**
         * 客户留言
         */
        private String message;
        /**
         * payFlag, retFlag and status are plain ints; this class puts no range on them and defines
         * no named values.
         */
        private int payFlag;
        /**
         * The order-level pay value is stored as given; it is not summed from the item lines here.
         */
        private double payValue;
        private int retFlag;
        private long sheetId;
        private int status;
        private int venderId;
        private String venderName;

        public String getAddress() {
            return address;
        }

        public String getBillDt() {
            return billDt;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getDeliveryDt() {
            return deliveryDt;
        }

        public List<OrderItem> getItems() {
            return items;
        }

        public String getMessage() {
            return message;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public double getPayValue() {
            return payValue;
        }

        public int getRetFlag() {
            return retFlag;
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBillDt(String billDt) {
            this.billDt = billDt;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public void setDeliveryDt(String deliveryDt) {
            this.deliveryDt = deliveryDt;
        }

        public void setItems(List<OrderItem> items) {
            this.items = items;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public void setRetFlag(int retFlag) {
            this.retFlag = retFlag;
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
     * Item line of a detailed order, with per-line discount and pay values alongside the bulk and
     * pack prices and quantities.
     */
    public static class OrderItem {
        private double bulkPrice;
        private int bulkQty;
        private String bulkUnit;
        /**
         * 优惠金额
         */
        private double discValue;
        private int goodsId;
        private String goodsName;
        /**
         * Defaults to false and uses the same getIsprom and setIsprom naming as StoreGoodsDTO.
         */
        private boolean isprom;
        private double packPrice;
        private int packQty;
        private String packUnit;
        /**
         * The line pay value is set independently; nothing here derives it from prices, quantities
         * or discValue.
         */
        private double payValue;
        /**
         * 商品图片的绝对url，不包含版本号。如果使用所需要填入版本号因为版本号存在“.”，这影响了点分文件的正确
         * 解析，因此传输的时候，将版本号字段独立出来。
         */
        private String picUrl;
        /**
         * Kept apart from picUrl, as the comment above explains, so a caller that needs the full
         * picture address must combine the two.
         */
        private int picVersion;
        /**
         * 偏好说明
         */
        private String preferNotes;
        private String spec;

        public double getBulkPrice() {
            return bulkPrice;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public double getDiscValue() {
            return discValue;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * JavaBeans tools see this as a property named isprom because the getter is named
         * getIsprom.
         */
        public boolean getIsprom() {
            return isprom;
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

        public double getPayValue() {
            return payValue;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public String getPreferNotes() {
            return preferNotes;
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

        public void setDiscValue(double discValue) {
            this.discValue = discValue;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIsprom(boolean isprom) {this.isprom = isprom;}

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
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

        public void setPreferNotes(String preferNotes) {
            this.preferNotes = preferNotes;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
