/*
 * Checks the home screen that a guest sees: tab navigation with its back stack, and the dashboard
 * filled from a local ShopServer. A server is started before each test, and only the file and
 * default app addresses are pointed at it, each with a trailing slash. The first test walks the
 * tabs and uses assertPage to compare the shown fragment, the top of the fragment stack and the
 * highlighted tab. The second test reads the dashboard's adverts and menu off the screen, then
 * follows them and inspects the Transfer each new screen was started with.
 */
package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.fragment.HomeGeneralFragment;
import com.torvodor.yoop.zdb.fragment.HomeMessageFragment;
import com.torvodor.yoop.zdb.fragment.HomePersonalFragment;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;
import server.ShopServer;

/** Job 8, the home screen as a guest opens it: each tab shows its page, back returns to the page before; the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private ShopServer server;

	@Before
	public void serve() throws Exception {
		server = new ShopServer().start(0);
		ShopServerStorage.instance().setFileServer(server.baseUrl() + "/");
		ShopServerStorage.instance().setDefaultAppServer(server.baseUrl() + "/");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void tabsOpenTheirPagesAndBackReturns() {
		Device d = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		// first start: the guide lies over the screen until it is tapped
		assertTrue(d.screen(), d.screen().contains("点击任意处关闭"));
		d.tap("点击任意处关闭");
		assertPage(d, HomeGeneralFragment.class, "首页");

		// Each tab tap pushes its page, so the stack now runs general, message, personal, and back
		// unwinds it in that order.
		d.tap("消息");
		assertPage(d, HomeMessageFragment.class, "消息");
		d.tap("我的");
		assertPage(d, HomePersonalFragment.class, "我的");
		// Back pops the fragment stack instead of leaving the activity.
		d.back();
		assertPage(d, HomeMessageFragment.class, "消息");
		d.tap("首页");
		assertPage(d, HomeGeneralFragment.class, "首页");
		// Tapping the home tab put general back on top of message, so back returns to message and
		// not to the page that was visible before.
		d.back();
		assertPage(d, HomeMessageFragment.class, "消息");

		// the order tab needs a login
		d.tap("订单");
		// The order tab is the only one checked to require a login: a guest is sent to
		// LoginActivity.
		assertEquals(LoginActivity.class, d.current().getClass());
	}

	/** The dashboard shows the server's spread page, advertised vendors and goods, the menu, and scans. */
	@Test
	public void showsTheServersAdvertsAndTheMenu() {
		Device d = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		d.tap("点击任意处关闭");
		String screen = d.screen();
		// The ad web view is checked by URL prefix only, because the query after "?" is not
		// compared.
		assertTrue(screen, screen.contains("frm_hg_flyt_webview_ad: [web page " + server.baseUrl() + "//home/spreaddata/index.html?"));
		// three advertised vendors (rangType 1) fill two rows, the fourth place stays empty
		assertTrue(screen, screen.contains("general_ad_vendername_one: 青禾食品批发"));
		assertTrue(screen, screen.contains("general_ad_vendername_two: 云山日化批发"));
		assertTrue(screen, screen.contains("general_ad_vendername_three: 远航饮料批发"));
		// The empty fourth slot is not rendered at all, so its view id is absent from the screen
		// text.
		assertFalse(screen, screen.contains("general_ad_vendername_fore"));
		// three advertised goods (rangType 3)
		for (String good : new String[] {"one", "two", "three"}) {
			assertTrue(screen, screen.contains("general_ad_good_" + good + "_img [image button]"));
		}
		GridView menu = (GridView) d.current().findViewById(R.id.frm_hg_menu_gridview);
		// The adapter count equals MENUS.length, so each menu entry gets exactly one cell and none
		// is added or dropped.
		assertEquals(HomeGeneralFragment.MENUS.length, menu.getAdapter().getCount());
		for (String item : HomeGeneralFragment.MENUS) {
			assertTrue(screen, screen.contains("itm_menu_gv_txt: " + item));
		}

		// an advertised vendor opens its goods list
		d.tap("青禾食品批发");
		assertEquals("SupplierQeueryResultActivity", d.current().getClass().getSimpleName());
		// The next screen's parameters travel as a JSON string in Transfer._title, and the check
		// looks for two of its fields.
		Transfer t = d.current().getIntent().getParcelableExtra(Operation.BUNDLE_TURN_ACTIVITY_KEY);
		assertTrue(t._title, t._title.contains("\"comeFrom\":\"supply\"") && t._title.contains("\"venderId\":2001"));
		d.back();
		// the scan button: the scanned code comes back to this page and searches the goods
		d.tap("search_bar_right_img").type("stub_capture_code", "6901234567892").tap("stub_capture_ok");
		t = d.current().getIntent().getParcelableExtra(Operation.BUNDLE_TURN_ACTIVITY_KEY);
		// This is an exact string match, so the order of the keys in the JSON matters as well as
		// their values.
		assertEquals("{\"item\":\"6901234567892\",\"comeFrom\":\"scan\"}", t._title);
		d.back();
		// the menu opens its screens by name
		d.tap("分类");
		assertEquals("CategoryActivity", d.current().getClass().getSimpleName());
	}

	/** The page shown is the one on top of the stack, and its tab is the highlighted one. */
	private static void assertPage(Device d, Class<?> page, String tab) {
		HomeActivity home = (HomeActivity) d.current();
		assertEquals(page, home.getCurrentFragment().getClass());
		// The shown fragment must also be the top of getStackFragments, which is what back pops.
		assertEquals(page, home.getStackFragments().peek().getClass());
		assertTrue(home.getCurrentFragment().isVisible());
		int highlighted = home.getResources().getColor(R.color.color_red_ea1c1c);
		for (int id : new int[] {R.id.frm_bbtm_tv_txt0, R.id.frm_bbtm_tv_txt1, R.id.frm_bbtm_tv_txt2, R.id.frm_bbtm_tv_txt3}) {
			android.widget.TextView t = (android.widget.TextView) home.findViewById(id);
			// Each tab must be red exactly when its text equals tab. The tab's text is the failure
			// message, so a failure names the wrong tab.
			assertEquals(t.getText().toString(), t.getText().toString().equals(tab), t.getCurrentTextColor() == highlighted);
		}
	}
}
