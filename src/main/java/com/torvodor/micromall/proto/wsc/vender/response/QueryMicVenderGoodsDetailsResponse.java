/*
 * Wraps one MicVenderGoodsDTO that describes a single goods item. The DTO holds its name, barcode,
 * bulk spec and unit, picture, prices, quantity counters and status. Both the wrapper and the DTO
 * only store and return values; no limit, remainder or status is checked or computed here. When no
 * goods is set, getGoods returns null.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopResponse;

public class QueryMicVenderGoodsDetailsResponse extends YoopResponse{
	
	/**
	 * The only payload of this response; null until setGoods is called.
	 */
	private MicVenderGoodsDTO goods;

	public MicVenderGoodsDTO getGoods() {
		return goods;
	}

	public void setGoods(MicVenderGoodsDTO goods) {
		this.goods = goods;
	}

	/**
	 * Not the same type as QueryMicVenderGoodsListResponse.MicVenderGoodsDTO. That type lacks
	 * barCode, the bulk fields, buyLimitQty, saleQty, status and title, and adds goodsId, sheetId
	 * and vender fields.
	 */
	public static class MicVenderGoodsDTO{
		private String barCode;
		private String bulkSpec;
		private String bulkUnit;
		private int buyLimitQty;
		private String goodsName;
		private int nonDeliveryQty;
		private String picUrl;
		private int picVersion;
		private double promPrice;
		private double rebateValue;
		private int remainDay;
		/**
		 * remainQty, saleQty and nonDeliveryQty are independent ints. None is computed from
		 * another here, so any consistency between them depends on the code that fills them.
		 */
		private int remainQty;
		private int saleQty;
		private int status;
		private String title;
		public String getBarCode() {
			return barCode;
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
		public double getRebateValue() {
			return rebateValue;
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
		public void setRebateValue(double rebateValue) {
			this.rebateValue = rebateValue;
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
