/*
 * Response that wraps one StoreDTO; Lombok writes the getters and setters for both the outer class
 * and the nested DTO.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;
import lombok.Getter;
import lombok.Setter;

/**
 * Store found by mobile phone during registration; kept in TempletApplication through the registration steps.
 */
@Getter
@Setter
public class LoadStoreResponse extends YoopResponse {

	private StoreDTO store;

	@Getter
	@Setter
	public static class StoreDTO {
		/**
		 * The orgType codes 20 and 31 are the same values that ChooseStoreTypeActivity returns as
		 * typeValue.
		 */
		private int eid;
		private String ename;
		private int areaId;
		private String areaName;
		private String address;
		private String contact;
		private String contactMobile;
		private String manager;
		/**
		 * 20 wholesaler, 31 store
		 */
		private int orgType;
		private String picUrl;
		private String baiduAddr;
		/**
		 * latitude and longitude are primitive doubles, so they read 0.0 until they are set.
		 */
		private double latitude;
		private double longitude;
	}
}
