/*
 * Returns the full details of one promotion as a single PromGoodsDto. The DTO's items list holds
 * PromRangeDto entries, and each entry names a target by id, name and type. Alongside the ranges,
 * the DTO carries goods and brand fields, the sale and promotion prices, the rebate, per-order and
 * total limits, order and sale counts, and begin and end dates kept as strings. Nothing here
 * validates these values or relates them to each other. rangeType and targetType are plain ints,
 * the dates are not parsed, and the limits are not applied.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryPromGoodsDetailsPCResponse extends YoopResponse{
	
	/**
	 * The whole payload sits in this one object, which is null until setProm is called.
	 */
	private PromGoodsDto prom;

	public PromGoodsDto getProm() {
		return prom;
	}

	public void setProm(PromGoodsDto prom) {
		this.prom = prom;
	}

	/**
	 * One target in the promotion range, identified by targetId and described by targetName. This
	 * class does not define what the targetType values mean.
	 */
	public static class PromRangeDto{
		private int targetId;
		private String targetName;
		private int targetType;
		public int getTargetId() {
			return targetId;
		}
		public String getTargetName() {
			return targetName;
		}
		public int getTargetType() {
			return targetType;
		}
		public void setTargetId(int targetId) {
			this.targetId = targetId;
		}
		public void setTargetName(String targetName) {
			this.targetName = targetName;
		}
		public void setTargetType(int targetType) {
			this.targetType = targetType;
		}
		
		
	}
	
	public static class PromGoodsDto{
		private String barCode;
		private int brandId;
		private String brandName;
		private int fromId;
		private int goodsId;
		private String goodsName;
		/**
		 * The PromRangeDto entries. rangeType is stored separately, and nothing here checks it
		 * against these entries.
		 */
		private List<PromRangeDto> items;
		private int orderQty;
		/**
		 * perLimitQty and totLimitQty are stored as given. No rule here keeps perLimitQty at or
		 * below totLimitQty, and a limit that was never set also reads as 0.
		 */
		private int perLimitQty;
		private double promPrice;
		private String promTitle;
		private int rangeType;
		private double rebateValue;
		private double salePrice;
		private int saleQty;
		private long sheetId;
		private String spec;
		private int totLimitQty;
		private String uname;
		private int venderId;
		/**
		 * The begin and end dates are Strings with no parsing or ordering check. Their accessors
		 * keep the lowercase letter after get or set, as in getbDate and seteDate, so any code
		 * that looks them up by name must use that exact spelling.
		 */
		private String bDate;
		private String eDate;
		public String getBarCode() {
			return barCode;
		}
		public int getBrandId() {
			return brandId;
		}
		public String getBrandName() {
			return brandName;
		}
		public int getFromId() {
			return fromId;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public List<PromRangeDto> getItems() {
			return items;
		}
		public int getOrderQty() {
			return orderQty;
		}
		public int getPerLimitQty() {
			return perLimitQty;
		}
		public double getPromPrice() {
			return promPrice;
		}
		public String getPromTitle() {
			return promTitle;
		}
		public int getRangeType() {
			return rangeType;
		}
		public double getRebateValue() {
			return rebateValue;
		}
		public double getSalePrice() {
			return salePrice;
		}
		public int getSaleQty() {
			return saleQty;
		}
		public long getSheetId() {
			return sheetId;
		}
		public String getSpec() {
			return spec;
		}
		public int getTotLimitQty() {
			return totLimitQty;
		}
		public String getUname() {
			return uname;
		}
		public int getVenderId() {
			return venderId;
		}
		public String getbDate() {
			return bDate;
		}
		public String geteDate() {
			return eDate;
		}
		public void setBarCode(String barCode) {
			this.barCode = barCode;
		}
		public void setBrandId(int brandId) {
			this.brandId = brandId;
		}
		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}
		public void setFromId(int fromId) {
			this.fromId = fromId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public void setItems(List<PromRangeDto> items) {
			this.items = items;
		}
		public void setOrderQty(int orderQty) {
			this.orderQty = orderQty;
		}
		public void setPerLimitQty(int perLimitQty) {
			this.perLimitQty = perLimitQty;
		}
		public void setPromPrice(double promPrice) {
			this.promPrice = promPrice;
		}
		public void setPromTitle(String promTitle) {
			this.promTitle = promTitle;
		}
		public void setRangeType(int rangeType) {
			this.rangeType = rangeType;
		}
		public void setRebateValue(double rebateValue) {
			this.rebateValue = rebateValue;
		}
		public void setSalePrice(double salePrice) {
			this.salePrice = salePrice;
		}
		public void setSaleQty(int saleQty) {
			this.saleQty = saleQty;
		}
		public void setSheetId(long sheetId) {
			this.sheetId = sheetId;
		}
		public void setSpec(String spec) {
			this.spec = spec;
		}
		public void setTotLimitQty(int totLimitQty) {
			this.totLimitQty = totLimitQty;
		}
		public void setUname(String uname) {
			this.uname = uname;
		}
		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
		public void setbDate(String bDate) {
			this.bDate = bDate;
		}
		public void seteDate(String eDate) {
			this.eDate = eDate;
		}
	}
}
