/*
 * Result extending BaseResult whose rows list starts empty and holds supplier entries with vender
 * id and name, picture url and version, and a goods count.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class SupplierInfoResult extends BaseResult {
	public List<SupplierInfo> rows = new ArrayList<SupplierInfo>();

	public static class SupplierInfo {
		public int venderId;
		public String picUrl;
		public int    picVersion;
		public int goodsCount;
		public String venderName;
	}
}
