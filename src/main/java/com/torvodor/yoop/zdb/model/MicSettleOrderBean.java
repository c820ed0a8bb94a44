/*
 * Serializable bean for one micro-batch settlement order: a pay date string, a pay amount, a
 * selection flag, and its list of MicSettleOrderGoodsBean goods lines.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;
import java.util.List;

public class MicSettleOrderBean implements Serializable {
	/**
	 * 微批结算单
	 * 
	 */
	private static final long	serialVersionUID	= -7620435178023928252L;
	
	private String payDate;//支付日期
	/**
	 * Set on its own; it is not summed from goodsitem.
	 */
	private double payValue;//支付金额
	private boolean                  select;//是否选中
	/**
	 * For Java serialization to succeed, the List implementation stored here must itself be
	 * serializable; a null list is written as null.
	 */
	private List<MicSettleOrderGoodsBean> goodsitem;
	public String getPayDate() {
		return payDate;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public double getPayValue() {
		return payValue;
	}
	public void setPayValue(double payValue) {
		this.payValue = payValue;
	}

	public List<MicSettleOrderGoodsBean> getGoodsitem() {
		return goodsitem;
	}
	public void setGoodsitem(List<MicSettleOrderGoodsBean> goodsitem) {
		this.goodsitem = goodsitem;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	
	
	
	
	
}
