/*
 * Serializable bean for one micro-batch pack order: a goods-type count, profit and discount
 * totals, and a list of MicPackGoodsOrderBean items.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;
import java.util.List;

public class MicPackGoodsOrdersBean implements Serializable {
	
	/**
	 * 标题: 微批专用	包货/待确认-单个包货单商品列表<br>
	 */
	private static final long	serialVersionUID	= -7620435178023928252L;
	private int                 goodsTypes;//商品种数
	/**
	 * profitValue and preferValue are set separately and are not computed from orderitem.
	 */
	private double				profitValue;//利润
	private double				preferValue;//优惠
	/**
	 * Null until setOrderitem is called. The setter stores the caller's list and the getter
	 * returns that same reference, so edits made through either side are shared.
	 */
	private List<MicPackGoodsOrderBean> orderitem;

	public int getGoodsTypes() {
		return goodsTypes;
	}
	public void setGoodsTypes(int goodsTypes) {
		this.goodsTypes = goodsTypes;
	}
	public double getProfitValue() {
		return profitValue;
	}
	public void setProfitValue(double profitValue) {
		this.profitValue = profitValue;
	}
	public double getPreferValue() {
		return preferValue;
	}
	public void setPreferValue(double preferValue) {
		this.preferValue = preferValue;
	}

	public List<MicPackGoodsOrderBean> getOrderitem() {
		return orderitem;
	}

	public void setOrderitem(List<MicPackGoodsOrderBean> orderitem) {
		this.orderitem = orderitem;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
	

}
