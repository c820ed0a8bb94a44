/*
 * Result extending BaseResult that holds a single eagerly created store object with area, contact,
 * eid, ename and address fields.
 */
package com.torvodor.yoop.zdb.analysis.result;

public class RegisteShopMsgResult extends BaseResult {
	public RegisteShopInfo store = new RegisteShopInfo();

	public static class RegisteShopInfo {
		public int areaId;
		public String areaName;
		public String contact;
		public int eid;
		public String ename;
		public String address;
	}
}
