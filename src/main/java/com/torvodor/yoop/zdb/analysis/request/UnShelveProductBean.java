/*
 * Request payload extending BaseBean with two public int fields, eId and itemCode, both defaulting
 * to 0.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class UnShelveProductBean extends BaseBean {
	public int eId;
	public int itemCode;
}
