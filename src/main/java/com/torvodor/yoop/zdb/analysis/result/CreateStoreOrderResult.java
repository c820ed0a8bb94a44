/*
 * Result extending BaseResult whose orders list starts empty and holds entries with sheet,
 * payment, timeout and vender fields.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class CreateStoreOrderResult extends BaseResult {

    public List<CreateStoreOrderInfo> orders = new ArrayList<CreateStoreOrderInfo>();

    public static class CreateStoreOrderInfo {
        public long sheetId;
        public Double payValue;
        public String timeOut;
        public int venderId;
        public String venderName;
        /**
         * Boxed Integer, so it stays null when never assigned, unlike the primitive ids, which
         * default to 0.
         */
        public Integer payRules;
    }
}
