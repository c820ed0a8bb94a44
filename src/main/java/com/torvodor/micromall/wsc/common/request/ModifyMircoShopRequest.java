/*
 * Sends a shop's settings for modification under the message id modifymircoshop. It has the same
 * scalar fields as LoadMircoShopResponse: send type, send value, money and area, the ems flag,
 * cust take, ename and org type. Its nested lists are slimmer, though: category entries carry only
 * a catId, and area entries carry an areaId and money without a name. Because the nested types are
 * separate classes from those in LoadMircoShopResponse, loaded data must be copied element by
 * element rather than passing the lists across.
 */
package com.torvodor.micromall.wsc.common.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class ModifyMircoShopRequest extends YoopRequest {
    /**
     * Numeric and flag fields are primitives, so any left unset hold 0 rather than null. An unset
     * value therefore cannot be told apart from an explicit 0.
     */
    private int sendType;
    private double sendValue;
    private double sendMoney;
    private double sendArea;
    private int emsFlag;
    private int custTake;
    private String ename;
    private int orgType;
    /**
     * Null until setItems is called. The setter stores the caller's list reference, so later
     * changes to that list show through here.
     */
    private List<WscOrgCateReqDto> items;
    private List<WscOrgAreaDto> areaList;

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public double getSendValue() {
        return sendValue;
    }

    public void setSendValue(double sendValue) {
        this.sendValue = sendValue;
    }

    public double getSendMoney() {
        return sendMoney;
    }

    public void setSendMoney(double sendMoney) {
        this.sendMoney = sendMoney;
    }

    public double getSendArea() {
        return sendArea;
    }

    public void setSendArea(double sendArea) {
        this.sendArea = sendArea;
    }

    public int getEmsFlag() {
        return emsFlag;
    }

    public void setEmsFlag(int emsFlag) {
        this.emsFlag = emsFlag;
    }

    public int getCustTake() {
        return custTake;
    }

    public void setCustTake(int custTake) {
        this.custTake = custTake;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public List<WscOrgCateReqDto> getItems() {
        return items;
    }

    public void setItems(List<WscOrgCateReqDto> items) {
        this.items = items;
    }

    public List<WscOrgAreaDto> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<WscOrgAreaDto> areaList) {
        this.areaList = areaList;
    }

    /**
     * The same id is returned whatever the field values are.
     */
    @Override
    public String getMsgId() {
        return "modifymircoshop";
    }

    /**
     * Category entry reduced to its id. LoadMircoShopResponse.WscOrgCateDto also holds catName,
     * but this one does not.
     */
    public static class WscOrgCateReqDto {
        private int catId;

        public int getCatId() {
            return catId;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }
    }

    /**
     * Area entry pairing an area id with a money amount. It shares a simple name with
     * LoadMircoShopResponse.WscOrgAreaDto but is a separate class without areaName, so instances
     * of the two cannot be assigned to each other.
     */
    public static class WscOrgAreaDto {
        private int areaId;
        private double money;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
