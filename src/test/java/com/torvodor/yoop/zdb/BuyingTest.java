/*
 * Runs the ordering flows through the device helper: log in, pick the vendor, add goods, edit the
 * cart, submit the order and pay, checking screen text and toasts at every step. The seeded cart
 * already holds 山花蛋黄派, so counts start at one line. The prices in the assertions fit 96.00 per
 * pack and 8.50 per bulk unit of 禾香苏打饼干.
 */
package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.torvodor.zdb_pay.ZdbWebPayActivity;

import device.Device;
import device.ShopCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/** Jobs 15 and 17-20 through the app's screens on the device: adding to the cart, the cart, quick order, placing and paying an order. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest extends ShopCase {

	@Test
	public void goodsGoIntoTheCartFromAListAndFromAProduct() {
		Device d = login(Device.start()).tap("供应商");
		sees(d, "青禾食品批发");
		d.pick("青禾食品批发", null);
		sees(d, "禾香苏打饼干");
		d.tap("item_frm_genarel_one_btn_shopping");
		// Cart quantity 2 is the seeded line plus the one just added.
		sees(d, "恭喜您，商品加入购物车成功！", "frm_genarel_text_cartqty: 2");
		d.tap("禾香夹心饼干");
		opens(d, GoodDetailsActivity.class);
		d.tap("good_details_addto_shopcar");
		sees(d, "恭喜您，商品加入购物车成功！");
		d.tap("good_details_shopcar_counts");
		opens(d, ShoppingCartActivity.class);
		// Three lines: the seeded one, the one added from the list and the one added from the
		// product page.
		sees(d, "山花蛋黄派", "禾香苏打饼干", "禾香夹心饼干", "商品数:3");
	}

	@Test
	public void withTheQuantitySettingTheQuantityAndPromotionAreAskedFor() {
		// Checks the setting reached from the home header and saves key 1001 before logging in.
		// With it on, adding opens GoodsOperationActivity instead of adding at once.
		Device d = Device.start().tap("header_img_home").tap("frm_setting_checkbox_isinput");
		d.type("frm_setting_edittext_key", "1001").tap("frm_setting_button_save");
		login(d).tap("供应商");
		sees(d, "青禾食品批发");
		d.pick("青禾食品批发", null);
		sees(d, "禾香苏打饼干");
		d.tap("item_frm_genarel_one_btn_shopping");
		opens(d, GoodsOperationActivity.class);
		d.tap("完成");
		// Pack and bulk quantities both at 0 are refused before anything is added.
		assertEquals("件数,散数不能同时为0!", toast(d));
		d.type("goodsoperation_edit_packQty", "2").tap("满100减10").tap("完成");
		sees(d, "恭喜您，商品加入购物车成功！");
		d.tap("frm_genarel_cart");
		// Subtotal 182.00 is 2 packs at 96.00 less 10 from 满100减10. The total 302.00 adds the
		// seeded line's 120.00.
		sees(d, "禾香苏打饼干", "促销: 满100减10", "小计: ¥182.00", "合计: 302.00");
	}

	@Test
	public void theCartChangesQuantitiesAndPromotionsDeletesLinesAndRefusesEmptyOrders() {
		Device d = login(Device.start()).tap("供应商");
		sees(d, "青禾食品批发");
		d.pick("青禾食品批发", null);
		sees(d, "禾香苏打饼干");
		d.tap("item_frm_genarel_one_btn_shopping");
		sees(d, "恭喜您，商品加入购物车成功！");
		d.tap("frm_genarel_cart");
		sees(d, "山花蛋黄派", "禾香苏打饼干", "商品数:2");
		d.tap("iv_del").tap("确定");
		sees(d, "商品数:1", "tv_bulkQty: 1", "未使用促销");
		// Lowering bulk from 1 would leave both quantities at 0, so it is refused with the same
		// toast as the quantity screen.
		d.tap("iv_blukMinus");
		assertEquals("件数,散数不能同时为0!", toast(d));
		d.tap("tv_bulkQty").type("et_packQty", "4").tap("btn_tv_confirm");
		// Four bulk units at 8.50 give 34.00.
		sees(d, "tv_bulkQty: 4", "小计: ¥34.00");
		d.tap("未使用促销, 点击选择");
		sees(d, "tv_promTitle_content: 满100减10");
		d.tap("满100减10");
		// Polls up to 100 times, until the promotion list leaves the screen, instead of waiting a
		// fixed time.
		for (int i = 0; i < 100 && d.screen().contains("tv_promTitle_content"); i++) {
			d.waitFor(100); // the cart comes back with the promotion chosen
		}
		d.tap("iv_packPlus");
		// 120.00 fits one pack at 96.00 plus four bulk units at 8.50, that is 130.00, less the 10
		// off once the amount passes 100.
		sees(d, "tv_packQty: 1", "促销: 满100减10", "小计: ¥120.00", "合计: 120.00");
		d.tap("iv_del").tap("确定");
		sees(d, "购物车还是空的");
		d.tap("下一步");
		// With an empty cart, 下一步 is refused with a toast.
		assertEquals("您未订购商品, 不能提交订单", toast(d));
	}

	@Test
	public void theCartIsOrderedAndTheOrderCompletesWithTheServersTotals() {
		Device d = login(Device.start()).tap("购物车");
		sees(d, "山花蛋黄派");
		d.tap("下一步");
		opens(d, OrderCollectActivity.class);
		sees(d, "青禾食品批发", "山花蛋黄派", "frm_odrclt_lyt_bottom_total: 120.00");
		d.tap("提交订单");
		opens(d, OrderCompleteActivity.class);
		// The completion screen shows the totals the server returned; with no discount, both are
		// 120.00.
		sees(d, "tv_venderName: 青禾食品批发", "tv_totalValue: 120.00", "tv_totalOrderValue: 120.00", "请在24小时内完成支付");
		d.tap("header_img_home");
		opens(d, HomeActivity.class);
		d.tap("购物车");
		// Submitting emptied the cart, so reopening it shows the empty message.
		sees(d, "购物车还是空的");
	}

	@Test
	public void paymentShowsThePayTypesAndTheOrderStaysUnpaid() throws Exception {
		Device d = login(Device.start()).tap("购物车");
		sees(d, "山花蛋黄派");
		d.tap("下一步");
		opens(d, OrderCollectActivity.class);
		d.tap("提交订单");
		sees(d, "tv_totalOrderValue: 120.00");
		d.tap("去支付");
		opens(d, ToBalanceActivity.class);
		sees(d, "pay_vender_name: 青禾食品批发", "pay_order_ammount: ¥120.00");
		d.tap("pay_order");
		sees(d, "paytype_item [button]\n  paytype_item [button]\n  paytype_item [button]\n  paytype_item [button]"); // 4 pay types
		d.tap("paytype_item");
		opens(d, ZdbWebPayActivity.class);
		WebView page = (WebView) d.current().findViewById(com.torvodor.zdb_pay.R.id.web_content);
		// Fetches the page's URL again to check that the served content says the order is unpaid.
		// try-with-resources closes the stream.
		try (InputStream in = new URL(page.getUrl()).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("支付未完成：订单未支付"));
		}
		// the page's 返回 button: window.androidPay.alipayFinishNotify('fail', sheetId)
		Object androidPay = shadowOf(page).getJavascriptInterface("androidPay");
		java.lang.reflect.Method notify = androidPay.getClass().getMethod("alipayFinishNotify", String.class, String.class);
		notify.setAccessible(true);
		// 'fail' with an empty sheetId must toast not paid and lead back to OrderCompleteActivity.
		notify.invoke(androidPay, "fail", "");
		d.settle();
		assertEquals("支付未完成, 订单未支付", toast(d));
		opens(d, OrderCompleteActivity.class);
	}

	@Test
	public void quickOrderOrdersAVendorsGoods() {
		Device d = login(Device.start()).tap("快速订货");
		opens(d, HomeQuickOrderActivity.class);
		sees(d, "选择供应商，输入或扫描商品后填写数量");
		d.tap("点击任意处关闭"); // the first-use guide
		sees(d, "禾香苏打饼干", "禾香夹心饼干", "青竹抽纸");
		d.tap("下一步");
		assertEquals("您未订购商品, 不能提交订单", toast(d));
		d.tap("search_bar_left_lyt");
		sees(d, "云山日化批发");
		d.pick("青禾食品批发", null);
		sees(d, "search_bar_left_txt: 青禾食品批发", "禾香苏打饼干");
		d.touch("item_qodr_et_1");
		d.tap("2");
		// Two packs at 96.00 give 192.00 before any promotion.
		sees(d, "item_qodr_et_1: 2", "合计: 192.00");
		d.tap("禾香苏打饼干");
		sees(d, "满100减10");
		d.tap("满100减10");
		// 满100减10 takes 10 off 192.00.
		sees(d, "合计: 182.00");
		d.touch("item_qodr_et_1 in 禾香夹心饼干").tap("1").tap("禾香夹心饼干").tap("买10袋送1袋"); // a gift goes along to the order
		// One 禾香夹心饼干 together with its gift promotion raises the total by 108.00, to 290.00.
		sees(d, "合计: 290.00");
		d.tap("下一步");
		opens(d, OrderCollectActivity.class);
		sees(d, "禾香夹心饼干", "frm_odrclt_lyt_bottom_total: 290.00");
		d.tap("提交订单");
		opens(d, OrderCompleteActivity.class);
		sees(d, "tv_totalOrderValue: 290.00");
	}

	/**
	 * Reads the latest toast Robolectric recorded, whichever screen showed it.
	 */
	private String toast(Device d) {
		return ShadowToast.getTextOfLatestToast();
	}
}
