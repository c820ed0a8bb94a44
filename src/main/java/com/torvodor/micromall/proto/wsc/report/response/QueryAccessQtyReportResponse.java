/*
 * Response wrapping one AccessQtyReportDTO that summarises visitor traffic over a date range, with
 * a per-day breakdown held as DayAccessQtyReportDTO entries. Data runs from the response's item to
 * the summary's items list, each entry pairing a visit date string with that day's visitor count.
 * The classes only store what they are given: nothing checks that the daily counts add up to
 * visitorNum or that each date falls between starDate and endDate.
 */
package com.torvodor.micromall.proto.wsc.report.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryAccessQtyReportResponse extends YoopResponse {

	/**
	 * Null until setItem is called, so readers must check it before use.
	 */
	private AccessQtyReportDTO item;

	public AccessQtyReportDTO getItem() {
		return item;
	}

	public void setItem(AccessQtyReportDTO item) {
		this.item = item;
	}

	public static class AccessQtyReportDTO {

		/**
		 * 结束时间
		 */
		private String endDate;

		/**
		 * 每日访客详情
		 */
		private List<DayAccessQtyReportDTO> items;

		/**
		 * 配送订单数量
		 */
		private int orderNum;

		/**
		 * 起始时间
		 */
		private String starDate;

		/**
		 * 返利金额
		 */
		private double subsidy;

		/**
		 * 本月总返利
		 */
		private double subsidyMonth;

		/**
		 * 访客数量
		 */
		private int visitorNum;

		public String getEndDate() {
			return endDate;
		}

		/**
		 * Returns the stored list itself, not a copy, so a caller's changes show through; null if
		 * never set.
		 */
		public List<DayAccessQtyReportDTO> getItems() {
			return items;
		}

		public int getOrderNum() {
			return orderNum;
		}

		public String getStarDate() {
			return starDate;
		}

		public double getSubsidy() {
			return subsidy;
		}

		public double getSubsidyMonth() {
			return subsidyMonth;
		}

		public int getVisitorNum() {
			return visitorNum;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		/**
		 * Keeps the reference passed in, so later changes to that list are seen by this object.
		 */
		public void setItems(List<DayAccessQtyReportDTO> items) {
			this.items = items;
		}

		public void setOrderNum(int orderNum) {
			this.orderNum = orderNum;
		}

		public void setStarDate(String starDate) {
			this.starDate = starDate;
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
	 * The date is kept as an unparsed string; its format is not checked here.
	 */
	public static class DayAccessQtyReportDTO {

		/**
		 * 访客数
		 */
		private int visitorNum;

		/**
		 * 访问日期
		 */
		private String vistorDate;

		public int getVisitorNum() {
			return visitorNum;
		}

		public String getVistorDate() {
			return vistorDate;
		}

		public void setVisitorNum(int visitorNum) {
			this.visitorNum = visitorNum;
		}

		public void setVistorDate(String vistorDate) {
			this.vistorDate = vistorDate;
		}

	}

}
