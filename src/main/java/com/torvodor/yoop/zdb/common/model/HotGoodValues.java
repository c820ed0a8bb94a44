/*
 * Describes one goods entry with monthly sales quantity, units, prices and promotion flags,
 * alongside GeneralValue but with its own formatter. Prices are stored as Double and read back as
 * strings formatted by df. Promotion titles reuse GeneralValue's inner GeneralPromDto type.
 */
package com.torvodor.yoop.zdb.common.model;

import java.text.DecimalFormat;
import java.util.List;

public class HotGoodValues {
	
	private int goodsId;
	private String goodsName;
	private String venderName;
	private int venderId;
	private String spec;
	
	
	private String bulkUnit;
	private Double bulkPrice;//大单位的价格 箱价
	
	
	private String packUnit;
	private Double packPrice;// 小单位的价格 箱价/箱中含量
	
	private int packUnitQty;	//小单位中含大单位数量
	
	private int minOrderQty;	//起订量
	
	private int saleQty ;	//月销量
	
	private boolean isprom;
	private boolean isco;
	private int picVersion;
    private String picUrl;
	private int salePack;
    /**
     * Holds GeneralValue.GeneralPromDto entries; because that class is an inner one, building an
     * entry needs a GeneralValue instance. The list is null until set, and the getter returns the
     * same list.
     */
    private List<GeneralValue.GeneralPromDto> promTitleList;
	public boolean isIsco() {
		return isco;
	}
	public void setIsco(boolean isco) {
		this.isco = isco;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public List<GeneralValue.GeneralPromDto> getPromTitleList() {
		return promTitleList;
	}

	public void setPromTitleList(List<GeneralValue.GeneralPromDto> promTitleList) {
		this.promTitleList = promTitleList;
	}

	/**
	 * Boxed Boolean, so it starts null and has three states; unboxing the getter's result into a
	 * boolean while it is null throws NullPointerException.
	 */
	private Boolean isConOrg;
	
	/**
	 * The pattern #,##0.00 gives two fixed decimals with grouping, so 1234.5 becomes 1,234.50 and
	 * 0.5 becomes 0.50 under comma-and-dot locale symbols. Each instance owns one because
	 * DecimalFormat is not synchronized. The transient modifier keeps it out of serialization that
	 * honours that modifier.
	 */
	private transient DecimalFormat df = new DecimalFormat("#,##0.00");
	/**
	 * @return the picUrl
	 */
	public String getPicUrl() {
		return picUrl;
	}
	/**
	 * @param picUrl the picUrl to set
	 */
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	/**
	 * @return the picVersion
	 */
	public int getPicVersion() {
		return picVersion;
	}
	/**
	 * @param picVersion the picVersion to set
	 */
	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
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
	public String getVenderName() {
		return venderName;
	}
	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}
	public int getVenderId() {
		return venderId;
	}
	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public String getBulkUnit() {
		return bulkUnit;
	}
	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}
	/**
	 * Formats the stored Double through df. If bulkPrice was never set, format receives null and
	 * DecimalFormat throws IllegalArgumentException.
	 */
	public String getBulkPrice() {
		return df.format(bulkPrice);
	}
	public void setBulkPrice(Double bulkPrice) {
		this.bulkPrice = bulkPrice;
	}
	public String getPackUnit() {
		return packUnit;
	}
	public void setPackUnit(String packUnit) {
		this.packUnit = packUnit;
	}
	/**
	 * Uses the same formatting as getBulkPrice and fails the same way when packPrice is null.
	 */
	public String getPackPrice() {
		return df.format(packPrice);
	}
	public void setPackPrice(Double packPrice) {
		this.packPrice = packPrice;
	}
	public int getPackUnitQty() {
		return packUnitQty;
	}
	public void setPackUnitQty(int packUnitQty) {
		this.packUnitQty = packUnitQty;
	}
	public int getMinOrderQty() {
		return minOrderQty;
	}
	public void setMinOrderQty(int minOrderQty) {
		this.minOrderQty = minOrderQty;
	}
	public Boolean getIsConOrg() {
		return isConOrg;
	}
	public void setIsConOrg(Boolean isConOrg) {
		this.isConOrg = isConOrg;
	}
	public int getSaleQty() {
		return saleQty;
	}
	public void setSaleQty(int saleQty) {
		this.saleQty = saleQty;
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
	
	
	
}
