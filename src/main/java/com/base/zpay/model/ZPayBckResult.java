/*
 * Result holder that pairs a payment state with an error message. Both fields are boxed and stay
 * null when the no-argument constructor is used.
 */
package com.base.zpay.model;

public class ZPayBckResult{

	private Integer payState;
	private String errMess;
	
	public ZPayBckResult(){}
	public ZPayBckResult(Integer payState,String errMess){
		this.payState = payState;
		this.errMess = errMess;
	}
	public String getErrMess() {
		return errMess;
	}
	public void setErrMess(String errMess) {
		this.errMess = errMess;
	}
	public Integer getPayState() {
		return payState;
	}
	public void setPayState(Integer payState) {
		this.payState = payState;
	}
}
