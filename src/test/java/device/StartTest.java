package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvodor.yoop.zdb.LoginActivity;

import server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts as the manifest says, on the login screen; its fields take what a person types, the password
 * hidden until asked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private ShopServer server;

	@Before
	public void servers() throws Exception {
		server = new ShopServer().start(0);
		Start.useServers(server.baseUrl() + "/");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void theLauncherIsTheLoginScreenAndItsFieldsShowWhatIsTyped() {
		Device device = Device.start();
		assertEquals(LoginActivity.class, device.current().getClass());
		String screen = device.screen();
		assertTrue(screen, screen.contains("header_tv_title: 登录"));
		assertTrue(screen, screen.contains("act_login_et_login_name:  [field, hint 请输入手机或账户]"));
		assertTrue(screen, screen.contains("act_login_et_login_password:  [field, hint 请输入账户密码]"));
		assertTrue(screen, screen.contains("act_login_btn_login_login: 登录 [button]"));
		assertTrue(screen, screen.contains("act_login_btn_login_reg: 注册 [button]"));

		device.type("act_login_et_login_name", "boss").type("act_login_et_login_password", "pass1");
		screen = device.screen();
		assertTrue(screen, screen.contains("act_login_et_login_name: boss [field]"));
		assertTrue(screen, screen.contains("act_login_et_login_password: ••••• [field]"));

		device.tap("frm_img_show_password");
		screen = device.screen();
		assertTrue(screen, screen.contains("act_login_et_login_password: pass1 [field]"));
	}
}
