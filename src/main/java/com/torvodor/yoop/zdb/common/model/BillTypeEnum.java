/*
 * Bill-type codes held as int constants in a final class, not a Java enum.
 */
package com.torvodor.yoop.zdb.common.model;

public final class BillTypeEnum {
	/**
	 * 进销存业务单据类型：普通订单
	 */
	public static final int ORDERBILL = 1050;//普通订单
}
