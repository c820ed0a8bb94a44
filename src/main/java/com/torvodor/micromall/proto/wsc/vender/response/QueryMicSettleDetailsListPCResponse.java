/*
 * Carries one page of PickOrderDto entries for a list query, plus a total count. Each entry holds
 * a saleDate, a payValue and a list of PickGoodsDto lines. All members are stored and returned
 * exactly as given, with no checks and no computed values. The rows list and the total are set
 * independently of each other.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryMicSettleDetailsListPCResponse extends YoopPageResponse {

	/**
	 * Exposed through raw List accessors, so elements come back typed as Object and need a cast to
	 * PickOrderDto.
	 */
	private List<PickOrderDto> rows;
	private int total;

	public List getRows() {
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
	 * Distinct from the PickOrderDto nested in QueryMicSettleListPCResponse, which has vender and
	 * goodsTypes fields instead of saleDate. The two types cannot be used in place of each other.
	 */
	public static class PickOrderDto {
		private List<PickGoodsDto> items;
		private double payValue;
		private String saleDate;

		public List<PickGoodsDto> getItems() {
			return items;
		}

		public double getPayValue() {
			return payValue;
		}

		public String getSaleDate() {
			return saleDate;
		}

		public void setItems(List<PickGoodsDto> items) {
			this.items = items;
		}

		public void setPayValue(double payValue) {
			this.payValue = payValue;
		}

		public void setSaleDate(String saleDate) {
			this.saleDate = saleDate;
		}
	}

	/**
	 * Has the same fields as QueryMicSettleListPCResponse.PickGoodsDto but is a separate type. A
	 * list of one cannot be passed to setItems here without converting each element.
	 */
	public static class PickGoodsDto {
		private String barCode;
		private int goodsId;
		private String goodsName;
		private String picUrl;
		private int picVersion;
		private int pickQty;
		private double promPrice;
		private double rebateValue;
		private String spec;
		private String uname;
		public String getBarCode() {
			return barCode;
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
		public int getPickQty() {
			return pickQty;
		}
		public double getPromPrice() {
			return promPrice;
		}
		public double getRebateValue() {
			return rebateValue;
		}
		public String getSpec() {
			return spec;
		}
		public String getUname() {
			return uname;
		}
		public void setBarCode(String barCode) {
			this.barCode = barCode;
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
		public void setPickQty(int pickQty) {
			this.pickQty = pickQty;
		}
		public void setPromPrice(double promPrice) {
			this.promPrice = promPrice;
		}
		public void setRebateValue(double rebateValue) {
			this.rebateValue = rebateValue;
		}
		public void setSpec(String spec) {
			this.spec = spec;
		}
		public void setUname(String uname) {
			this.uname = uname;
		}
	}
}
