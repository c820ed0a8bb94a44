/*
 * Carries the result of a single-order lookup: one StroeRetOrderDTO header held in retorder, whose
 * items list holds RetOrderItem lines. All three types are plain mutable beans with no logic.
 * Every value read back is exactly what a setter last stored, or the Java default (0, 0.0 or null)
 * if no setter was called. The response adds only the retorder slot to whatever YoopResponse
 * provides.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryStroeRetOrderDetailsResponse extends YoopResponse {

	/**
	 * Stays null until setRetorder is called, so readers must check it before reaching into the
	 * header or its items.
	 */
	private StroeRetOrderDTO retorder;

	public StroeRetOrderDTO getRetorder() {
		return retorder;
	}

	public void setRetorder(StroeRetOrderDTO retorder) {
		this.retorder = retorder;
	}

	/**
	 * Order header with ids, status, vendor, contact details and a total, plus the item list
	 * declared at the bottom of the class.
	 */
	public static class StroeRetOrderDTO{
		private long sheetId;
		/**
		 * Both dates are kept as raw strings, and nothing here parses or checks their format, so
		 * callers get back whatever text was stored.
		 */
		private String retDate;
		private int status;
		private long refSheetId;
		private int venderId;
		private String venderName;
		private String editDate;
		private String address;
		private String contactMobile;
		/**
		 * Total for the order as a double. Nothing in this class derives it from the items' own
		 * retValue fields, so the two can differ if they are set separately.
		 */
		private double retValue;
		public String getAddress() {
			return address;
		}
		public String getContactMobile() {
			return contactMobile;
		}
		public String getEditDate() {
			return editDate;
		}
		public List<RetOrderItem> getItems() {
			return items;
		}
		public long getRefSheetId() {
			return refSheetId;
		}
		public String getRetDate() {
			return retDate;
		}
		public double getRetValue() {
			return retValue;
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
		public void setAddress(String address) {
			this.address = address;
		}
		public void setContactMobile(String contactMobile) {
			this.contactMobile = contactMobile;
		}
		public void setEditDate(String editDate) {
			this.editDate = editDate;
		}
		/**
		 * Stores the caller's list reference directly, so later changes to that list show up
		 * through getItems.
		 */
		public void setItems(List<RetOrderItem> items) {
			this.items = items;
		}
		public void setRefSheetId(long refSheetId) {
			this.refSheetId = refSheetId;
		}
		public void setRetDate(String retDate) {
			this.retDate = retDate;
		}
		public void setRetValue(double retValue) {
			this.retValue = retValue;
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
		/**
		 * Declared after the accessors that use it, which Java allows. It is null until setItems
		 * runs, so getItems can return null rather than an empty list.
		 */
		private List<RetOrderItem> items;
		
	}
	/**
	 * One line of the order, giving quantity, unit and price separately for the pack form and the
	 * bulk form of the goods.
	 */
	public static class RetOrderItem {
		private int packQty;
		private String packUnit;
		private double packPrice;
		private int bulkQty;
		private String bulkUnit;
		private double bulkPrice;
		private String goodsName;
		private String packSpec;
		/**
		 * Per-line value, stored as given rather than computed from quantity and price, so nothing
		 * ties it to packQty times packPrice.
		 */
		private double retValue;
		private String picUrl;
		private int picVersion;
		private int salePack;
		private String notes;
		
		public double getBulkPrice() {
			return bulkPrice;
		}
		public int getBulkQty() {
			return bulkQty;
		}
		public String getBulkUnit() {
			return bulkUnit;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public String getNotes() {
			return notes;
		}
		public double getPackPrice() {
			return packPrice;
		}
		public int getPackQty() {
			return packQty;
		}
		public String getPackSpec() {
			return packSpec;
		}
		public String getPackUnit() {
			return packUnit;
		}
		public String getPicUrl() {
			return picUrl;
		}
		public int getPicVersion() {
			return picVersion;
		}
		public double getRetValue() {
			return retValue;
		}
		public int getSalePack() {
			return salePack;
		}
		public void setBulkPrice(double bulkPrice) {
			this.bulkPrice = bulkPrice;
		}
		public void setBulkQty(int bulkQty) {
			this.bulkQty = bulkQty;
		}
		public void setBulkUnit(String bulkUnit) {
			this.bulkUnit = bulkUnit;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public void setNotes(String notes) {
			this.notes = notes;
		}
		public void setPackPrice(double packPrice) {
			this.packPrice = packPrice;
		}
		public void setPackQty(int packQty) {
			this.packQty = packQty;
		}
		public void setPackSpec(String packSpec) {
			this.packSpec = packSpec;
		}
		public void setPackUnit(String packUnit) {
			this.packUnit = packUnit;
		}
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}
		public void setRetValue(double retValue) {
			this.retValue = retValue;
		}
		public void setSalePack(int salePack) {
			this.salePack = salePack;
		}
		
	}
}
