/*
 * Result extending BaseResult whose rows list, created empty, holds goods entries with vender,
 * naming, picture, unit, price and flag fields.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class GenarelInfoResult extends BaseResult {
    public List<GenarelInfo> rows = new ArrayList<GenarelInfo>();

    public static class GenarelInfo {
        public int venderId;
        public int goodsId;
        public String goodsName;
        public String picUrl;
        public String venderName;
        public String spec;
        public String bulkUnit;
        /**
         * Both prices are boxed Doubles that can be null when not set, while picVersion and
         * minOrderQty default to 0.
         */
        public Double bulkPrice;
        public String packUnit;
        public Double packPrice;
        public boolean isprom;
        public boolean isco;
        public int picVersion;
        public int minOrderQty;
    }
}
