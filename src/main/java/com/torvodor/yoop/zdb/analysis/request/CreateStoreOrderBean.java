/*
 * Nests three levels. The bean holds eid, userId, fromId and sourceType with a list of
 * CreatStoreOrderInfo. Each of those carries a venderId, deliveryDate, payType and message, and
 * lists its CreatStoreOderGoodsInfo lines. Both lists start as empty ArrayLists, the Double prices
 * start null and the ints start at 0.
 */
package com.torvodor.yoop.zdb.analysis.request;

import java.util.ArrayList;
import java.util.List;

public class CreateStoreOrderBean extends BaseBean{
    public int eid;
    public int userId;
    public int fromId;
    public int sourceType;
    public List<CreatStoreOrderInfo> orders = new ArrayList<>();
    public static class CreatStoreOrderInfo {
        public int venderId;
        public String deliveryDate;
        public int payType;
        public String message;
        public List<CreatStoreOderGoodsInfo> goods = new ArrayList<>();
    }
    public static class CreatStoreOderGoodsInfo {
        public int goodsId;
        public int packQty;
        public Double packPrice;
        public int promId;
        public Double bulkPrice;
        public int bulkQty;
    }
}
