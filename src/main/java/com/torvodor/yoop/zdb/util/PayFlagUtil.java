/*
 * Holds payment-state codes with their display texts, converts a code to text, and keeps a shared
 * static list of activities that finishPayStack closes together.
 */
package com.torvodor.yoop.zdb.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PayFlagUtil {
	public static int state0 = -1;
	public static String state_text0 = "全部";
	public static int state1 = 0;
	public static String state_text1 = "未支付";
	public static int state2 = 1;
	public static String state_text2 = "部分支付";
	public static int state3 = 2;
	public static String state_text3 = "已支付";
	public static int state4 = 3;
	public static String state_text4 = "支付中";
	
	public static List<Activity> payActivityStack = new ArrayList<Activity>();
	
	/**
	 * 0.未支付 1.部分支付 2.已支付 3.支付中
	 * @param flag
	 * @return
	 */
	public static String getPayFlag(int flag) {
		String result = "";
		// Matches literal 0 to 3, not the stateN fields, so editing those fields leaves this
		// mapping unchanged; -1 and any other code give an empty string.
		switch (flag) {
			case 0:
				result = state_text1;
				break;
			case 1:
				result = state_text2;
				break;
			case 2:
				result = state_text3;
				break;
			case 3:
				result = state_text4;
				break;
		}
		return result;
	}
	
	/**
	 * 清空订单支付相关stack Activity实例
	 */
	public static void finishPayStack(){
		for(Activity act:payActivityStack){
			act.finish();
		}
		payActivityStack.clear();
	}
}
