/*
 * Response wrapping one order object. The order carries a vender id and name, a contact name and
 * mobile, and a list of goods lines. Each goods line pairs bulk and pack quantities, units and
 * prices with a pay value, a spec string, a sale-pack int and picture fields. All types are plain
 * beans with no validation or derived values, so unset numbers read as 0 and unset strings and
 * lists read as null.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class LoadStroeOrderResponse extends YoopResponse {

    /**
     * Holds a single order, not a list, and is null until setOrder is called.
     */
    private OrderDTO order;

    public OrderDTO getOrder() {
        return order;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }

    /**
     * One goods line of the order. It shares nine field names and types with StoreGoodsDTO in
     * QueryStoreGoodsResponse, where those fields carry descriptions, and adds bulkQty, packQty,
     * payValue and the picture fields.
     */
    public static class GoodsItem {
        private double bulkPrice;
        private int bulkQty;
        private String bulkUnit;
        private int goodsId;
        private String goodsName;
        private double packPrice;
        private int packQty;
        private String packUnit;
        private int packUnitQty;
        /**
         * Stored as given; nothing here computes it from the quantities and prices, so callers
         * should not expect it to match them.
         */
        private double payValue;
        /**
         * The picture URL and its version travel as separate fields, as described on
         * QueryStoreOrderResponse.OrderItem.
         */
        private String picUrl;
        private int picVersion;
        /**
         * An int rather than a boolean, and any value is accepted.
         */
        private int salePack;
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

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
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

        public double getPayValue() {
            return payValue;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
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

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }

    /**
     * Order header plus its goods lines; getItems returns the stored list itself, so changes to
     * that list show through this object.
     */
    public static class OrderDTO {

        private String contact;
        private String contactMobile;
        private List<GoodsItem> items;
        /**
         * Named venderId here, while StoreGoodsDTO in QueryStoreGoodsResponse uses vendId for its
         * vender id.
         */
        private int venderId;
        private String venderName;

        public String getContact() {
            return contact;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public List<GoodsItem> getItems() {
            return items;
        }

        public int getVenderId() {
            return venderId;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public void setItems(List<GoodsItem> items) {
            this.items = items;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }
}
