package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The home screen as a guest opens it: each tab shows its page, back returns to the page before. */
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

		d.tap("消息");
		assertPage(d, HomeMessageFragment.class, "消息");
		d.tap("我的");
		assertPage(d, HomePersonalFragment.class, "我的");
		d.back();
		assertPage(d, HomeMessageFragment.class, "消息");
		d.tap("首页");
		assertPage(d, HomeGeneralFragment.class, "首页");
		d.back();
		assertPage(d, HomeMessageFragment.class, "消息");

		// the order tab needs a login
		d.tap("订单");
		assertEquals(LoginActivity.class, d.current().getClass());
	}

	/** The page shown is the one on top of the stack, and its tab is the highlighted one. */
	private static void assertPage(Device d, Class<?> page, String tab) {
		HomeActivity home = (HomeActivity) d.current();
		assertEquals(page, home.getCurrentFragment().getClass());
		assertEquals(page, home.getStackFragments().peek().getClass());
		assertTrue(home.getCurrentFragment().isVisible());
		int highlighted = home.getResources().getColor(R.color.color_red_ea1c1c);
		for (int id : new int[] {R.id.frm_bbtm_tv_txt0, R.id.frm_bbtm_tv_txt1, R.id.frm_bbtm_tv_txt2, R.id.frm_bbtm_tv_txt3}) {
			android.widget.TextView t = (android.widget.TextView) home.findViewById(id);
			assertEquals(t.getText().toString(), t.getText().toString().equals(tab), t.getCurrentTextColor() == highlighted);
		}
	}
}
