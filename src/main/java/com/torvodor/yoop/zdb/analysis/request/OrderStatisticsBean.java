package com.torvodor.yoop.zdb.analysis.request;

/**
 * Description : 统计订单
 */
public class OrderStatisticsBean extends BaseBean {
    // int(11) 向谁统计(等于0指向全部供应商)
    public int eId;
    // String 统计开始时间
    public String beginDT;
    // String 统计结束时间
    public String endDT;
    /**
     * Supplier name filter sent beside eId.
     */
    public String wName;
}
