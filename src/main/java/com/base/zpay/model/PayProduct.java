/*
 * Plain bean for one payment option. It holds a type and id, a real name and a display name, a
 * logo picture and a use mode, which are filled by the full constructor or by the setters.
 */
package com.base.zpay.model;

public class PayProduct {
	
	private int payId,payType;
	private String realPayName,usePayName,logoPic;
	private int useMode;
	public PayProduct(){}
	/**
	 * The parameter order puts payType before payId, the reverse of the field declaration, so
	 * callers must pass them in this order.
	 */
	public PayProduct(int payType,int payId,String realPayName,String usePayName,String logoPic,int useMode){
		this.payType = payType;
		this.payId = payId;
		this.realPayName = realPayName;
		this.usePayName = usePayName;
		this.logoPic = logoPic;
		this.useMode = useMode;
	}
	
	public int getPayId() {
		return payId;
	}
	public void setPayId(int payId) {
		this.payId = payId;
	}
	public String getRealPayName() {
		return realPayName;
	}
	public void setRealPayName(String realPayName) {
		this.realPayName = realPayName;
	}
	public String getUsePayName() {
		return usePayName;
	}
	public void setUsePayName(String usePayName) {
		this.usePayName = usePayName;
	}
	public String getLogoPic() {
		return logoPic;
	}
	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}
	
	/**
	 * useMode is stored as an int but read and written as Integer. setUseMode(Integer) unboxes its
	 * argument, so passing null throws NullPointerException. Plain int arguments pick the
	 * setUseMode(int) overload instead.
	 */
	public Integer getUseMode() {
		return useMode;
	}
	public void setUseMode(Integer useMode) {
		this.useMode = useMode;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public void setUseMode(int useMode) {
		this.useMode = useMode;
	}
	
}
