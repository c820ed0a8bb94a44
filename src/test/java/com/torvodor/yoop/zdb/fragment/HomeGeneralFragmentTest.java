package com.torvodor.yoop.zdb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;
import server.ShopServer;

/** Job 8: the dashboard shows the server's spread page, advertised vendors and goods, the menu, and scans. */
@RunWith(RobolectricTestRunner.class)
public class HomeGeneralFragmentTest {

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
	public void showsTheServersAdvertsAndTheMenu() {
		Device d = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		d.tap("点击任意处关闭");
		String screen = d.screen();
		assertTrue(screen, screen.contains("frm_hg_flyt_webview_ad: [web page " + server.baseUrl() + "//home/spreaddata/index.html?"));
		// three advertised vendors (rangType 1) fill two rows, the fourth place stays empty
		assertTrue(screen, screen.contains("general_ad_vendername_one: 青禾食品批发"));
		assertTrue(screen, screen.contains("general_ad_vendername_two: 云山日化批发"));
		assertTrue(screen, screen.contains("general_ad_vendername_three: 远航饮料批发"));
		assertFalse(screen, screen.contains("general_ad_vendername_fore"));
		// three advertised goods (rangType 3)
		for (String good : new String[] {"one", "two", "three"}) {
			assertTrue(screen, screen.contains("general_ad_good_" + good + "_img [image button]"));
		}
		GridView menu = (GridView) d.current().findViewById(R.id.frm_hg_menu_gridview);
		assertEquals(HomeGeneralFragment.MENUS.length, menu.getAdapter().getCount());
		for (String item : HomeGeneralFragment.MENUS) {
			assertTrue(screen, screen.contains("itm_menu_gv_txt: " + item));
		}

		// an advertised vendor opens its goods list
		d.tap("青禾食品批发");
		assertEquals("SupplierQeueryResultActivity", d.current().getClass().getSimpleName());
		Transfer t = d.current().getIntent().getParcelableExtra(Operation.BUNDLE_TURN_ACTIVITY_KEY);
		assertTrue(t._title, t._title.contains("\"comeFrom\":\"supply\"") && t._title.contains("\"venderId\":2001"));
		d.back();
		// the scan button: the scanned code comes back to this page and searches the goods
		d.tap("search_bar_right_img").type("stub_capture_code", "6901234567892").tap("stub_capture_ok");
		t = d.current().getIntent().getParcelableExtra(Operation.BUNDLE_TURN_ACTIVITY_KEY);
		assertEquals("{\"item\":\"6901234567892\",\"comeFrom\":\"scan\"}", t._title);
		d.back();
		// the menu opens its screens by name
		d.tap("分类");
		assertEquals("CategoryActivity", d.current().getClass().getSimpleName());
	}
}
