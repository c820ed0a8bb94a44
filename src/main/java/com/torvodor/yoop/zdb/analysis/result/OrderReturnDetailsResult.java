/*
 * Describes one return order: its header fields sit directly on the class, and its returned goods
 * lines go in items, which starts empty.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not extend BaseResult, unlike most result types in this package, so it carries only the
 * fields declared here.
 */
public class OrderReturnDetailsResult {

	public List<OrderReturnDetailsInfo> items = new ArrayList<OrderReturnDetailsInfo>();

	public long sheetId;
	public int venderId;
	public String venderName;
	public long agentSheetId;
	public String contactMobile;
	public String address;
	public int status;
	public String editDate;
	public long refSheetId;
	public int agentId;
	public String agentName;
	public int agentStatus;
	public String retDate;
	/**
	 * Boxed, so it stays null when not set, while the long and int ids and status default to 0.
	 */
	public Double retValue;

	public static class OrderReturnDetailsInfo {
		public String goodsName;
		/**
		 * Only the two picture fields are private with accessors; every other line field is public
		 * and read or written directly.
		 */
		private String picUrl;
		private int   picVersion;

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public int getPicVersion() {
			return picVersion;
		}

		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}

		public String notes;
		public String packSpec;
		public Double packPrice;
		public int packQty;
		public String packUnit;
		public int salePack;
		public String bulkUnit;
		public int bulkQty;
		public Double bulkPrice;
		public Double retValue;
	}
}
