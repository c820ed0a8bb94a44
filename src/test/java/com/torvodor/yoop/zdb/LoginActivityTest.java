/*
 * Drives LoginActivity through the Device helper under Robolectric, against one ShopServer shared
 * by the whole class. Before each test the stored addresses are reset and the switcher, update and
 * micromall servers are pointed at it, so no enterprise app server is known until a test logs in
 * or stores one. Tests check toasts, the current screen and the "user" preferences. The update
 * test also follows the downloaded package through the notification, the installer intent and the
 * content provider.
 */
package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdb.storage.ShopServerStorage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.Device;
import device.ShopCase;
import server.ShopServer;

/** The first jobs a person meets, through LoginActivity on the Device, against the replacement servers. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static ShopServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void serve() throws Exception {
		server = new ShopServer().start(0);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** The server addresses SetIpDialog edits point at the replacement; no enterprise's server is known yet. */
	@Before
	public void pointAtServer() throws Exception {
		// Cleared first so that what an earlier test stored, such as the app server for 1001, does
		// not carry over into this one.
		ShopServerStorage.instance().resetServcer();
		ShopServerStorage.instance().setSwitcherServer(server.baseUrl() + "/");
		ShopServerStorage.instance().setUpdateServer(server.baseUrl() + "/");
		ShopServerStorage.instance().setMicromallServer(server.baseUrl() + "/");
	}

	@Test
	public void logsInWithEnterpriseCodeNameAndPassword() {
		Device d = Device.start();
		d.type("act_login_et_login_name", "boss").type("act_login_et_login_password", "123456").tap("act_login_btn_login_login");
		// With no enterprise code known, the first tap is refused; the name and password stay
		// typed, so adding the code and tapping again logs in.
		assertEquals("请设置企业编码!", ShadowToast.getTextOfLatestToast());

		d.type("act_login_et_login_eid", "1001").tap("act_login_btn_login_login").waitFor(500);
		assertEquals(HomeActivity.class, d.current().getClass());
		// These saved values are what restartLogsInFromTheSavedUser preloads to skip the form.
		assertEquals("1001", user().getString("eid", ""));
		assertEquals("boss", user().getString("username", ""));
	}

	@Test
	public void emptyFieldsAndWrongPasswordAreRefused() {
		Device d = Device.start();
		d.tap("act_login_btn_login_login");
		assertEquals("请输入手机或账户！", ShadowToast.getTextOfLatestToast());
		d.type("act_login_et_login_name", "boss").tap("act_login_btn_login_login");
		assertEquals("请输入账户密码！", ShadowToast.getTextOfLatestToast());

		// This tap only draws the enterprise-code toast; the wrong password is reported once the
		// code is given, and the screen stays on LoginActivity.
		d.type("act_login_et_login_password", "wrong").tap("act_login_btn_login_login");
		d.type("act_login_et_login_eid", "1001").tap("act_login_btn_login_login");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, d.current().getClass());
	}

	@Test
	public void restartLogsInFromTheSavedUser() throws Exception {
		// With both the app server for 1001 and a saved user present, starting goes straight to
		// HomeActivity.
		ShopServerStorage.instance().setCurrentAppServer("1001", server.baseUrl() + "/");
		user().edit().putString("username", "boss").putString("eid", "1001").putString("password", "123456").commit();

		Device d = Device.start().waitFor(500);
		assertEquals(HomeActivity.class, d.current().getClass());
	}

	@Test
	public void settingsTakeTheServersAndTheEnterpriseCode() {
		Device d = Device.start().tap("header_img_home").waitFor(500);
		assertEquals(SaveComanyKeyActivity.class, d.current().getClass());

		String update = server.baseUrl() + "/update/";
		d.tap("frm_setting_lyt_address").type("dlg_setting_edittext_address_update", update).tap("dlg_setting_button_save");
		// The address saved in the dialog is read back from storage under the key "U"; the code
		// 1001 is then read back under "A".
		assertEquals(update, ShopServerStorage.instance().getServer("U").getServerUrl());

		d.type("frm_setting_edittext_key", "1001").tap("frm_setting_button_save");
		assertEquals(LoginActivity.class, d.current().getClass());
		assertEquals("1001", ShopServerStorage.instance().getServer("A").getServerId());

		// the code is known now: name and password are enough
		d.type("act_login_et_login_name", "boss").type("act_login_et_login_password", "123456").tap("act_login_btn_login_login").waitFor(500);
		assertEquals(HomeActivity.class, d.current().getClass());
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
		// The update server is switched before Device.start, because the offer already shows right
		// after start.
		ShopServer newer = serverOffering("9.9");
		try {
			ShopServerStorage.instance().setUpdateServer(newer.baseUrl() + "/");
			Device d = Device.start();
			assertTrue(d.screen().contains("新版智店宝 9.9"));

			// The previous stream is restored in finally so a failing tap does not leave
			// System.out captured for later tests.
			PrintStream out = System.out;
			ByteArrayOutputStream device = new ByteArrayOutputStream(); // the device names the installer intent it has no app for
			System.setOut(new PrintStream(device, true));
			try {
				d.tap("马上更新").waitFor(500);
			} finally {
				System.setOut(out);
			}
			File apk = new File(app.getFilesDir(), "zdp.apk");
			assertTrue(apk.length() > 0);
			// the private package goes to the installer as a content address that it is granted to read
			Matcher install = Pattern.compile("act=android.intent.action.VIEW dat=content://com.torvodor.zdb.store.gbgb.apk/\\S* "
					+ "typ=application/vnd.android.package-archive flg=0x(\\w+)").matcher(device.toString());
			assertTrue(install.find());
			// The flags are printed in hex, so they are parsed base 16 and masked; for example,
			// flg=0x3 gives 3, and 3 & FLAG_GRANT_READ_URI_PERMISSION is nonzero.
			assertTrue((Integer.parseInt(install.group(1), 16) & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
			try (InputStream in = app.getContentResolver().openInputStream(Uri.parse("content://com.torvodor.zdb.store.gbgb.apk/zdp.apk"))) {
				// Reading the provider's address must give the file byte for byte.
				assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
			}
			// The notification is looked up by the layout resource id used as its id; its remote
			// view is inflated to read the title text.
			Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
					.getNotification(R.layout.download_apk_notify);
			View view = shown.contentView.apply(app, null);
			assertEquals("ydxl_shop.apk下载完成", ((TextView) view.findViewById(R.id.notificationTitle)).getText().toString());
		} finally {
			// Stopped in finally so the second server does not outlive a failed assertion.
			newer.stop();
		}
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() {
		Device d = Device.start();
		d.back();
		assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
		// The second back within three seconds finishes the screen, leaving the device with no
		// current activity.
		d.back();
		assertNull(d.current());
	}

	private SharedPreferences user() {
		return app.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	/** A second replacement server whose seed offers this version. */
	private static ShopServer serverOffering(String version) throws Exception {
		// Only the first "version" string is replaced; for example, "version": "1.0" becomes
		// "version": "9.9", with any spacing after the colon matched.
		return ShopCase.serverWithSeed(seed -> seed.replaceFirst("\"version\":\\s*\"[^\"]*\"", "\"version\": \"" + version + "\""));
	}
}
