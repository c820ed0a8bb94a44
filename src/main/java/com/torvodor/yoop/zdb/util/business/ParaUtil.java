/*
 * Maps a settlement type code to its display label, giving empty text for code 1 and unknown
 * codes.
 */
package com.torvodor.yoop.zdb.util.business;

public class ParaUtil {
	/**
	 * 获取结算名称
	 * @param payType
	 * @return
	 */
	public static String getPayTypeName(Integer payType) {
		String billingType = "";
		switch (payType) {
		case 1:
			break;
		case 2:
			billingType = "审核后支付";
			break;
		case 3:
			billingType = "收货确认后支付";
			break;
		}
		return billingType;
	}
}
