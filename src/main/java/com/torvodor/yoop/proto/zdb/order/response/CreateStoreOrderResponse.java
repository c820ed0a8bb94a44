/*
 * Response holding a list of order entries, each giving a long sheet id, a pay value and a vender
 * name. The list and its entries are plain mutable beans. Setters store the references passed in,
 * getters hand back the same objects, and a list that is never set stays null.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class CreateStoreOrderResponse extends YoopResponse {

    private List<OrderItem> orders;

    public List<OrderItem> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderItem> orders) {
        this.orders = orders;
    }

    public static class OrderItem {
        private double payValue;
        private long sheetId;
        private String venderName;

        public double getPayValue() {
            return payValue;
        }

        public long getSheetId() {
            return sheetId;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }
}
