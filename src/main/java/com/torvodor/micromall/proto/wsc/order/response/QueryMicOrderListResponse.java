/*
 * Carries a page of order summaries. The rows list holds MicOrderDTO entries, each with amounts,
 * codes, dates as strings, and a list of MicOrderGoodsDTO entries that hold only a picture url and
 * version. The class extends YoopPageResponse and exposes rows through a raw List, so a list of
 * any element type can be stored.
 */
package com.torvodor.micromall.proto.wsc.order.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

@SuppressWarnings({"serial", "rawtypes"})
public class QueryMicOrderListResponse extends YoopPageResponse {

    private List<MicOrderDTO> rows;

    // Returns the raw List, so callers must cast each element to MicOrderDTO themselves. A list
    // set with other element types fails only at that cast, with a ClassCastException.
    public List getRows() {
        return rows;
    }

    // The raw parameter is assigned to the generic field unchecked; no element types are verified
    // when the list is stored.
    public void setRows(List rows) {
        this.rows = rows;
    }

    // This is a different type from QueryMicOrderResponse.MicOrderDTO despite the same simple
    // name, so code importing both must qualify one. This one uses items, not goodsItems, and adds
    // payStatus, payValue, sendCharge, sendType and status.
    public static class MicOrderDTO {
        private String editDate;
        private List<MicOrderGoodsDTO> items;
        private String mobilePhone;
        private String notes;
        private int payStatus;
        private double payValue;
        private double sendCharge;
        private int sendType;
        private long sheetId;
        private int status;
        private int venderId;
        private String venderName;
        public String getEditDate() {
            return editDate;
        }
        public List<MicOrderGoodsDTO> getItems() {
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
        public void setEditDate(String editDate) {
            this.editDate = editDate;
        }
        public void setItems(List<MicOrderGoodsDTO> items) {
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

    // Goods entries carry only picUrl and picVersion, with no name, quantity or price.
    public static class MicOrderGoodsDTO {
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
