/*
 * Response wrapping one DeliveryReportDTO holding an order count, rebate totals and the
 * distributor count, plus a list of MouthReportDTO entries giving an amount per month. Values pass
 * through unchanged; no total is computed from the monthly list, so subsidyMonth and the entries
 * are only as consistent as the sender made them.
 */
package com.torvodor.micromall.proto.wsc.report.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryDeliveryReportResponse extends YoopResponse {

	/**
	 * Null until setItem is called, so readers must check it before use.
	 */
	private DeliveryReportDTO item;

	public DeliveryReportDTO getItem() {
		return item;
	}

	public void setItem(DeliveryReportDTO item) {
		this.item = item;
	}

	public static class DeliveryReportDTO {

		/**
		 * 月配送金额详情
		 */
		private List<MouthReportDTO> items;

		/**
		 * 配送订单
		 */
		private int orderNum;

		/**
		 * 返利金额
		 */
		private double subsidy;

		/**
		 * 本月总返利
		 */
		private double subsidyMonth;

		/**
		 * 配送商数
		 */
		private int visitorNum;

		/**
		 * Returns the stored list itself, not a copy; null if never set.
		 */
		public List<MouthReportDTO> getItems() {
			return items;
		}

		public int getOrderNum() {
			return orderNum;
		}

		public double getSubsidy() {
			return subsidy;
		}

		public double getSubsidyMonth() {
			return subsidyMonth;
		}

		/**
		 * The distributor count is stored in the field named visitorNum.
		 */
		public int getVisitorNum() {
			return visitorNum;
		}

		public void setItems(List<MouthReportDTO> items) {
			this.items = items;
		}

		public void setOrderNum(int orderNum) {
			this.orderNum = orderNum;
		}

		public void setSubsidy(double subsidy) {
			this.subsidy = subsidy;
		}

		public void setSubsidyMonth(double subsidyMonth) {
			this.subsidyMonth = subsidyMonth;
		}

		public void setVisitorNum(int visitorNum) {
			this.visitorNum = visitorNum;
		}

	}

	/**
	 * The month is a plain string with no format check; the amount is a double, so values are not
	 * exact in binary.
	 */
	public static class MouthReportDTO {

		/**
		 * 月份
		 */
		private String mouth;

		/**
		 * 金额
		 */
		private double subsidy;

		public String getMouth() {
			return mouth;
		}

		public double getSubsidy() {
			return subsidy;
		}

		public void setMouth(String mouth) {
			this.mouth = mouth;
		}

		public void setSubsidy(double subsidy) {
			this.subsidy = subsidy;
		}

	}

}
