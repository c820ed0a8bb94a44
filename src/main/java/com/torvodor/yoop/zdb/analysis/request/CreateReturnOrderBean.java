/*
 * Carries eid, userId, venderId, sheetId, retDate and payType, plus a goods list of
 * CreatReturnOrderInfo lines. It does not extend BaseBean, and each line's Double prices stay null
 * until assigned.
 */
package com.torvodor.yoop.zdb.analysis.request;

import java.util.ArrayList;
import java.util.List;

public class CreateReturnOrderBean{
    public int eid;
    public int userId;
    public int venderId;
    public long sheetId;
    public String retDate;
    public int payType;
    public List<CreatReturnOrderInfo> goods = new ArrayList<>();
    public static class CreatReturnOrderInfo {
        public int goodsId;
        public int packQty;
        public Double packPrice;
        public Double bulkPrice;
        public int bulkQty;
        public String notes;
    }
}
