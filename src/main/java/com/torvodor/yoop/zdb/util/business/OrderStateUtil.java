/*
 * Display labels for order states as mutable static strings, from awaiting submission (state)
 * through transfer to distribution (state7).
 */
package com.torvodor.yoop.zdb.util.business;

public class OrderStateUtil {
	public static String state="待提交";
	public static String state0="待客审";
	public static String state1="审核通过";
	public static String state2="审核未通过";
	public static String state3="已发货";
	public static String state4="已取消";
	public static String state5="已收货";
	public static String state6="已完成";
	public static String state7="转分销";
}
