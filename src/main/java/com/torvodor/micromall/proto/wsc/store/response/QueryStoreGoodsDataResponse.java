/*
 * Response that wraps one nested StoreGoodsDTO holding a goods item's catalogue data: id, name,
 * picture version and URL, bar code, and bulk unit, spec and price. The outer class stores and
 * returns the DTO reference as given. The DTO is a plain bean with direct getters and setters.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopResponse;

public class QueryStoreGoodsDataResponse extends YoopResponse {

	private StoreGoodsDTO goods;

	public StoreGoodsDTO getGoods() {
		return goods;
	}

	public void setGoods(StoreGoodsDTO goods) {
		this.goods = goods;
	}
	
	
	public static class StoreGoodsDTO {
		private int goodsId;
		private String goodsName;
		private int picVersion;
		private String picUrl;
		private String barCode;
		private String bulkUnit;
		private String bulkSpec;
		/**
		 * The price is a double, so decimal amounts are held as binary floating-point values. An
		 * unset price reads as 0.0.
		 */
		private double bulkPrice;
		public String getBarCode() {
			return barCode;
		}
		public double getBulkPrice() {
			return bulkPrice;
		}
		public String getBulkSpec() {
			return bulkSpec;
		}
		public String getBulkUnit() {
			return bulkUnit;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public String getPicUrl() {
			return picUrl;
		}
		public int getPicVersion() {
			return picVersion;
		}
		public void setBarCode(String barCode) {
			this.barCode = barCode;
		}
		public void setBulkPrice(double bulkPrice) {
			this.bulkPrice = bulkPrice;
		}
		public void setBulkSpec(String bulkSpec) {
			this.bulkSpec = bulkSpec;
		}
		public void setBulkUnit(String bulkUnit) {
			this.bulkUnit = bulkUnit;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}
		
	}
	
}
