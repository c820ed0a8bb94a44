/*
 * Returns a shop's current settings: delivery type and values, the ems flag, cust take, ename, org
 * type, a list of categories and a list of areas with money amounts. The scalars match
 * ModifyMircoShopRequest field for field. The nested DTOs here also carry display names (catName,
 * areaName). The two classes share no nested types, so these lists cannot be handed to the request
 * directly, and each element must be rebuilt.
 */
package com.torvodor.micromall.wsc.common.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class LoadMircoShopResponse extends YoopResponse {
    /**
     * Primitive fields start at 0, so a 0 here may mean either never set or an actual zero.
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
     * Null until setItems runs. An empty list and null are distinct states that callers may need
     * to handle separately.
     */
    private List<WscOrgCateDto> items;
    private List<WscOrgAreaDto> areaList;

    public int getSendType() {
        return sendType;
    }

    public double getSendValue() {
        return sendValue;
    }

    public double getSendMoney() {
        return sendMoney;
    }

    public double getSendArea() {
        return sendArea;
    }

    public int getEmsFlag() {
        return emsFlag;
    }

    public int getCustTake() {
        return custTake;
    }

    public String getEname() {
        return ename;
    }

    public int getOrgType() {
        return orgType;
    }

    public List<WscOrgCateDto> getItems() {
        return items;
    }

    public List<WscOrgAreaDto> getAreaList() {
        return areaList;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSendValue(double sendValue) {
        this.sendValue = sendValue;
    }

    public void setSendMoney(double sendMoney) {
        this.sendMoney = sendMoney;
    }

    public void setSendArea(double sendArea) {
        this.sendArea = sendArea;
    }

    public void setEmsFlag(int emsFlag) {
        this.emsFlag = emsFlag;
    }

    public void setCustTake(int custTake) {
        this.custTake = custTake;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public void setItems(List<WscOrgCateDto> items) {
        this.items = items;
    }

    public void setAreaList(List<WscOrgAreaDto> areaList) {
        this.areaList = areaList;
    }

    /**
     * Category entry holding both id and name, unlike the id-only entry used in
     * ModifyMircoShopRequest.
     */
    public static class WscOrgCateDto {
        private int catId;
        private String catName;

        public int getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }
    }

    /**
     * Area entry with id, name and money. It is a separate class from
     * ModifyMircoShopRequest.WscOrgAreaDto despite the shared simple name, so code using both must
     * import or qualify the right one.
     */
    public static class WscOrgAreaDto {
        private int areaId;
        private String areaName;
        private double money;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        /**
         * Money is a double, so sums over areas carry binary floating-point rounding. For example,
         * 0.1 plus 0.2 gives 0.30000000000000004.
         */
        public double getMoney() {
            return money;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
