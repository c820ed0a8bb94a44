/*
 * Carries one page of PickOrderDto entries, plus a total count. Each entry has a venderId, a
 * venderName, a goodsTypes count, a payValue and a list of PickGoodsDto lines. Every member is a
 * plain stored value. Nothing here computes goodsTypes from items, or payValue from the lines, so
 * the code that fills the object decides whether they agree.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryMicSettleListPCResponse extends YoopPageResponse {

	/**
	 * Read and written through raw List accessors, so callers cast each element to PickOrderDto
	 * when reading.
	 */
	private List<PickOrderDto> rows;
	/**
	 * Stored apart from rows and never compared with rows.size().
	 */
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
	 * Differs from QueryMicSettleDetailsListPCResponse.PickOrderDto, which has a saleDate in place
	 * of goodsTypes and the vender fields.
	 */
	public static class PickOrderDto{
		/**
		 * An int stored as given and not derived from items; an entry with three goods lines can
		 * carry any goodsTypes value.
		 */
		private int goodsTypes;
		private List<PickGoodsDto> items;
		private double payValue;
		private int venderId;
		private String venderName;
		public int getGoodsTypes() {
			return goodsTypes;
		}
		public List<PickGoodsDto> getItems() {
			return items;
		}
		public double getPayValue() {
			return payValue;
		}
		public int getVenderId() {
			return venderId;
		}
		public String getVenderName() {
			return venderName;
		}
		public void setGoodsTypes(int goodsTypes) {
			this.goodsTypes = goodsTypes;
		}
		public void setItems(List<PickGoodsDto> items) {
			this.items = items;
		}
		public void setPayValue(double payValue) {
			this.payValue = payValue;
		}
		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
		public void setVenderName(String venderName) {
			this.venderName = venderName;
		}
		
		
	}
	
	/**
	 * Has the same fields as the PickGoodsDto in QueryMicSettleDetailsListPCResponse, but it is a
	 * separate nested type.
	 */
	public static class PickGoodsDto{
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
