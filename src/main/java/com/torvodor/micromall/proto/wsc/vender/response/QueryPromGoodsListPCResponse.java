/*
 * Carries one page of PromGoodsDto summaries, plus a total count. Each summary has a sheetId, a
 * title, a rangeType, a status, order and pick counts, and begin and end dates. All values are
 * only stored and returned.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryPromGoodsListPCResponse extends YoopPageResponse{
	
	/**
	 * Raw List accessors, so readers must cast each element to PromGoodsDto.
	 */
	private List<PromGoodsDto> rows;
	private int total;
	public List getRows() {
		return rows;
	}
	
	public int getTotal() {
		return total;
	}
	public void setRows(List rows) {
		this.rows = rows;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * A summary form, distinct from QueryPromGoodsDetailsPCResponse.PromGoodsDto. It has pickQty
	 * and status, which the details form lacks, and none of the goods or limit fields.
	 */
	public static class PromGoodsDto{
		private int orderQty;
		private int pickQty;
		private String promTitle;
		private int rangeType;
		private long sheetId;
		private int status;
		private String bDate;
		private String eDate;
		public int getOrderQty() {
			return orderQty;
		}
		public int getPickQty() {
			return pickQty;
		}
		public String getPromTitle() {
			return promTitle;
		}
		public int getRangeType() {
			return rangeType;
		}
		public long getSheetId() {
			return sheetId;
		}
		public int getStatus() {
			return status;
		}
		public String getbDate() {
			return bDate;
		}
		public String geteDate() {
			return eDate;
		}
		public void setOrderQty(int orderQty) {
			this.orderQty = orderQty;
		}
		public void setPickQty(int pickQty) {
			this.pickQty = pickQty;
		}
		public void setPromTitle(String promTitle) {
			this.promTitle = promTitle;
		}
		public void setRangeType(int rangeType) {
			this.rangeType = rangeType;
		}
		public void setSheetId(long sheetId) {
			this.sheetId = sheetId;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setbDate(String bDate) {
			this.bDate = bDate;
		}
		public void seteDate(String eDate) {
			this.eDate = eDate;
		}
	}
}
