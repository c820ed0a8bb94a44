/*
 * Holds one order summary in private fields with getters and setters, including a list of PicBean
 * pictures.
 */
package com.torvodor.yoop.zdb.analysis.request;

import com.torvodor.yoop.zdb.common.model.PicBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description : 订单（变质，已退货，已完成）
 */
public class OrderBean extends BaseBean {

    private long sheetId;
    private int venderId;
    private String venderName;
    private String contactMobile;
    private String address;
    private double payValue;
    private String billDt;
    private int payFlag;//1:已付款，2已结款，3付款到货款，
    private int status;
    private String message;
    private List<PicBean> items;//商品图片列表

    /**
     * Groups digits in threes and always shows two decimals in the default locale, so 1234.5
     * becomes 1,234.50 and 0 becomes 0.00. transient leaves it out of serialization.
     */
    private transient DecimalFormat df = new DecimalFormat("#,##0.00");

    /**
     * Named getSheetid and setSheetid, so bean introspection sees a property called sheetid, not
     * sheetId.
     */
    public long getSheetid() {
        return sheetId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSheetid(long sheetId) {
        this.sheetId = sheetId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }


    public String getBillDt() {
        return billDt;
    }

    public void setBillDt(String billDt) {
        this.billDt = billDt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean. It is null
     * until setItems is called.
     */
    public List<PicBean> getItems() {
        return items;
    }

    public void setItems(List<PicBean> items) {
        this.items = items;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }
}
