/*
 * Request with id "createdeliverysettle" carrying a list of vendor and date pairs.
 * ReflectionUtils.splitProto builds these as DeliveryDateDTO through the list's type argument.
 */
package com.torvodor.micromall.proto.wsc.order.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class CreateDeliverySettleRequest extends YoopRequest {

	
	private List<DeliveryDateDTO> items;
	
	
	public List<DeliveryDateDTO> getItems() {
		return items;
	}

	@Override
	public String getMsgId() {
		return "createdeliverysettle";
	}
	
	public void setItems(List<DeliveryDateDTO> items) {
		this.items = items;
	}



	public static class DeliveryDateDTO {
		
		private int venderId;
		
		/**
		 * Kept as plain text; nothing here parses or checks its format.
		 */
		private String date;
		
		
		public String getDate() {
			return date;
		}

		
		public int getVenderId() {
			return venderId;
		}

		
		public void setDate(String date) {
			this.date = date;
		}

		
		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
		
		
	}
	
	
}
