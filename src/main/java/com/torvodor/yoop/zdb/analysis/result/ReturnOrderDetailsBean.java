/*
 * Holds one returned goods line as private fields with getter and setter pairs. These cover
 * picture, naming, pack and bulk quantities and prices, a return value and notes. Each setter
 * stores its argument as given, with no checks, and each getter returns it unchanged.
 */
package com.torvodor.yoop.zdb.analysis.result;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;

/**
 * Extends the request-side BaseBean, imported from the request package, even though the class sits
 * in the result package.
 */
public class ReturnOrderDetailsBean extends BaseBean {

    private String picUrl;
    private int   picVersion;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    private String goodsName;
    private String packSpec;
    /**
     * The prices and retValue are boxed Doubles that stay null until set, while the int quantities
     * and salePack default to 0.
     */
    private Double bulkPrice;
    private int bulkQty;
    private String bulkUnit;
    private Double packPrice;
    /**
     * Spelled packQtry, and its accessors getPackQtry and setPackQtry follow that spelling, so
     * bean-style property access sees the property as packQtry, not packQty.
     */
    private int packQtry;
    private String packUnit;
    private int salePack;
    private Double retValue;
    private String notes;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPackSpec() {
        return packSpec;
    }

    public void setPackSpec(String packSpec) {
        this.packSpec = packSpec;
    }

    public Double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(Double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public int getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(int bulkQty) {
        this.bulkQty = bulkQty;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public Double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(Double packPrice) {
        this.packPrice = packPrice;
    }

    public int getPackQtry() {
        return packQtry;
    }

    public void setPackQtry(int packQtry) {
        this.packQtry = packQtry;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public int getSalePack() {
        return salePack;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public Double getRetValue() {
        return retValue;
    }

    public void setRetValue(Double retValue) {
        this.retValue = retValue;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
