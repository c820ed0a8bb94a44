/*
 * Carries userId, eid, deliveryDate and paytype, plus one CreateOrderBillInfo per vid. Each info
 * holds a message and its goods as QuickOrderStoreGoodsResult.StoreOrderGood entries. Both lists
 * start as empty ArrayLists.
 */
package com.torvodor.yoop.zdb.analysis.request;

import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderBillBean extends BaseBean{
    public int userId;
    public int eid;
    public String deliveryDate;
    public int paytype;
    public List<CreateOrderBillInfo> orders = new ArrayList<>();
    public static class CreateOrderBillInfo {
        public int vid;
        public String message;
        public List<QuickOrderStoreGoodsResult.StoreOrderGood> goods = new ArrayList<>();
    }
}
