/*
 * Response that wraps one nested StroePromGoodsDTO describing a goods item's promotion state. It
 * holds the catalogue fields plus status, remaining days and quantity, promotion price, sold and
 * buy-limit counts, and an undelivered count. Unlike the load and list DTOs, it carries no sheetId
 * or goodsId, so the item cannot be identified from this response alone.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopResponse;

public class QueryStorePromGoodsDetailsResponse extends YoopResponse {

	/**
	 * Null until setGoods is called. The getter returns that same object.
	 */
	private StroePromGoodsDTO goods;

	public StroePromGoodsDTO getGoods() {
		return goods;
	}

	public void setGoods(StroePromGoodsDTO goods) {
		this.goods = goods;
	}
	
	
	public static class StroePromGoodsDTO {
		
		/**
		 * Status is a bare int with no constants defined here. Any value, including the default 0,
		 * passes through unchanged.
		 */
		private int status;
		private int picVersion;
		private double bulkPrice;
		/**
		 * Like the other counts, remainDay and remainQty are ints that default to 0 when unset and
		 * are not checked for negative values.
		 */
		private int remainDay;
		private int remainQty;
		/**
		 * promPrice and bulkPrice are separate doubles. Nothing here ties one to the other or
		 * compares them.
		 */
		private double promPrice;
		private int nonDeliveryQty;
		private String title;
		private int saleQty;
		private int buyLimitQty;
		private String goodsName;
		private String picUrl;
		private String barCode;
		private String bulkUnit;
		private String bulkSpec;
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
		public int getBuyLimitQty() {
			return buyLimitQty;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public int getNonDeliveryQty() {
			return nonDeliveryQty;
		}
		public String getPicUrl() {
			return picUrl;
		}
		public int getPicVersion() {
			return picVersion;
		}
		public double getPromPrice() {
			return promPrice;
		}
		public int getRemainDay() {
			return remainDay;
		}
		public int getRemainQty() {
			return remainQty;
		}
		public int getSaleQty() {
			return saleQty;
		}
		public int getStatus() {
			return status;
		}
		public String getTitle() {
			return title;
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
		public void setBuyLimitQty(int buyLimitQty) {
			this.buyLimitQty = buyLimitQty;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public void setNonDeliveryQty(int nonDeliveryQty) {
			this.nonDeliveryQty = nonDeliveryQty;
		}
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}
		public void setPromPrice(double promPrice) {
			this.promPrice = promPrice;
		}
		public void setRemainDay(int remainDay) {
			this.remainDay = remainDay;
		}
		public void setRemainQty(int remainQty) {
			this.remainQty = remainQty;
		}
		public void setSaleQty(int saleQty) {
			this.saleQty = saleQty;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
		
	}
	
}
