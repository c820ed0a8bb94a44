/*
 * Drives the micro-shop screens through the ShopCase helpers, starting each test from login and
 * the personal tab. It checks the figures shown from the seeded data and that each menu entry
 * opens its screen and returns home. It also checks that a pick-up refreshes the pending count,
 * and reads both statistics screens. Settings are changed, validated, saved and read back, and the
 * member list is checked in its two sort orders.
 */
package com.torvodor.yoop.zdb.wsc;

import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.HomeOrderActivity;
import com.torvodor.yoop.zdb.wsc.setting.WscChooseLabelActivity;
import com.torvodor.yoop.zdb.wsc.setting.WscSettingActivity;

import device.Device;
import device.ShopCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Jobs 35, 41, 42 through the app's screens on the device: the micro-shop screen, its statistics, its settings and members. */
@RunWith(RobolectricTestRunner.class)
public class MicroShopTest extends ShopCase {

	/** The micro-shop screen, reached from the personal tab. */
	private Device microShop() {
		// Every test starts from this path, and it fails early if the shop name is not shown.
		Device d = login().tap("我的").tap("我的微店");
		sees(d, "wsc_shopname: 云城便利店微店");
		return d;
	}

	/** Job 35: the shop's visits, orders and rebate from the seed; each menu entry opens its screen. */
	@Test
	public void theMicroShopShowsItsFiguresAndEachMenuEntryOpens() {
		Device d = microShop();
		sees(d, "wsc_shoptype: 经销商", "wsc_today_visitor_value: 4", "本周访客 78", "wsc_factory_ret_value: 4.60", "un_handle_order_num: 3");
		String[] entries = {"商品管理", "微信提货", "提货核算", "微信订单", "微信会员"};
		// entries[i] must open screens[i], so the two arrays have to stay in the same order and
		// length.
		Class<?>[] screens = {ShopPromActivity.class, WechatPackgoods_Seach.class, WechatCheckBillActivity.class, HomeOrderActivity.class,
				WscMenberActivity.class};
		for (int i = 0; i < entries.length; i++) {
			d.tap(entries[i]);
			opens(d, screens[i]);
			// Each screen is closed before the next entry, so every tap starts again from
			// HomeActivity.
			d.back();
			opens(d, HomeActivity.class);
		}
		// after a pick-up the screen shows the figures anew
		d.tap("微信提货").type("wechat_wechatpackgoods_edit_phone", "13900000001").tap("查询");
		opens(d, WechatPackGoodsActivity.class);
		d.tap("提货");
		opens(d, WechatPackGoodsCompleteActivity.class);
		d.back();
		// Handing over the first consumer's orders takes the pending count from 3 to 1.
		sees(d, "un_handle_order_num: 1");
	}

	/** Job 41: the WeChat pick-up statistics by month and the visits by day. */
	@Test
	public void bothStatisticsAreRead() {
		Device d = microShop().tap("wsc_take_rl");
		opens(d, StatisticsActivity.class);
		// substring(0, 7) of an ISO date "yyyy-MM-dd" gives "yyyy-MM", the month key the screen
		// lists; the value of 15.00 sits under the month of a date six days back.
		sees(d, "header_tv_title: 微信提货", "月份", "item_act_stc_txt_data: " + LocalDate.now().toString().substring(0, 7),
				LocalDate.now().minusDays(6).toString().substring(0, 7) + "\n  item_act_stc_txt_value: 15.00"); // order 9004's, picked up
		d.back().tap("wsc_visitor_rl");
		opens(d, StatisticsActivity.class);
		// The visits are listed per day, with today's 4 and 20 two days back.
		sees(d, "header_tv_title: 访问量", LocalDate.now() + "\n  item_act_stc_txt_value: 4", LocalDate.now().minusDays(2) + "\n  item_act_stc_txt_value: 20");
	}

	/** Job 42: name, range, labels (no more than three) and type are changed, saved and read back; the members, sorted. */
	@Test
	public void settingsAreSavedAndReadBackAndMembersListed() {
		Device d = microShop().tap("设置");
		opens(d, WscSettingActivity.class);
		sees(d, "wsc_type: 社区店", "wsc_label: 便利店", "wsc_send_range: 3公里");
		// A bare "." is refused when saving, with a toast, before any other field is checked.
		d.type("wsc_send_cost", ".").tap("保存");
		sees(d, "toast: 金额的格式不正确");
		d.type("wsc_send_cost", "5");
		d.type("wsc_name", "云城微店").tap("wsc_send_range_rl").tap("5公里");
		sees(d, "wsc_send_range: 5公里");
		d.tap("wsc_shop_label_rl");
		opens(d, WscChooseLabelActivity.class);
		sees(d, "水果生鲜");
		// The seeded label is 便利店, so after two ticks three are set; the third tick is refused
		// with the toast, and unticking 便利店 leaves 超市 and 水果生鲜.
		d.touch("wsc_label_cb in 超市");
		d.touch("wsc_label_cb in 水果生鲜");
		d.touch("wsc_label_cb in 烟酒");
		sees(d, "toast: 最多只能选择三个标签");
		d.touch("wsc_label_cb in 便利店");
		d.tap("完成");
		sees(d, "wsc_label: 超市、水果生鲜");
		d.tap("wsc_shop_type_rl").tap("旗舰店");
		// Changing the shop type changes the delivery cost shown for each city.
		sees(d, "wsc_type: 旗舰店", "云城市 ¥8.00");
		d.tap("保存");
		opens(d, HomeActivity.class);
		sees(d, "toast: 保存成功", "wsc_shopname: 云城微店");
		d.tap("设置");
		opens(d, WscSettingActivity.class);
		sees(d, "wsc_name: 云城微店", "wsc_type: 旗舰店", "wsc_label: 超市、水果生鲜", "白沙市 ¥12.00");
		d.tap("wsc_shop_type_rl").tap("社区店");
		// Switching the type back keeps the range that was saved.
		sees(d, "wsc_send_range: 5公里");
		d.back().tap("微信会员");
		opens(d, WscMenberActivity.class);
		// By default the members are sorted one way, with wx_sun first; tapping the order-value
		// header puts the member with the larger order value (29.30 over 7.90) first.
		sees(d, "wsc_follow_number: 3", "#0\n  wsc_account: wx_sun");
		d.tap("wsc_order_value");
		sees(d, "#0\n  wsc_account: wx_qian\n  wsc_menber_phone_number: 13900000001\n  wsc_menber_order_value: 29.30",
				"wsc_account: wx_zhao\n  wsc_menber_phone_number: 13900000002\n  wsc_menber_order_value: 7.90");
	}
}
