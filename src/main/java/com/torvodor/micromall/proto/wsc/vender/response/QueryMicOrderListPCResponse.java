/*
 * Holds one page of orders for a list query. The page has a rows list of MicOrderDto entries, and
 * each entry nests its own list of MicOrderGoodsDto lines. Next to the rows sit a total count and
 * page-level payValue and rebateValue fields. Every member is a plain field with a getter and a
 * setter, so the code that fills this object must set the page figures and the rows separately;
 * nothing here derives one from the other. Unset numbers read as 0, and unset lists and strings
 * read as null.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryMicOrderListPCResponse extends YoopPageResponse {
	
	private double payValue;
	private double rebateValue;
	/**
	 * The getter returns and the setter takes a raw List, so readers must cast each element to
	 * MicOrderDto themselves.
	 */
	private List<MicOrderDto> rows;
	/**
	 * Set on its own; nothing here checks it against rows.size().
	 */
	private int total;
	public double getPayValue() {
		return payValue;
	}
	public double getRebateValue() {
		return rebateValue;
	}
	public List getRows() {
		return rows;
	}
	public int getTotal() {
		return total;
	}
	public void setPayValue(double payValue) {
		this.payValue = payValue;
	}
	public void setRebateValue(double rebateValue) {
		this.rebateValue = rebateValue;
	}
	public void setRows(List rows) {
		this.rows = rows;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	/**
	 * One order entry. Its payValue and rebateValue are separate fields from the page-level fields
	 * with the same names, and this class does not link the two.
	 */
	public static class MicOrderDto{
		/**
		 * The goods lines of this order; null until setItems is called.
		 */
		private List<MicOrderGoodsDto> items;
		private String mobilePhone;
		private String orderDate;
		private int payStatus;
		private double payValue;
		private double rebateValue;
		private long sheetId;
		private int status;
		private int venderId;
		private String venderName;
		public List<MicOrderGoodsDto> getItems() {
			return items;
		}
		public String getMobilePhone() {
			return mobilePhone;
		}
		public String getOrderDate() {
			return orderDate;
		}
		public int getPayStatus() {
			return payStatus;
		}
		public double getPayValue() {
			return payValue;
		}
		public double getRebateValue() {
			return rebateValue;
		}
		public long getSheetId() {
			return sheetId;
		}
		public int getStatus() {
			return status;
		}
		public int getVenderId() {
			return venderId;
		}
		public String getVenderName() {
			return venderName;
		}
		public void setItems(List<MicOrderGoodsDto> items) {
			this.items = items;
		}
		public void setMobilePhone(String mobilePhone) {
			this.mobilePhone = mobilePhone;
		}
		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}
		public void setPayStatus(int payStatus) {
			this.payStatus = payStatus;
		}
		public void setPayValue(double payValue) {
			this.payValue = payValue;
		}
		public void setRebateValue(double rebateValue) {
			this.rebateValue = rebateValue;
		}
		public void setSheetId(long sheetId) {
			this.sheetId = sheetId;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
		public void setVenderName(String venderName) {
			this.venderName = venderName;
		}
	}

	/**
	 * One goods line inside a MicOrderDto. promSheetId is stored as a long next to an int goodsId,
	 * and nothing here ties it to the order's sheetId.
	 */
	public static class MicOrderGoodsDto{
		private int goodsId;
		private String goodsName;
		private String picUrl;
		private int picVersion;
		private int pickQty;
		private double promPrice;
		private long promSheetId;
		private String spec;
		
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
		public long getPromSheetId() {
			return promSheetId;
		}
		public String getSpec() {
			return spec;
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
		public void setPromSheetId(long promSheetId) {
			this.promSheetId = promSheetId;
		}
		public void setSpec(String spec) {
			this.spec = spec;
		}
		
	}
}
