/*
 * Holds a bulk quantity and a pack quantity with their prices, a pack unit quantity, an
 * after-discount total and notes, all as mutable fields with plain accessors. It does no
 * arithmetic of its own.
 */
package com.torvodor.yoop.zdb.common.model;

public class PromGoodsBean {

	private int bulkQty;

	/**
	 * The prices are boxed, so a price can be null while its int quantity cannot; unboxing a null
	 * price in arithmetic throws NullPointerException.
	 */
	private Double bulkPrice;

	private int packQty;

	private Double packPrice;

	private int packUnitQty;

	private Double afterDiscTotalValue;

	private String promNotes;

	/**
	 * Leaves every quantity at 0 and every price, the total and the notes at null.
	 */
	public PromGoodsBean() {
		super();
	}

	/**
	 * Stores the five quantity and price arguments as given, nulls included; afterDiscTotalValue
	 * and promNotes stay null until their setters are called.
	 */
	public PromGoodsBean(int bulkQty, Double bulkPrice, int packQty,
			Double packPrice, int packUnitQty) {
		super();
		this.bulkQty = bulkQty;
		this.bulkPrice = bulkPrice;
		this.packQty = packQty;
		this.packPrice = packPrice;
		this.packUnitQty = packUnitQty;
	}

	public int getBulkQty() {
		return bulkQty;
	}

	public void setBulkQty(int bulkQty) {
		this.bulkQty = bulkQty;
	}

	public Double getBulkPrice() {
		return bulkPrice;
	}

	public void setBulkPrice(Double bulkPrice) {
		this.bulkPrice = bulkPrice;
	}

	public int getPackQty() {
		return packQty;
	}

	public void setPackQty(int packQty) {
		this.packQty = packQty;
	}

	public Double getPackPrice() {
		return packPrice;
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

	public Double getAfterDiscTotalValue() {
		return afterDiscTotalValue;
	}

	public void setAfterDiscTotalValue(Double afterDiscTotalValue) {
		this.afterDiscTotalValue = afterDiscTotalValue;
	}

	public String getPromNotes() {
		return promNotes;
	}

	public void setPromNotes(String promNotes) {
		this.promNotes = promNotes;
	}

}
