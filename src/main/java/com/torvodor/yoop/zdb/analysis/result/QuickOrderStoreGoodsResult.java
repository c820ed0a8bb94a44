/*
 * Result extending BaseResult whose goods list, created empty, holds StoreOrderGood entries. Each
 * entry is a Serializable goods record with vender, unit, price, promotion and picture fields, and
 * it defines its own equality.
 */
package com.torvodor.yoop.zdb.analysis.result;

import com.torvodor.yoop.zdb.common.model.PromotionValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickOrderStoreGoodsResult extends BaseResult {
    public List<StoreOrderGood> goods = new ArrayList<StoreOrderGood>();

    /**
     * Serializable on its own; the enclosing result class does not declare Serializable.
     */
    public static class StoreOrderGood implements Serializable{
        public int vendId;
        public int goodsId;
        public String vendName;
        public String goodsName;
        public String picUrl;
        public int bulkQty;
        public String bulkUnit;
        public int salePack;
        public int packQty;
        public String packUnit;
        public String spec;
        public Double bulkPrice;
        public Double packPrice;
        public boolean isprom;
        public boolean register;
        public Double discValue;
        public int packUnitQty;
        public int minOrderQty;
        public int promId;
        public int    picVersion;
        public PromotionValue promotionValue;

        /**
         * Two entries are equal when vendId and goodsId both match, and every other field is
         * ignored, so list lookups such as contains or indexOf match on those two ids alone. For
         * example, entries with vendId 3 and goodsId 42 but different prices compare equal. A null
         * argument makes the field read throw NullPointerException, and any other type makes the
         * cast throw ClassCastException.
         */
        @Override
        public boolean equals(Object o) {
            StoreOrderGood otherGoods = (StoreOrderGood) o;
            return vendId == otherGoods.vendId && goodsId == otherGoods.goodsId;
        }
    }
}
