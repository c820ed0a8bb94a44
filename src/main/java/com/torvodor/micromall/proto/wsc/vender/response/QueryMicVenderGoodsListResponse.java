/*
 * Carries one page of MicVenderGoodsDTO rows, plus a total count. Each row is a goods summary with
 * its ids, prices, picture, and remaining quantity and days. Values are only stored and returned.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryMicVenderGoodsListResponse extends YoopPageResponse{
	
	/**
	 * setRows accepts any raw List without a cast, while getRows hands the same list back typed as
	 * List<MicVenderGoodsDTO>.
	 */
	private List<MicVenderGoodsDTO> rows;
	/**
	 * Set separately from rows and never compared with rows.size().
	 */
	private int total;
	
	public List<MicVenderGoodsDTO> getRows() {
		return rows;
	}
	public int getTotal() {
		return total;
	}
	public void setRows(List rows) {
		this.rows = rows;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Shares its name with the DTO in QueryMicVenderGoodsDetailsResponse, but it is a distinct
	 * type with a different set of fields.
	 */
	public static class MicVenderGoodsDTO{
		private int goodsId;
		private String goodsName;
		private int nonDeliveryQty;
		private String picUrl;
		private int picVersion;
		private double promPrice;
		private double rebateValue;
		private int remainDay;
		private int remainQty;
		/**
		 * A long, unlike the int goodsId and venderId beside it; if it is never set, it reads as
		 * 0.
		 */
		private long sheetId;
		private int venderId;
		private String venderName;
		
		public int getGoodsId() {
			return goodsId;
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
		public long getSheetId() {
			return sheetId;
		}
		public int getVenderId() {
			return venderId;
		}
		public String getVenderName() {
			return venderName;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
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
		public void setSheetId(long sheetId) {
			this.sheetId = sheetId;
		}
		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
		public void setVenderName(String venderName) {
			this.venderName = venderName;
		}
		
		
	}
}
