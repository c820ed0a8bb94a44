/*
 * Holds eId and billId with a list of itemCode/deliveryQty entries. The list starts empty and each
 * deliveryQty starts null.
 */
package com.torvodor.yoop.zdb.analysis.request;

import java.util.ArrayList;
import java.util.List;

public class OrderVerifyBean extends BaseBean{
    public int eId;
    public long billId;
    public List<OrderVerifyEntry> orderEntryList = new ArrayList<>();
    public static class OrderVerifyEntry {
        public int itemCode;
        public Double deliveryQty;
    }
}
