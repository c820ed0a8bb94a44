/*
 * Carries the result of a delivery-order creation call: one mobilePhone string for the whole
 * response, plus a list of DeliverOrderDTO records, each a flat bundle of address, contact,
 * amounts, codes and ids. Both classes only store and return what they are given. Nothing is
 * computed, validated or copied, so the list a caller passes to setOrderItems is the same list
 * object that getOrderItems later returns.
 */
package com.torvodor.micromall.proto.wsc.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * No serialVersionUID is declared here; the annotation only silences the compiler warning about
 * that.
 */
@SuppressWarnings("serial")
public class CreateDeliveryOrderResponse extends YoopResponse {

    private String mobilePhone;
    /**
     * Stays null until setOrderItems is called, so readers must handle null as well as an empty
     * list.
     */
    private List<DeliverOrderDTO> orderItems;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public List<DeliverOrderDTO> getOrderItems() {
        return orderItems;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOrderItems(List<DeliverOrderDTO> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * Static nested, so it can be created with new CreateDeliveryOrderResponse.DeliverOrderDTO()
     * without an outer response instance. Primitive fields start at zero and cannot be null, so a
     * payStatus or status that was never set reads back as 0, the same as an explicit 0.
     */
    public static class DeliverOrderDTO {
        private String address;
        private String contact;
        private int goodsTypes;
        private int payStatus;
        private double payValue;
        private String phone;
        private double rebateValue;
        private double sendCharge;
        private int sendType;
        /**
         * sheetId is a long while venderId is an int: a value such as 3,000,000,000 fits here but
         * exceeds the int maximum of 2,147,483,647.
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
        public int getGoodsTypes() {
            return goodsTypes;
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
        public void setGoodsTypes(int goodsTypes) {
            this.goodsTypes = goodsTypes;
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
}
