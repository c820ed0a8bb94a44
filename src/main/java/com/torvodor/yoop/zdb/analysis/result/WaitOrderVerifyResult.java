/*
 * Holds a list of bills, each with a bill id, a mobile number and item rows carrying prices,
 * quantity, amounts, a promotion source and begin and end text, on top of what BaseResult
 * supplies.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成满足促销的待分享数据实体
 * @ClassName: WaitOrderVerifyResult 
 */ 
public class WaitOrderVerifyResult extends BaseResult{

    public List<WaitOrderVerifyInfo> result = new ArrayList<WaitOrderVerifyInfo>();
    
    public static class WaitOrderVerifyInfo {    
        public Long billId;
        public String mobileNo;
        /**
         * Each bill builds its own empty list, so rows are appended in place and never shared
         * between bills.
         */
        public List<WaitOrderItemInfo> itemList = new ArrayList<WaitOrderItemInfo>(); 
    }
    
    public static class WaitOrderItemInfo {
        public int itemCode;
        public String itemName;
        public Double salePrice;
        public Double purQty;
        public Double promPrice;
        public Double storeAMT;
        public Double consAMT;
        public int promSource;
        public String beginDT;
        public String endDT;
    }
    
}
