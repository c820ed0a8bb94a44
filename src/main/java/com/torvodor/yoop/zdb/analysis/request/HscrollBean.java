/*
 * Holds an id, a title and six display strings for one entry.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class HscrollBean {
    public int id;
    public String title;
    public String data_1,data_2,data_3,data_4,data_5,data_6;
    //销售额,采购量,访问量,新会员数,取消订单,退货量
}
