/*
 * Covers registering a shop and recovering a password, both of which depend on SMS codes. The
 * server prints each SMS it sends to standard output, so @Before replaces System.out with a stream
 * that copies every byte into an in-memory log before the server starts. smsTo reads the newest
 * code for a phone from that log. A fresh server serves each test, and @After stops it, restores
 * standard output and clears the location properties used by registration. Each test ends by
 * starting a new device and logging in with the new credentials.
 */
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

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ShopServer;

/** Jobs 4 and 5 through the app's screens on the device: a shop registers by SMS code, a password is recovered. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndRetrievePasswordTest {

	private final PrintStream out = System.out;
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private ShopServer server;

	@Before
	public void startServers() throws Exception {
		// the SMS gateway's messages are the server's log lines
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				synchronized (log) {
					log.write(b);
				}
			}
		}, true));
		server = new ShopServer().start(0);
		ShopServerStorage.instance().setSwitcherServer(server.baseUrl());
		ShopServerStorage.instance().setFileServer(server.baseUrl());
		ShopServerStorage.instance().setDefaultAppServer(server.baseUrl());
	}

	@After
	public void stopServers() {
		server.stop();
		System.setOut(out);
		for (String k : new String[] {"location.latitude", "location.longitude", "location.address"}) {
			System.clearProperty(k);
		}
	}

	private String smsTo(String phone) {
		String code = null;
		synchronized (log) {
			// The lazy ".*?" stops at the first run of six digits after the phone's prefix, and
			// the loop keeps the last match. If a code is sent twice, the newer one wins; if none
			// is sent, the result is null.
			Matcher m = Pattern.compile("SMS to " + phone + ": .*?(\\d{6})").matcher(log.toString(StandardCharsets.UTF_8));
			while (m.find()) {
				code = m.group(1);
			}
		}
		return code;
	}

	@Test
	public void aNewShopRegistersAndLogsIn() {
		System.setProperty("location.latitude", "30.26");
		System.setProperty("location.longitude", "120.17");
		System.setProperty("location.address", "西岭区山前街8号");
		Device d = Device.start().tap("act_login_btn_login_reg");
		d.tap("address_ll").pick("青山省", null).pick("云城市", null).pick("西岭区", null);
		d.type("frm_registeshop_edittext_mobilephone", "13900000009").tap("frm_registeshop_imageview_getcode");
		String code = smsTo("13900000009");
		// Choosing "111111" only when the real code is "000000" guarantees a wrong code, so the
		// refusal toast is certain.
		d.type("frm_registeshop_edittext_code", code.equals("000000") ? "111111" : "000000").tap("frm_registeshop_button_next");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		d.type("frm_registeshop_edittext_code", code).tap("frm_registeshop_button_next");

		d.tap("frm_registeshop_button_accept_agreement").type("frm_registeshop_manager", "赵明");
		d.tap("frm_registeshop_btn_step_two");
		// The agreement is accepted and the manager is filled, so the missing enterprise name is
		// what step two refuses.
		assertEquals("请填写企业名称!", ShadowToast.getTextOfLatestToast());
		d.type("frm_registeshop_edittext_shopname", "赵家小店").tap("frm_registeshop_type_ll").tap("门店");
		// The map mark is finished at once, taking the location from the properties set at the
		// start of the test.
		d.tap("rellayout_info_baiduAddr").tap("header_txt_finish");
		d.tap("wsc_release_good_pic_img").tap("相册").pick("IMG_0001.jpg", null);
		d.tap("frm_registeshop_btn_step_two");

		d.type("frm_registeshop_edittext_psw", "zhao123").type("frm_registeshop_edittext_validate_psd", "zhao123");
		d.tap("frm_registeshop_btn_confirm");
		assertEquals(SucceedActivity.class, d.current().getClass());
		// The success screen shows the new enterprise id as digits after its label, and the test
		// only checks that it is there.
		Matcher eid = Pattern.compile("企业id是：(\\d+)").matcher(d.screen());
		assertTrue(d.screen(), eid.find());

		// the login screen keeps the new enterprise code
		Device login = Device.start().type("act_login_et_login_name", "13900000009")
				.type("act_login_et_login_password", "zhao123").tap("act_login_btn_login_login");
		assertEquals(HomeActivity.class, login.current().getClass());
	}

	@Test
	public void aForgottenPasswordIsResetAndLogsIn() {
		Device d = Device.start().tap("act_login_btn_retrieve_password");
		// The recovery screen reuses the login name field's id for the phone that receives the
		// code.
		d.type("act_login_et_login_name", "13800000001").tap("frm_registeshop_imageview_getcode");
		d.type("act_forget_password_et_login_code", smsTo("13800000001")).tap("frm_registeshop_button_next");
		d.type("frm_retrieve_new_psd", "new456").type("frm_retrieve_new_psd_again", "new456").tap("frm_set_psd");
		assertTrue(d.screen(), d.screen().contains("恭喜您，重置密码成功！"));

		// "boss" is the account bound to the phone that got the code, so the new password logs it
		// in.
		Device login = Device.start().type("act_login_et_login_name", "boss")
				.type("act_login_et_login_password", "new456").tap("act_login_btn_login_login");
		assertEquals(HomeActivity.class, login.current().getClass());
	}
}
