/*
 * Result extending BaseResult whose venderInfo list, created empty, holds shop entries with id,
 * contact, area, address, picture, login and user fields.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class ShopResult extends BaseResult {
	public List<ShopInfo> venderInfo = new ArrayList<ShopInfo>();

	public static class ShopInfo {
		public int eid;
		public String venderName;
		public String contact;
		public String contactTele;
		public int areaId;
		public String areaName;
		public String address;
		public String picUrl;
		/**
		 * picVersion and userId are ints that default to 0, while every String field stays null
		 * unless set.
		 */
		public int    picVersion;
		public String loginName;
		public String mobilePhone;
		public String email;
		public int userId;
	}

}
