/*
 * Describes one returned goods line with identity, picture, spec, bulk and pack units with their
 * prices and quantities, the pack-unit and sale-pack counts, a total bulk quantity, a pay value,
 * notes and a select flag. Prices and the pay value are boxed Double and their getters return them
 * unformatted, while all quantities are int.
 */
package com.torvodor.yoop.zdb.common.model;

public class OrderReturnValue {

	private int goodsId;
	private String goodsName;
	private String picUrl;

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

	private int picVersion;

	private String spec;
	//规格
	private Double bulkPrice;
	//小单价
	private int bulkQty;	//小单位的数量
	/**
	 * This class does no conversion between the bulk and pack units; packUnitQty is stored exactly
	 * as given.
	 */
	private String bulkUnit;
	//小单位
	private Double packPrice;
	//大单位的价格
	private int packQty;//	大单位的数量
	private String packUnit;
	//大单位
	private int packUnitQty;
	//大单位中含有小单位数量
	private int salePack;
	//销售系数
	private int totalBulkQty;

	
	/**
	 * Boxed, so it is null until set; unboxing getPayValue() into a double before then throws
	 * NullPointerException.
	 */
	private Double payValue;//折后总金额
	private String notes; //备注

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

	public Double getBulkPrice() {
		return bulkPrice;
	}

	public void setBulkPrice(Double bulkPrice) {
		this.bulkPrice = bulkPrice;
	}

	public int getBulkQty() {
		return bulkQty;
	}

	public void setBulkQty(int bulkQty) {
		this.bulkQty = bulkQty;
	}

	public String getBulkUnit() {
		return bulkUnit;
	}

	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}

	public Double getPackPrice() {
		return packPrice;
	}

	public void setPackPrice(Double packPrice) {
		this.packPrice = packPrice;
	}

	public int getPackQty() {
		return packQty;
	}

	public void setPackQty(int packQty) {
		this.packQty = packQty;
	}

	public String getPackUnit() {
		return packUnit;
	}

	public void setPackUnit(String packUnit) {
		this.packUnit = packUnit;
	}

	public int getPackUnitQty() {
		return packUnitQty;
	}

	public void setPackUnitQty(int packUnitQty) {
		this.packUnitQty = packUnitQty;
	}

	public int getSalePack() {
		return salePack;
	}

	public void setSalePack(int salePack) {
		this.salePack = salePack;
	}

	public Double getPayValue() {
		return payValue;
	}

	public void setPayValue(Double payValue) {
		this.payValue = payValue;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	/**
	 * Declared after its accessors; as a primitive boolean, a new line starts unselected.
	 */
	private boolean select;//是否选中。

	/**
	 * totalBulkQty is stored as set; this class does not derive it from bulkQty, packQty or
	 * packUnitQty.
	 */
	public int getTotalBulkQty() {
		return totalBulkQty;
	}

	public void setTotalBulkQty(int totalBulkQty) {
		this.totalBulkQty = totalBulkQty;
	}
}
