/*
 * Serializable bean for one vendor's micro-batch settlement: vendor name, status and pay-type
 * codes, discount and profit amounts, and the list of MicSettleOrderBean orders beneath it.
 * Together with MicSettleOrderBean and MicSettleOrderGoodsBean it forms a three-level tree running
 * from vendor to order to goods line.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;
import java.util.List;

public class MicSettleOrdersBean implements Serializable {
	/**
	 * 微批档口包货单
	 * 
	 */
	private static final long	serialVersionUID	= -7620435178023928252L;
	private String venderName;//档口名称
	/**
	 * status and payType are raw ints; nothing here limits their values.
	 */
	private int status;//状态
	private double preferValue; //优惠金额  
	private double profitValue; //利润金额 
	private int payType; 	//支付方式 
	/**
	 * Null until set. The setter keeps the given list reference and the getter returns it
	 * unchanged.
	 */
	private List<MicSettleOrderBean> orderitem;	

	public String getVenderName() {
		return venderName;
	}
	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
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
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public List<MicSettleOrderBean> getOrderitem() {
		return orderitem;
	}
	public void setOrderitem(List<MicSettleOrderBean> orderitem) {
		this.orderitem = orderitem;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
	
	

	
	
	
	
	
}
