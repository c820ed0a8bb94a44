/*
 * Request with id "createdeliveryorder" carrying a list of delivery orders, each with its own list
 * of goods lines. When ReflectionUtils.splitProto reads it, each List field's type argument
 * selects the class built for its JSON object elements. That makes orderItems hold DeliverOrderDTO
 * instances and goodsItems hold DeliverOrderGoodsDTO instances.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class CreateDeliveryOrderRequest extends YoopRequest {

	private List<DeliverOrderDTO> orderItems;

	@Override
	public String getMsgId() {
		return "createdeliveryorder";
	}
	
	public List<DeliverOrderDTO> getOrderItems() {
		return orderItems;
	}

	
	public void setOrderItems(List<DeliverOrderDTO> orderItems) {
		this.orderItems = orderItems;
	}


	/**
	 * Static nested class with an implicit no-argument constructor, which reflective instantiation
	 * needs.
	 */
	public static class DeliverOrderDTO {
		
		private List<DeliverOrderGoodsDTO> goodsItems;
		
		/**
		 * Filled by ReflectionUtils, sheetId becomes -1 when its key is absent.
		 */
		private long sheetId;
		
		private int venderId;

		
		public List<DeliverOrderGoodsDTO> getGoodsItems() {
			return goodsItems;
		}

		
		public long getSheetId() {
			return sheetId;
		}

		
		public int getVenderId() {
			return venderId;
		}

		
		public void setGoodsItems(List<DeliverOrderGoodsDTO> goodsItems) {
			this.goodsItems = goodsItems;
		}

		
		public void setSheetId(long sheetId) {
			this.sheetId = sheetId;
		}

		
		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
		
		
	}

	/**
	 * One goods line; its numeric fields become -1 under ReflectionUtils when their keys are
	 * missing.
	 */
	public static class DeliverOrderGoodsDTO{
		
		private int bulkQty;
		
		private int goodsId;
		
		private long refSheetId;

		
		public int getBulkQty() {
			return bulkQty;
		}

		
		public int getGoodsId() {
			return goodsId;
		}

		
		public long getRefSheetId() {
			return refSheetId;
		}

		
		public void setBulkQty(int bulkQty) {
			this.bulkQty = bulkQty;
		}

		
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}

		
		public void setRefSheetId(long refSheetId) {
			this.refSheetId = refSheetId;
		}
		
		
		
	}	
	
	
	
}
