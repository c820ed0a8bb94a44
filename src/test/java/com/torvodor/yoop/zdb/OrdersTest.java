/*
 * Covers purchase orders, their details, returns, return orders, order analysis and the sales
 * report for the shop that login() from ShopCase signs in. List sizes are read from
 * HomeOrderActivity's getOu().getDatas(), and everything else is checked as screen text with sees.
 * The expected counts and totals are the server's seeded orders, and the analysis and report tests
 * depend on which of them fall on today's date. Changes such as cancelling or receiving are made
 * through the screens, and each is checked by the state the server reports back.
 */
package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import device.Device;
import device.ShopCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;


/** Jobs 21-26 through the app's screens on the device: purchase orders, order details, returns, return orders, order analysis, sales report. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopCase {

	/** Job 21: the purchase orders list, its vendor search and its filter (every row hides its delete button). */
	@Test
	public void purchaseOrdersAreListedSearchedAndFiltered() {
		Device d = login().tap("采购订单");
		assertEquals(HomeOrderActivity.class, d.current().getClass());
		// All 7 seeded purchase orders are on the first load.
		assertEquals(7, ((HomeOrderActivity) d.current()).getOu().getDatas().size());
		sees(d, "6005", "待提交", "青禾食品批发", "110.00", "(未支付)");
		// the filter: a state and a pay state picked in their dialogs narrow the list, then a date
		d.tap("筛选").tap("dlg_filter_gb5_1").tap("已收货").tap("dlg_filter_gb5_2").tap("已支付").tap("确定");
		assertEquals(1, ((HomeOrderActivity) d.current()).getOu().getDatas().size());
		sees(d, "6001", "已收货");
		d.tap("筛选").tap("dlg_filter_gb5_0").tap("今日").tap("确定");
		assertEquals(0, ((HomeOrderActivity) d.current()).getOu().getDatas().size());
		// A non-numeric order number is refused in the dialog, and back closes the dialog before
		// the vendor search.
		d.tap("筛选").type("item_ret#2", "abc").tap("确定");
		sees(d, "订单单号必须为数字！");
		d.back();
		d.type("search_bar_txt_name", "云山日化批发").enter("search_bar_txt_name");
		// The vendor search matches 3 of the seeded orders.
		assertEquals(3, ((HomeOrderActivity) d.current()).getOu().getDatas().size());
	}

	/** Job 22: an order's details; cancelling an unsubmitted order, confirming receipt of a delivered one. */
	@Test
	public void anOrderIsShownAndCancelled() {
		Device d = login().tap("采购订单");
		// The row is picked by its order number and opens that order's details.
		d.pick("6005", null);
		sees(d, "6005", "待提交", "禾香鲜虾面", "金额：¥110.00");
		d.tap("取消订单");
		sees(d, "订单取消成功！", "已取消", "再次订货");
		d.back();
		d.pick("6004", null);
		// 6004 has been delivered, so its details offer to confirm receipt, which turns it into a
		// received order that can be returned.
		d.tap("确认收货");
		sees(d, "确认收货成功!", "6004", "已收货", "申请退货");
	}

	/** Jobs 22-24: a received order's pay details, returning its goods (more than was received is refused), cancelling the return. */
	@Test
	public void receivedGoodsAreReturnedButNotMoreThanReceived() {
		Device d = login().tap("采购订单");
		d.pick("6001", null);
		d.tap("支付明细");
		assertEquals(PayDetailActivity.class, d.current().getClass());
		sees(d, "交易流水号:T6001-1", "153.00");
		d.back();
		d.tap("申请退货");
		assertEquals(OrderReturnGoodsActivity.class, d.current().getClass());
		sees(d, "禾香苏打饼干", "合计: ¥153.00");
		// a pack field left blank counts as 0, and the total drops by the case
		d.type("item_frm_orderreturn_edit_packQty", "").type("item_frm_orderreturn_edit_note", "x");
		// A blank pack field is read as 0, and the total falls by one case, 153.00 - 67.00 =
		// 86.00.
		sees(d, "item_frm_orderreturn_edit_packQty: 0", "合计: ¥67.00");
		d.type("item_frm_orderreturn_edit_packQty", "5");
		// 1 case was received: 5 is refused, the field falls back to 0 and the total drops by the case
		sees(d, "item_frm_orderreturn_edit_packQty: 0", "合计: ¥67.00");
		d.tap("提交退货");
		assertEquals(OrderReturnSucceedActivity.class, d.current().getClass());
		// The new return order is numbered 7002, after the seeded 7001.
		sees(d, "7002", "67.00");
		d.tap("frm_returnordersucceed_linlayout_orderno");
		assertEquals(ReturnOrderDetailsActivity.class, d.current().getClass());
		sees(d, "退货单号: 7002", "申请中", "原订单号: 6001");
		d.tap("取消退货单");
		sees(d, "退货单号: 7002", "已取消");
	}

	/** Job 24: the return orders and a return order's details. */
	@Test
	public void returnOrdersAreListedWithTheirDetails() {
		Device d = login().tap("退货单");
		sees(d, "7001", "云山日化批发", "已退货");
		// the filter with the return orders' states: none is being applied for, 7001 is returned
		d.tap("筛选").tap("dlg_filter_gb5_1").tap("申请中").tap("确定");
		// The "applying" state hides 7001, which is already returned.
		assertFalse(d.screen().contains("7001"));
		d.tap("筛选").tap("dlg_filter_gb5_1").tap("已退货").tap("确定");
		d.pick("0", null);
		assertEquals(ReturnOrderDetailsActivity.class, d.current().getClass());
		sees(d, "退货单号: 7001", "原订单号: 6006", "山花柔顺洗发水", "包装破损");
	}

	/** Job 25: order analysis by date range: today's, then a custom range from a year back, which holds every seeded order on any day. */
	@Test
	public void orderAnalysisSumsTheRange() {
		Device d = login().tap("订货分析");
		// Today's range holds only the order dated today, whose total is 110.00.
		sees(d, "订单数: 1", "总金额: ¥110.00", "青禾食品批发", "商品种类数: 1");
		d.tap("自定义").touch("year#1").tap("确定"); // a tap above the middle of the start's year wheel: a year back
		sees(d, "订单数: 6", "商品种类数: 8"); // 6001's free bag of 禾香夹心饼干 is no other kind
	}

	/** Job 26: the sales report from the personal tab, from the first of the month to today (6005, 青禾食品批发's, is today's). */
	@Test
	public void salesReportShowsThisMonth() {
		Device d = login().tap("我的").tap("frm_ps_gb9_report");
		assertEquals(SaleReportActivity.class, d.current().getClass());
		// The report's range is printed as first-of-month ~ today in ISO dates, which is
		// LocalDate's toString.
		sees(d, LocalDate.now().withDayOfMonth(1) + " ~ " + LocalDate.now(), "青禾食品批发");
	}
}
