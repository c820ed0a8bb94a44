/*
 * Response listing store goods. Each entry describes a product with its vender, two packaging
 * levels with their own prices and units, a minimum order quantity, a sale-pack int and a
 * promotion flag. Entries are plain beans: setters store what they get and getters return it
 * unchanged. Any rules on quantities or prices must be applied by whatever fills or reads them.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryStoreGoodsResponse extends YoopResponse {

    /**
     * 商户商品列表
     */
    private List<StoreGoodsDTO> goods;

    public List<StoreGoodsDTO> getGoods() {
        return goods;
    }

    public void setGoods(List<StoreGoodsDTO> goods) {
        this.goods = goods;
    }

    /**
     * One goods entry. Its vender fields are named vendId and vendName, unlike venderId and
     * venderName in the other order responses here, so mapping code must use these names.
     */
    public static class StoreGoodsDTO {
        /**
         * 经营箱价格
         */
        private double bulkPrice;
        /**
         * 经营包装
         */
        private String bulkUnit;
        /**
         * 商品ID
         */
        private int goodsId;
        /**
         * 商品名称
         */
        private String goodsName;
        /**
         * 最小订货量
         */
        private int minOrderQty;
        /**
         * 销售箱价格
         */
        private double packPrice;
        /**
         * 销售包装
         */
        private String packUnit;
        /**
         * 销售箱包装数量
         */
        private int packUnitQty;
        /**
         * 是否可拆包
         */
        private int salePack;
        /**
         * 规格说明
         */
        private String spec;
        /**
         * 所属供应商ID
         */
        private int vendId;
        /**
         * 所属供应商名称
         */
        private String vendName;
        /**
         * 是否特价商品
         */
        private boolean isprom = false;

        public double getBulkPrice() {
            return bulkPrice;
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

        /**
         * The getter is named getIsprom, so JavaBeans-style tools see a property called isprom;
         * the field starts as false, which is also Java's default.
         */
        public boolean getIsprom() { return isprom; }

        /**
         * The minimum order quantity is returned as stored; this class does not check any ordered
         * amount against it.
         */
        public int getMinOrderQty() {
            return minOrderQty;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public int getPackUnitQty() {
            return packUnitQty;
        }

        /**
         * salePack is an int, so callers compare it against numbers rather than a boolean.
         */
        public int getSalePack() {
            return salePack;
        }

        public String getSpec() {
            return spec;
        }

        public int getVendId() {
            return vendId;
        }

        public String getVendName() {
            return vendName;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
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

        /**
         * The only way to turn the promotion flag on; entries built without this call stay false.
         */
        public void setIsprom(boolean p_isprom) { this.isprom = p_isprom;}

        public void setMinOrderQty(int minOrderQty) {
            this.minOrderQty = minOrderQty;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public void setPackUnitQty(int packUnitQty) {
            this.packUnitQty = packUnitQty;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setVendId(int vendId) {
            this.vendId = vendId;
        }

        public void setVendName(String vendName) {
            this.vendName = vendName;
        }
    }
}
