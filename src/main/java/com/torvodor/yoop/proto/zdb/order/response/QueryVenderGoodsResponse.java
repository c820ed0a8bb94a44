/*
 * Returns two independent lists in one response: goods as GoodsDTO entries and venders as
 * VenderDTO entries. The lists are plain references set by the caller. Nothing here links a
 * GoodsDTO's vendId to an entry in venders or checks that the two lists agree. Any field left
 * unset reads back as the Java default, so a missing list is null, not empty.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryVenderGoodsResponse extends YoopResponse {

	/**
	 * Each list stays null until its setter runs. The setters keep the caller's reference, so
	 * edits to that list stay visible through the getter.
	 */
	private List<GoodsDTO> goods;
	private List<VenderDTO> venders;
	public List<GoodsDTO> getGoods() {
		return goods;
	}
	public List<VenderDTO> getVenders() {
		return venders;
	}
	public void setGoods(List<GoodsDTO> goods) {
		this.goods = goods;
	}
	public void setVenders(List<VenderDTO> venders) {
		this.venders = venders;
	}
	public static class VenderDTO
	{
		private int venderId;
		private String venderName;
		public int getVenderId() {
			return venderId;
		}
		public String getVenderName() {
			return venderName;
		}
		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
		public void setVenderName(String venderName) {
			this.venderName = venderName;
		}
		
	}
	public static class GoodsDTO
	{
		private int goodsId;
		private String goodsName;
		private int vendId;
		private String vendName;
		private String picUrl;
		private int picVersion;
		private String bulkUnit;
		private double bulkPrice;
		/**
		 * Count in the pack unit, kept as an int next to separate pack and bulk prices; nothing
		 * here computes one price from the other.
		 */
		private int packUnitQty;
		private String packUnit;
		private double packPrice;
		private String spec;
		private int salePack;
		/**
		 * Both flags default to false when unset. Their getters are named getIsprom and
		 * getRegister rather than using the is-prefixed form.
		 */
		private boolean isprom;
		private boolean register;
		/**
		 * Minimum order quantity as given; no check here keeps it positive or relates it to
		 * salePack.
		 */
		private int minOrderQty;
		public double getBulkPrice() {
			return bulkPrice;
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
		public boolean getIsprom() {
			return isprom;
		}
		public int getMinOrderQty() {
			return minOrderQty;
		}
		public double getPackPrice() {
			return packPrice;
		}
		public String getPackUnit() {
			return packUnit;
		}
		public int getPackUnitQty() {
			return packUnitQty;
		}
		public String getPicUrl() {
			return picUrl;
		}
		public int getPicVersion() {
			return picVersion;
		}
		public boolean getRegister() {
			return register;
		}
		public int getSalePack() {
			return salePack;
		}
		public String getSpec() {
			return spec;
		}
		public int getVendId() {
			return vendId;
		}
		public String getVendName() {
			return vendName;
		}
		public void setBulkPrice(double bulkPrice) {
			this.bulkPrice = bulkPrice;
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
		public void setIsprom(boolean isprom) {
			this.isprom = isprom;
		}
		public void setMinOrderQty(int minOrderQty) {
			this.minOrderQty = minOrderQty;
		}
		public void setPackPrice(double packPrice) {
			this.packPrice = packPrice;
		}
		public void setPackUnit(String packUnit) {
			this.packUnit = packUnit;
		}
		public void setPackUnitQty(int packUnitQty) {
			this.packUnitQty = packUnitQty;
		}
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}
		public void setRegister(boolean register) {
			this.register = register;
		}
		public void setSalePack(int salePack) {
			this.salePack = salePack;
		}
		public void setSpec(String spec) {
			this.spec = spec;
		}
		public void setVendId(int vendId) {
			this.vendId = vendId;
		}
		public void setVendName(String vendName) {
			this.vendName = vendName;
		}
		
	}
}
