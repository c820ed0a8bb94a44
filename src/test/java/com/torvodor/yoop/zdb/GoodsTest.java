/*
 * Drives the app's goods screens on a Robolectric device against a local ShopServer that is
 * started before each test and stopped after it. The @Before method points every server address in
 * ShopServerStorage at that server and puts a guest user into Session, so each test begins logged
 * out. The guest and loggedIn helpers open the home screen, search and grid reach the goods list,
 * and goods reads the product names out of the grid's adapter. Each test then compares those
 * names, or the text of d.screen(), with the server's seeded data.
 */
package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshGridView;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.common.model.GeneralValue;
import com.torvodor.yoop.zdb.model.User;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ShopServer;

/** Jobs 9–14 and 16 through the app's screens on the device: finding goods, their list, a product, a vendor. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

	private ShopServer server;

	@Before
	public void startServers() throws Exception {
		// The port argument is 0, and every address below is read back through baseUrl(), so the
		// tests never depend on a fixed port.
		server = new ShopServer().start(0);
		ShopServerStorage storage = ShopServerStorage.instance();
		storage.setSwitcherServer(server.baseUrl());
		storage.setFileServer(server.baseUrl());
		storage.setUpdateServer(server.baseUrl());
		storage.setMicromallServer(server.baseUrl());
		storage.setDefaultAppServer(server.baseUrl());
		// Enterprise "1001" is the code that loggedIn and job14 save in preferences; mapping it
		// here lets those logins reach this server.
		storage.setCurrentAppServer("1001", server.baseUrl());
		// Session is a process-wide singleton, so a user left by an earlier test is overwritten
		// with ids of -1 before each test.
		User guest = new User();
		guest.setEid(-1);
		guest.setUserId(-1);
		Session.getInstance().setUser(guest);
	}

	@After
	public void stopServers() {
		server.stop();
	}

	/** The phone has logged in as shop 1001 before: the app logs in by itself and shows home (its guide closed). */
	private Device loggedIn() {
		// commit() writes synchronously, so the saved user is on disk before Device.start launches
		// the app that reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
				.putString("eid", "1001").putString("username", "boss").putString("password", "123456").commit();
		// The guide overlay covers the home screen on launch, and it has to be tapped away before
		// any other tap can reach a tab.
		return Device.start().tap("点击任意处关闭");
	}

	/** A guest on the home screen (its guide closed). */
	private Device guest() {
		// Starting HomeActivity directly skips the login screen, so nothing is logged in and the
		// user stays the guest set up in startServers.
		return Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).tap("点击任意处关闭");
	}

	/** Types into the search bar and presses Enter. */
	private Device search(Device d, String text) {
		return d.type("search_bar_txt_name", text).enter("search_bar_txt_name");
	}

	private GridView grid(Device d) {
		// The pull-to-refresh widget wraps a plain GridView, and getRefreshableView returns the
		// inner grid whose adapter holds the GeneralValue items.
		return ((PullToRefreshGridView) d.current().findViewById(R.id.frm_genarel_gridview)).getRefreshableView();
	}

	/** The goods the list holds, in order. */
	private List<String> goods(Device d) {
		List<String> names = new ArrayList<>();
		GridView grid = grid(d);
		// getCount counts every item the adapter holds, not only the visible cells, so the result
		// grows as pages load.
		for (int i = 0; i < grid.getCount(); i++) {
			names.add(((GeneralValue) grid.getItemAtPosition(i)).getGoodsName());
		}
		return names;
	}

	@Test
	public void job9FindsGoodsByKeywordAndScannedCodeOrShowsNoRecord() {
		Device d = search(guest(), "饼干");
		assertEquals(SupplierQeueryResultActivity.class, d.current().getClass());
		assertEquals(Arrays.asList("禾香苏打饼干", "禾香夹心饼干"), goods(d));

		// The capture screen takes the code typed into stub_capture_code, and confirming it runs
		// the same goods search as the keyword did.
		d.back().tap("扫码").type("stub_capture_code", "6900000030066").tap("确定");
		assertEquals(Arrays.asList("云泉橙汁"), goods(d));

		// This search runs from the result list's own search bar, and an unknown name replaces the
		// grid with the no-record text.
		String s = search(d, "没有这种商品").screen();
		assertTrue(s, s.contains("tv_norecord: 暂无记录"));
	}

	@Test
	public void job10ShowsASuppliersGoods() {
		Device d = guest().tap("供应商");
		String s = d.screen();
		assertTrue(s, s.contains("青禾食品批发") && s.contains("云山日化批发"));
		// pick with a null second argument picks the row by its text alone, which opens that
		// vendor's goods list under its own header.
		s = d.pick("远航饮料批发", null).screen();
		assertTrue(s, s.contains("header_tv_title: 远航饮料批发"));
		assertEquals(Arrays.asList("云泉橙汁", "云泉鲜橙多", "青竹绿茶", "青竹茉莉茶"), goods(d));
		// Back returns to the supplier list, whose search shows its own no-record message for an
		// unknown vendor.
		s = search(d.back(), "没有这家").screen();
		assertTrue(s, s.contains("tv_norecord: 抱歉，没有找到符合条件的供应商"));
	}

	@Test
	public void job11ShowsACategorysGoods() {
		Device d = guest().tap("分类").pick("饮料", "frm_cgy_left_lv").tap("橙汁");
		assertEquals(Arrays.asList("云泉橙汁", "云泉鲜橙多"), goods(d));
	}

	@Test
	public void job12PagesSortsFiltersAndSwitchesTheList() {
		// An empty keyword lists all goods, and the first page holds 10 of them.
		Device d = search(guest(), "");
		assertEquals(10, goods(d).size());
		// Selecting index 9, the last of the 10 loaded items, triggers the next page, and settle
		// waits for it to load; 10 + 5 = 15 means the second page brings 5 items.
		grid(d).setSelection(9); // the person scrolls to the end: the next page comes
		d.settle();
		assertEquals(15, goods(d).size());

		assertEquals("禾香鲜虾面", goods(d.tap("价格")).get(0));
		// A second tap on the same sort key reverses the order, so the first item changes from one
		// end of the price range to the other.
		assertEquals("远帆去屑洗发水", goods(d.tap("价格")).get(0));
		assertEquals("青竹抽纸", goods(d.tap("销量")).get(0));

		d.tap("筛选").tap("品牌").pick("山花", null).tap("确定");
		assertEquals(Arrays.asList("山花红烧牛肉面", "山花蛋黄派", "山花柔顺洗发水", "山花洗手液"), goods(d));
		d.tap("筛选").tap("分类").tap("日化").tap("洗发水").tap("确定"); // the brand stays chosen
		assertEquals(Arrays.asList("山花柔顺洗发水"), goods(d));

		// This control switches the grid to two columns, whose item layout shows names in
		// item_frm_general_two_textview_txt2.
		d.tap("frm_genarel_imageview_layout");
		assertEquals(2, grid(d).getNumColumns());
		assertTrue(d.screen().contains("item_frm_general_two_textview_txt2: 山花柔顺洗发水"));
	}

	@Test
	public void job13ShowsPromotionNewAndHotGoods() {
		Device d = guest().tap("促销");
		List<String> promoted = goods(d);
		// containsAll is used because the promotion list may hold more goods than the four
		// checked.
		assertTrue(promoted.toString(), promoted.containsAll(Arrays.asList("禾香苏打饼干", "禾香夹心饼干", "云泉橙汁", "青竹抽纸")));
		assertFalse(promoted.contains("青竹绿茶")); // its promotion has ended
		assertEquals("青竹抽纸", goods(d.tap("价格")).get(0));

		// Each entry opens its own list from home, so back is needed before the next tab is
		// tapped.
		List<String> fresh = goods(d.back().tap("新品"));
		assertFalse(fresh.toString(), fresh.contains("山花红烧牛肉面") || fresh.contains("青竹绿茶"));
		assertEquals("禾香鲜虾面", fresh.get(0));

		String s = d.back().tap("热销").screen();
		assertTrue(s, s.contains("header_tv_title: 热门商品"));
		assertTrue(s, s.contains("item_frm_hotgoods_one_mid_txt1: 青竹抽纸"));
	}

	@Test
	public void job14ShowsAProductsPromotionAndLogsInToBuy() {
		// the phone has logged in before (the login dialog takes the saved enterprise code), but is logged out now
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("eid", "1001").commit();
		// The preferences hold only the enterprise code and no password, so launch does not log in
		// and the guest can still browse.
		Device d = guest().tap("促销").tap("禾香夹心饼干");
		String s = d.screen();
		assertTrue(s, s.contains("frm_good_details_name: 禾香夹心饼干") && s.contains("prom_good_prom_content: 买10袋送1袋"));
		assertTrue(s, s.contains("prom_type: 赠品") && s.contains("prom_gift_count: X1袋"));

		d.tap("加入购物车");
		// A guest's add to cart opens the login dialog instead of adding anything.
		assertTrue(d.screen().contains("dlg_login_btn_ok"));
		d.type("dlg_login_linearlauout_edit_username", "boss").type("dlg_login_linearlauout_edit_password", "123456").tap("dlg_login_btn_ok");
		assertTrue(LoginUtil.CheckLogin());
		int inCart = Integer.parseInt(((TextView) d.current().findViewById(R.id.frm_genarel_text_cartqty)).getText().toString());
		s = d.tap("加入购物车").screen();
		assertTrue(s, s.contains("toast: 恭喜您，商品加入购物车成功！") && s.contains("frm_genarel_text_cartqty: " + (inCart + 1)));
	}

	@Test
	public void job16OpensAVendorAndAsksToCooperate() {
		// a salesman's code scanned from the personal tab
		Device d = loggedIn().tap("我的").tap("扫一扫").type("stub_capture_code", "2003_9003_1").tap("确定");
		String s = d.screen();
		assertTrue(s, s.contains("vender_name: 远航饮料批发") && s.contains("manager_comefrome: 业务员推荐") && s.contains("manager_saleman: 郑业务"));
		s = d.tap("申请合作").screen();
		assertTrue(s, s.contains("toast: 申请合作成功") && s.contains("manager_iscoprate: 申请中"));
		// the supplier's goods list, "更多": the server keeps the application
		s = d.back().tap("首页").tap("供应商").pick("远航饮料批发", null).tap("更多").screen();
		assertTrue(s, s.contains("manager_iscoprate: 申请中") && s.contains("btn_bottom: 查看商品"));
		// Two backs return to the supplier list, where a vendor already cooperating shows a
		// different state.
		s = d.back().back().pick("青禾食品批发", null).tap("更多").screen();
		assertTrue(s, s.contains("manager_iscoprate: 已合作"));
	}
}
