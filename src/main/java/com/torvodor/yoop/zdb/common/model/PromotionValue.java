/*
 * Describes one promotion: id and title, the kind of preference, discount and threshold values,
 * notes and an optional list of PromotionGiftValue gifts, as mutable fields with plain accessors.
 * It implements Serializable, and serializing an instance also serializes the gifts list, so the
 * list's own class must be serializable too. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or removing fields changes it.
 */
package com.torvodor.yoop.zdb.common.model;

import java.io.Serializable;
import java.util.List;

public class PromotionValue implements Serializable {
	private Integer promId;// 促销ID
	private String promTitle;// 促销标题
	private Integer preferType;// 优惠方式:折扣优惠,赠品优惠
	private String preferNotes;
	private Double discValue;// 折扣
	private String promNotes;
	/**
	 * These primitives read 0 until set, so a promotion built by either constructor cannot tell an
	 * unset condition or value from zero.
	 */
	private int preferCond;
	private double money;
	private int qty;
	private double preferValue;
	private double preferValue2;
	private int giftFlag;
	private int giftWay;//赠品方式
	/**
	 * Null until setGifts is called; getGifts returns the stored list itself, so changes made
	 * through it show up here.
	 */
	private List<PromotionGiftValue> gifts;
	private int isAccord = 0;//是否为该红包所适用的订单 0 不是 1是
	
	public PromotionValue() {
	}

	/**
	 * Sets only the id and the title; preferType, discValue and gifts stay null, and isAccord
	 * keeps its initial 0.
	 */
	public PromotionValue(Integer promId, String promTitle) {
		super();
		this.promId = promId;
		this.promTitle = promTitle;
	}

	public Integer getPromId() {
		return promId;
	}

	public void setPromId(Integer promId) {
		this.promId = promId;
	}

	public String getPromTitle() {
		return promTitle;
	}

	public void setPromTitle(String promTitle) {
		this.promTitle = promTitle;
	}

	public Integer getPreferType() {
		return preferType;
	}

	public void setPreferType(Integer preferType) {
		this.preferType = preferType;
	}

	public String getPreferNotes() {
		return preferNotes;
	}

	public void setPreferNotes(String preferNotes) {
		this.preferNotes = preferNotes;
	}

	public Double getDiscValue() {
		return discValue;
	}

	public void setDiscValue(Double discValue) {
		this.discValue = discValue;
	}

	public String getPromNotes() {
		return promNotes;
	}

	public void setPromNotes(String promNotes) {
		this.promNotes = promNotes;
	}

	public int getPreferCond() {
		return preferCond;
	}

	public void setPreferCond(int preferCond) {
		this.preferCond = preferCond;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public double getPreferValue() {
		return preferValue;
	}

	public void setPreferValue(double preferValue) {
		this.preferValue = preferValue;
	}

	public double getPreferValue2() {
		return preferValue2;
	}

	public void setPreferValue2(double preferValue2) {
		this.preferValue2 = preferValue2;
	}

	public int getGiftFlag() {
		return giftFlag;
	}

	public void setGiftFlag(int giftFlag) {
		this.giftFlag = giftFlag;
	}

	public List<PromotionGiftValue> getGifts() {
		return gifts;
	}

	public void setGifts(List<PromotionGiftValue> gifts) {
		this.gifts = gifts;
	}

	public int getIsAccord() {
		return isAccord;
	}

	public void setIsAccord(int isAccord) {
		this.isAccord = isAccord;
	}

	public int getGiftWay() {
		return giftWay;
	}

	public void setGiftWay(int giftWay) {
		this.giftWay = giftWay;
	}

}
