/*
 * Describes one goods entry for display, grouping goods and vender identity, packaging units,
 * minimum order quantity, prices, picture data and promotion data. Prices go in as Double but come
 * out as Strings produced by CodeUtil.DF, so readers get text rather than numbers. Promotion
 * entries use the inner GeneralPromDto type, which HotGoodValues also holds.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.util.CodeUtil;

import java.util.List;

/**
 * 通用的商品信息实体<br>
 * @ClassName: GeneralValue
 */ 
public class GeneralValue {

	private int goodsId;
	private String goodsName;
	/**
	 * 供应商
	 */
	private int venderId;
	private String venderName;
	public List<GeneralPromDto> getPromTitleList() {
		return promTitleList;
	}
	public void setPromTitleList(List<GeneralPromDto> promTitleList) {
		this.promTitleList = promTitleList;
	}
    /**
     * GeneralValue 是否自营
     */
    private boolean isco;
	private int salePack;
	/**
	 * 规格
	 */
	private String spec;
	/**
	 * 大单位
	 */
	private String packUnit;
	/**
	 * 起订量
	 */
	private int minOrderQty;

	/**
	 * 小单位
	 */
	private String bulkUnit;
	/**
	 * 包装单价
	 */
	private Double packPrice;
	/**
	 * 散货单价（箱价）
	 */
	private Double bulkPrice;
	/**
	 * 商品图片地址
	 */
	private String picUrl;
	/**
	 * 图片版本
	 */
	private int picVersion;
	private boolean isprom;
	/**
	 * Null until setPromTitleList runs; the getter and setter pass the same list reference, so
	 * edits made through either side are shared with this object.
	 */
	private List<GeneralPromDto> promTitleList;
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getPicVersion() {
		return picVersion;
	}
	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
	}
	public boolean isIsco() {
		return isco;
	}
	public void setIsco(boolean isco) {
		this.isco = isco;
	}
	public int getVenderId() {
		return venderId;
	}
	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}
	public String getVenderName() {
		return venderName;
	}
	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public String getPackUnit() {
		return packUnit;
	}
	public void setPackUnit(String packUnit) {
		this.packUnit = packUnit;
	}
	public String getBulkUnit() {
		return bulkUnit;
	}
	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}
	/**
	 * Returns CodeUtil.DF's formatting of the stored Double, not the Double itself, so a caller
	 * cannot read back the value it set; the getter and setter types differ.
	 */
	public String getPackPrice() {
		return CodeUtil.DF.format(packPrice);
	}
	public void setPackPrice(Double packPrice) {
		this.packPrice = packPrice;
	}
	/**
	 * Works like getPackPrice: the stored bulkPrice goes through CodeUtil.DF.format and comes back
	 * as a String.
	 */
	public String getBulkPrice() {
		return  CodeUtil.DF.format(bulkPrice);
	}
	public void setBulkPrice(Double bulkPrice) {
		this.bulkPrice = bulkPrice;
	}

	public int getMinOrderQty() {
		return minOrderQty;
	}

	public void setMinOrderQty(int minOrderQty) {
		this.minOrderQty = minOrderQty;
	}
	public boolean isIsprom() {
		return isprom;
	}
	public void setIsprom(boolean isprom) {
		this.isprom = isprom;
	}
	public int getSalePack() {
		return salePack;
	}
	public void setSalePack(int salePack) {
		this.salePack = salePack;
	}
	/**
	 * Non-static inner class, so each instance needs an enclosing GeneralValue, created as
	 * outer.new GeneralPromDto(); HotGoodValues uses this type for its own promotion list.
	 */
	public class GeneralPromDto{
		private String promTitle;
		public String getPromTitle() {
			return promTitle;
		}
		public void setPromTitle(String promTitle) {
			this.promTitle = promTitle;
		}
		public int getPromType() {
			return promType;
		}
		public void setPromType(int promType) {
			this.promType = promType;
		}
		private int promType;
	}

}
