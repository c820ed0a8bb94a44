/*
 * Result extending BaseResult that lists orders under venders. Each entry holds a sheet id, vender
 * name, status, boxed purValue and bill date as text, plus an initially empty list of picture
 * entries.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class OrderResponse extends BaseResult {

	public List<OrderCovendersInfo> venders = new ArrayList<OrderCovendersInfo>();

	public static class OrderCovendersInfo {
		public long sheetId;
		public String venderName;
		public int status;
		public Double purValue;
		public String billDt;
		public List<OrderImgUrl> items = new ArrayList<OrderImgUrl>();
	}

	/**
	 * Unlike the public-field entry above it, this type keeps picUrl and picVersion private behind
	 * getter and setter pairs; picVersion defaults to 0.
	 */
	public static class OrderImgUrl {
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

	}
}
