/*
 * Result extending BaseResult that holds one eagerly created item with eName, mobileNo and picUrl
 * strings.
 */
package com.torvodor.yoop.zdb.analysis.result;

public class StoreInfoResult extends BaseResult {

	public StoreInfoItem result = new StoreInfoItem();

	public static class StoreInfoItem {
		public String eName;
		public String mobileNo;
		public String picUrl;
	}

}
