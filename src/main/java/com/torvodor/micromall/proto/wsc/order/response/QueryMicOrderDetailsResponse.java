/*
 * Carries a single order's full details. The response holds one MicOrderDetailsDTO, which carries
 * delivery contact and address fields, dates kept as plain strings, amounts, status codes, and a
 * list of MicOrderDetailsGoodsDTO lines for the goods in that order. Data moves only through
 * setters and getters, and no method derives one value from another. Totals such as payValue are
 * therefore never recomputed from the lines and can disagree with them if a caller sets them that
 * way. The nested types are static, so each can be built and filled on its own before being
 * attached with setOrder or setItems.
 */
package com.torvodor.micromall.proto.wsc.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

@SuppressWarnings("serial")
public class QueryMicOrderDetailsResponse extends YoopResponse {

    /**
     * Stays null until setOrder is called, so getOrder can return null for a response that was
     * never filled.
     */
    private MicOrderDetailsDTO order;

    public MicOrderDetailsDTO getOrder() {
        return order;
    }

    public void setOrder(MicOrderDetailsDTO order) {
        this.order = order;
    }

    public static class MicOrderDetailsDTO {
        private String address;
        private String contact;
        /**
         * Dates are strings, not parsed date types; whatever text is set comes back unchanged,
         * with no format check.
         */
        private String deliveryDate;
        private String editDate;
        private int goodsTypes;
        /**
         * Holds the caller's list reference directly, so adding to that list after setItems
         * changes what getItems returns.
         */
        private List<MicOrderDetailsGoodsDTO> items;
        /**
         * mobilePhone and phone are separate properties; setting one leaves the other untouched.
         */
        private String mobilePhone;
        private String notes;
        private int payStatus;
        private double payValue;
        private String phone;
        private String postCode;
        private double rebateValue;
        private double sendCharge;
        /**
         * The int codes payStatus, sendType and status have no range check; any int, including a
         * negative one, is accepted and returned as set.
         */
        private int sendType;
        /**
         * sheetId is a long but venderId is an int, so ids above 2,147,483,647 fit only in
         * sheetId.
         */
        private long sheetId;
        private int status;
        private int venderId;
        private String venderName;
        public String getAddress() {
            return address;
        }
        public String getContact() {
            return contact;
        }
        public String getDeliveryDate() {
            return deliveryDate;
        }
        public String getEditDate() {
            return editDate;
        }
        public int getGoodsTypes() {
            return goodsTypes;
        }
        public List<MicOrderDetailsGoodsDTO> getItems() {
            return items;
        }
        public String getMobilePhone() {
            return mobilePhone;
        }
        public String getNotes() {
            return notes;
        }
        public int getPayStatus() {
            return payStatus;
        }
        public double getPayValue() {
            return payValue;
        }
        public String getPhone() {
            return phone;
        }
        public String getPostCode() {
            return postCode;
        }
        public double getRebateValue() {
            return rebateValue;
        }
        public double getSendCharge() {
            return sendCharge;
        }
        public int getSendType() {
            return sendType;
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
        public void setContact(String contact) {
            this.contact = contact;
        }
        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }
        public void setEditDate(String editDate) {
            this.editDate = editDate;
        }
        public void setGoodsTypes(int goodsTypes) {
            this.goodsTypes = goodsTypes;
        }
        /**
         * Accepts null, which then makes getItems return null rather than an empty list.
         */
        public void setItems(List<MicOrderDetailsGoodsDTO> items) {
            this.items = items;
        }
        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }
        public void setNotes(String notes) {
            this.notes = notes;
        }
        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }
        public void setPhone(String phone) {
            this.phone = phone;
        }
        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }
        public void setRebateValue(double rebateValue) {
            this.rebateValue = rebateValue;
        }
        public void setSendCharge(double sendCharge) {
            this.sendCharge = sendCharge;
        }
        public void setSendType(int sendType) {
            this.sendType = sendType;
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
     * One goods line in an order. Its refSheetId is a long that can be compared with the order's
     * sheetId, but nothing here links or checks the two.
     */
    public static class MicOrderDetailsGoodsDTO {
        /**
         * bulkQty, buyLimitQty and remainQty are independent ints with no ordering enforced.
         * remainQty may be set above buyLimitQty or below zero and is returned as is.
         */
        private int bulkQty;
        private String bulkSpec;
        private String bulkUnit;
        private int buyLimitQty;
        private int goodsId;
        private String goodsName;
        /**
         * The goods DTO in QueryMicOrderResponse names its price payPrice, but this line uses
         * payValue, so the getter names differ between the two types.
         */
        private double payValue;
        private String picUrl;
        private int picVersion;
        /**
         * promPrice defaults to 0.0 like the other doubles, so an unset promPrice cannot be told
         * apart from a real zero price.
         */
        private double promPrice;
        private double rebateValue;
        private long refSheetId;
        private int remainQty;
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
        public double getPayValue() {
            return payValue;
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
        public void setPayValue(double payValue) {
            this.payValue = payValue;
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
    }

}
