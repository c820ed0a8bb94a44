/*
 * Request for one or more orders. The top level holds a list of OrderDTO plus a sourceType. Each
 * OrderDTO holds its own delivery date, message, payType, venderId and a list of GoodsDTO lines,
 * and each line holds bulk and pack quantities and prices. Callers fill the inner objects, attach
 * lines to an order with setGoods, then attach orders to the request with setOrders. getMsgId
 * reports "createstoreorder" whatever the contents.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class CreateStoreOrderRequest extends YoopRequest {
    /**
     * Null until setOrders is called. The setter keeps the caller's list itself, so edits made to
     * that list after setting still show in the request.
     */
    private java.util.List<OrderDTO> orders;
    /**
     * sourceType is 0 until set.
     */
    private int sourceType;

    public java.util.List<OrderDTO> getOrders() {
        return orders;
    }

    public void setOrders(java.util.List<OrderDTO> orders) {
        this.orders = orders;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getMsgId() {
        return "createstoreorder";
    }

    /**
     * One goods line with int quantities and double prices. Each price is kept exactly as given,
     * and no amount is worked out from price times quantity here.
     */
    public static class GoodsDTO {
        private double bulkPrice;
        private int bulkQty;
        private int goodsId;
        private double packPrice;
        private int packQty;
        /**
         * promId is 0 until set, like every other numeric field in this class.
         */
        private int promId;

        public double getBulkPrice() {
            return this.bulkPrice;
        }

        public int getBulkQty() {
            return this.bulkQty;
        }

        public int getGoodsId() {
            return this.goodsId;
        }

        public double getPackPrice() {
            return this.packPrice;
        }

        public int getPackQty() {
            return this.packQty;
        }

        public int getPromId() {
            return this.promId;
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

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setPromId(int promId) {
            this.promId = promId;
        }
    }

    /**
     * One order, with its own vender, pay type, delivery date, message and goods lines.
     */
    public static class OrderDTO {

        /**
         * deliveryDate is a plain String; nothing here parses or checks it.
         */
        private String deliveryDate;
        /**
         * Null until setGoods is called, so an order built without lines carries a null list, not
         * an empty one.
         */
        private java.util.List<GoodsDTO> goods;
        private String message;
        private int payType;
        private int venderId;

        public String getDeliveryDate() {
            return this.deliveryDate;
        }

        public java.util.List<GoodsDTO> getGoods() {
            return goods;
        }

        public String getMessage() {
            return this.message;
        }

        public int getPayType() {
            return this.payType;
        }

        public int getVenderId() {
            return this.venderId;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public void setGoods(java.util.List<GoodsDTO> goods) {
            this.goods = goods;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }
    }
}
