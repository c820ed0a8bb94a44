/*
 * Result extending BaseResult that nests one eagerly created Result object. That object holds a
 * verifCode int and an initially empty list of store entries with id, naming, address, picture,
 * mobile and area fields.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class GetMessageResult extends BaseResult {
	public Result result = new Result();

	public static class Result {
		public int verifCode;
		public List<StoreInfo> storeInfoList = new ArrayList<StoreInfo>();
	}

	public static class StoreInfo {
		public int eId;
		public String eName;
		public String address;
		public String picUrl;
		public String mobileNo;
		public int areaId;
		public String areaAddr;
	}
}
