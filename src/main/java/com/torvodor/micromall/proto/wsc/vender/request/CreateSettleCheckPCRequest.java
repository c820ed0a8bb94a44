/*
 * Carries a list of pick-order keys for a settle-check request with a fixed message id. Each key
 * pairs a sale date with a vender id.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class CreateSettleCheckPCRequest extends YoopRequest {

	/**
	 * Null until set. It is stored and returned by reference, with no copy.
	 */
	private List<PickOrderDto> items;//PickOrderDto[]分拣订单;
	
	@Override
	public String getMsgId() {
		
		return "createsettlecheckpc";
	}
	
	/**
	 * The two fields together form one key. Neither is checked, venderId defaults to 0, and
	 * saleDate defaults to null.
	 */
	public static class PickOrderDto{
		private String saleDate;		//联合主键1
		private int venderId;			//联合主键2
		
		public String getSaleDate() {
			return saleDate;
		}
		public int getVenderId() {
			return venderId;
		}
		public void setSaleDate(String saleDate) {
			this.saleDate = saleDate;
		}
		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
		
		
	}

	public List<PickOrderDto> getItems() {
		return items;
	}

	public void setItems(List<PickOrderDto> items) {
		this.items = items;
	}

	
	
}
