/*
 * Holds the display text for return-order states 0 to 7 as public static fields, and each field
 * name's digit matches its state code.
 */
package com.torvodor.yoop.zdb.util.business;

public class ReturnOrderStateUtil {
    //0:申请中1：审核通过2：审核未通过3：已退货4、已取消，5已收货，6已完成，7转分销
    public static String state0 = "申请中";
    public static String state1 = "审核通过";
    public static String state2 = "审核未通过";
    public static String state3 = "已退货";
    public static String state4 = "已取消";
    public static String state5 = "已收货";
    public static String state6 = "已完成";
    public static String state7 = "转分销";
}
