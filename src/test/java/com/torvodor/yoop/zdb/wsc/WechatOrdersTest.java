package com.torvodor.yoop.zdb.wsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.zdb.HomeOrderActivity;
import com.torvodor.yoop.zdb.R;

import device.Device;
import device.ShopCase;
import device.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 38-40 through the app's screens: WeChat orders, their pick-up by phone, the settlement of the pick-ups with the vendors. */
@RunWith(RobolectricTestRunner.class)
public class WechatOrdersTest extends ShopCase {

	/** Opens this micro-shop screen, as the micro-shop's menu does. */
	private Device open(Class<?> screen) {
		Device d = Device.start(new Intent(RuntimeEnvironment.getApplication(), screen));
		opens(d, screen);
		return d;
	}

	/** The consumer 13900000001 collects one of her two bags of the vendor's biscuits (order 9002) and her own-shop order 9001. */
	private Device handOverPart() {
		login();
		Device d = open(WechatPackgoods_Seach.class);
		d.type("wechat_wechatpackgoods_edit_phone", "13900000001").tap("查询");
		opens(d, WechatPackGoodsActivity.class);
		sees(d, "9002", "禾香苏打饼干", "item_wechatpackgoods_edit_packQty: 2", "应付:¥29.30");
		d.tap("减一");
		sees(d, "item_wechatpackgoods_edit_packQty: 1", "应付:¥21.40");
		d.tap("提货");
		opens(d, WechatPackGoodsCompleteActivity.class);
		return d;
	}

	private int rows(Device d) {
		return ((HomeOrderActivity) d.current()).getWou().getDatas().size();
	}

	/** Job 38: the WeChat orders, filtered by pay status and phone; a picked-up order's sales details, a waiting order's pick-up screen. */
	@Test
	public void wechatOrdersAreFilteredAndOpened() {
		Device d = login().tap("采购订单").tap("微信订单");
		sees(d, "青禾食品批发", "未提货", "13900000001", "¥15.80");
		assertEquals(5, rows(d));
		d.tap("支付状态").pick("已支付", "popupwindow");
		sees(d, "frm_order_text_payState: 已支付");
		assertEquals(3, rows(d));
		d.tap("顾客电话").type("search_bar_txt_name", "13900000003").tap("搜索");
		sees(d, "远航饮料批发", "已提货");
		assertEquals(1, rows(d));
		d.pick("0", null);
		opens(d, WscWeChatSalesDetails.class);
		sees(d, "9004", "已提货", "提货时间:", "云泉橙汁", "数量:", "返利¥1.60");
		d.back();
		d.tap("frm_order_text_payState").pick("全部", "popupwindow").tap("顾客电话").type("search_bar_txt_name", "13900000001").tap("搜索");
		assertEquals(2, rows(d));
		d.pick("青禾食品批发", null);
		opens(d, WechatPackGoodsActivity.class);
		sees(d, "9002", "未支付", "消费者自提", "禾香苏打饼干", "提货");
	}

	/** Job 38: ten more orders make a second page, which comes as the person scrolls to the end; its loading dialog closes. */
	@Test
	public void aSecondPageOfWechatOrdersCloses() throws Exception {
		server.stop();
		server = serverWithSeed(text -> {
			JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
			JsonArray orders = seed.getAsJsonArray("micOrders");
			for (int i = 1; i <= 10; i++) {
				JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
				order.addProperty("sheetId", 9100 + i);
				orders.add(order);
			}
			return seed.toString();
		});
		Start.useServers(server.baseUrl() + "/");
		Device d = login().tap("采购订单").tap("微信订单");
		sees(d, "青禾食品批发");
		assertEquals(10, rows(d));
		((PullToRefreshListView) d.current().findViewById(R.id.frm_order_listview)).getRefreshableView().setSelection(9);
		d.settle();
		assertEquals(15, rows(d));
		assertFalse(d.screen().contains("-- dialog"));
	}

	/** Job 39: a consumer's waiting orders found by phone, part of one handed over; the rest waits for the next pick-up; another number searched there is the one carried on. */
	@Test
	public void partOfAWechatOrderIsHandedOver() {
		Device d = handOverPart();
		sees(d, "【139-0000-0001】 提货成功!", "9002", "¥7.90", "9001", "¥13.50");
		d.tap("继续提货");
		opens(d, WechatPackgoods_Seach.class);
		d.type("wechat_wechatpackgoods_edit_phone", "13900000001").tap("查询");
		opens(d, WechatPackGoodsActivity.class);
		sees(d, "9002", "item_wechatpackgoods_edit_packQty: 1", "种类数: 1", "应付:¥7.90"); // 9001 was handed over whole
		d.type("search_bar_txt_name", "13900000002").enter("search_bar_txt_name");
		opens(d, WechatPackGoodsActivity.class);
		sees(d, "9003", "search_bar_txt_name: 13900000002");
	}

	/** Job 40: today's hand-over shows in the vendor's unsettled bill; settling it moves it to the settled ones; the custom dates hold across the tabs. */
	@Test
	public void aHandOverIsSettled() {
		handOverPart();
		Device d = open(WechatCheckBillActivity.class);
		sees(d, "没有找到符合条件的厂家"); // yesterday's
		d.tap("自定义").tap("确定");
		sees(d, "青禾食品批发", "¥7.90", "合计：¥7.90");
		d.pick("0", "bill_listView");
		opens(d, WscAccountcheckActivity.class);
		d.tap("展开");
		sees(d, "青禾食品批发", "¥7.90", "禾香苏打饼干", "提货数: 1袋", "结算金额:¥7.90");
		d.tap("对账");
		opens(d, WechatCheckBillActivity.class);
		d.tap("自定义").tap("确定");
		sees(d, "没有找到符合条件的厂家");
		d.tap("已核算").tap("自定义").tap("确定");
		sees(d, "青禾食品批发", "合计：¥7.90");
		d.tap("未核算").tap("已核算");
		sees(d, "青禾食品批发", "合计：¥7.90");
	}
}
