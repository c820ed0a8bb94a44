/*
 * Holds a list of bill rows, each giving a vender id and name, a payValue amount, and a picUrl
 * with its picVersion. The class stores and returns these values without computing or checking
 * them.
 */
package com.torvodor.micromall.proto.wsc.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

@SuppressWarnings("serial")
public class QueryMicBillResponse extends YoopResponse {

    /**
     * Stays null until setRows is called. setRows keeps the caller's list reference, so later
     * changes to that list show through getRows.
     */
    private List<MicBillItemsDTO> rows;

    public List<MicBillItemsDTO> getRows() {
        return rows;
    }

    public void setRows(List<MicBillItemsDTO> rows) {
        this.rows = rows;
    }

    /**
     * Unset numeric fields read as 0 and unset strings as null.
     */
    public static class MicBillItemsDTO {
        private double payValue;
        private String picUrl;
        private int picVersion;
        private int venderId;
        private String venderName;
        public double getPayValue() {
            return payValue;
        }
        public String getPicUrl() {
            return picUrl;
        }
        public int getPicVersion() {
            return picVersion;
        }
        public int getVenderId() {
            return venderId;
        }
        public String getVenderName() {
            return venderName;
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
        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }
        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }

}
