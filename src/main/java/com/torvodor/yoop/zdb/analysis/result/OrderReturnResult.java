/*
 * Result extending BaseResult that holds contact details and a vender name for a return. It also
 * holds an initially empty list of goods lines with quantities, prices and payValue.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnResult extends BaseResult {

	public String contact;
	public String contactMobile;
	public String venderName;
	public List<OrderReturnInfo> items = new ArrayList<OrderReturnInfo>();

	public static class OrderReturnInfo {
		/**
		 * The picture fields are private behind accessors, while the goods fields declared after
		 * them are public.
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

		public int goodsId;
		public String goodsName;
		public String spec;
		public String packUnit;
		public Double packPrice;
		public String bulkUnit;
		public Double bulkPrice;
		public int bulkQty;
		public int packQty;
		public int salePack;
		public int packUnitQty;
		/**
		 * Boxed Double, so it is null until assigned, like packPrice and bulkPrice.
		 */
		public Double payValue;
	}
}
