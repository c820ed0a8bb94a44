/*
 * Response that wraps one nested StorePromGoodsDTO, a record holding a goods item's catalogue data
 * together with its promotion settings. The outer class only stores and returns the DTO reference.
 * The DTO is a plain bean whose getters and setters read and write its fields directly, with no
 * checks or conversion. Callers fill it through the setters and read it back through the getters,
 * so values come out exactly as they went in.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopResponse;

public class LoadStorePromGoodsResponse extends YoopResponse {

	/**
	 * Null until setGoods is called. getGoods returns the same object reference, so later changes
	 * to the DTO are visible through the response.
	 */
	private StorePromGoodsDTO goods;

	public StorePromGoodsDTO getGoods() {
		return goods;
	}

	public void setGoods(StorePromGoodsDTO goods) {
		this.goods = goods;
	}
	
	public static class StorePromGoodsDTO {
		private long sheetId;
		private int goodsId;
		private String goodsName;
		private int picVersion;
		private String picUrl;
		private String barCode;
		private String bulkUnit;
		private String bulkSpec;
		private double bulkPrice;
		/**
		 * Both dates are kept as plain strings. No parsing is done here, and nothing checks that
		 * the start comes before the end.
		 */
		private String starDate;
		private String endDate;
		private double promPrice;
		private String title;
		/**
		 * Both limits are ints that default to 0 when unset. This class gives 0 or negative values
		 * no special meaning.
		 */
		private int saleLimitQty;
		private int buyLimitQty;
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
		public String getEndDate() {
			return endDate;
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
		public double getPromPrice() {
			return promPrice;
		}
		public int getSaleLimitQty() {
			return saleLimitQty;
		}
		public long getSheetId() {
			return sheetId;
		}
		public String getStarDate() {
			return starDate;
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
		public void setEndDate(String endDate) {
			this.endDate = endDate;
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
		public void setPromPrice(double promPrice) {
			this.promPrice = promPrice;
		}
		public void setSaleLimitQty(int saleLimitQty) {
			this.saleLimitQty = saleLimitQty;
		}
		public void setSheetId(long sheetId) {
			this.sheetId = sheetId;
		}
		public void setStarDate(String starDate) {
			this.starDate = starDate;
		}
		public void setTitle(String title) {
			this.title = title;
		}
	}
	
}
