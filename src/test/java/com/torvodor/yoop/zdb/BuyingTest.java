package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvodor.yoop.zdb.storage.ShopServerStorage;

import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Jobs 15 and 17-20 through the app's screens on the device: the cart, quick order, placing and paying an order. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start(0);
		ShopServerStorage.instance().resetServcer();
		ShopServerStorage.instance().setSwitcherServer(server.baseUrl() + "/");
		ShopServerStorage.instance().setUpdateServer(server.baseUrl() + "/");
		ShopServerStorage.instance().setMicromallServer(server.baseUrl() + "/");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in as the seed's boss of store 1001: the home screen. */
	private Device login() {
		Device d = Device.start();
		d.type("act_login_et_login_name", "boss").type("act_login_et_login_password", "123456").tap("act_login_btn_login_login");
		d.type("act_login_et_login_eid", "1001").tap("act_login_btn_login_login");
		assertEquals(HomeActivity.class, d.current().getClass());
		return d;
	}

	@Test
	public void theCartChangesQuantitiesAndPromotionsAndDeletesLines() {
		Device d = login().tap("购物车");
		System.out.println(d.screen());
	}
}
