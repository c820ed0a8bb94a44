/*
 * Covers the personal tab for a shop logged in through ShopCase: password, shop data, phone, QR
 * code, about and logging out. Location is supplied through three system properties, which the
 * @After method clears so no later test sees them. The tests check results that reach past the
 * screen: a static field of MyChangeShopInfoActivity, the Session user, the SMS code the server
 * prints to standard output, the QR bitmap decoded with ZXing, and the web page fetched from the
 * URL a WebView holds. logOut is shared by the password test and the log-out test.
 */
package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvodor.yoop.zdb.analysis.request.Session;

import device.Device;
import device.ShopCase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 6 and 30-34 through the personal tab: password, shop data, phone, QR code, about and share, log out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends ShopCase {

	@After
	public void noLocation() {
		for (String k : new String[] {"location.latitude", "location.longitude", "location.address"}) {
			System.clearProperty(k);
		}
	}

	private Device personal() {
		return login().tap("我的");
	}

	/** Job 30: a wrong old password and a mismatched repeat are refused; the changed one logs in. */
	@Test
	public void passwordIsChangedAndLogsIn() {
		Device d = personal().tap("frm_ps_gb9_mpwd");
		opens(d, MyChangePasswordActivity.class);
		d.type("frm_mychangepassword_edittext_opassword", "123456").type("frm_mychangepassword_edittext_npassword", "abc789")
				.type("frm_mychangepassword_edittext_rpassword", "abc780").tap("确认修改");
		sees(d, "toast: 两次输入的新密码不一致！");
		// Fields keep what was typed before, so each attempt changes only the fields it names;
		// here the old password is wrong and the repeat now matches.
		d.type("frm_mychangepassword_edittext_opassword", "654321").type("frm_mychangepassword_edittext_rpassword", "abc789").tap("确认修改");
		sees(d, "toast: 原密码错误");
		// All three fields are now right, and the change succeeds.
		d.type("frm_mychangepassword_edittext_opassword", "123456").tap("确认修改");
		opens(d, SucceedActivity.class);
		sees(d, "恭喜您，重置密码成功！");
		d.tap("frm_succeed_button");
		opens(d, HomeActivity.class);
		logOut(d);
		// After log out the login screen keeps the name and the enterprise code, so typing the new
		// password is enough.
		d.type("act_login_et_login_password", "abc789").tap("act_login_btn_login_login");
		opens(d, HomeActivity.class);
	}

	/** Job 31: the shop's name, area, address, photo and map mark are saved and shown on reopening. */
	@Test
	public void shopDataIsChangedAndShownAgain() {
		System.setProperty("location.latitude", "30.27");
		System.setProperty("location.longitude", "120.15");
		System.setProperty("location.address", "湖滨区文三路1号");
		Device d = personal().tap("frm_ps_gb9_mstore");
		opens(d, MyChangeShopInfoActivity.class);
		sees(d, "云城便利店", "东湖区湖滨路18号", "王强");
		d.tap("frm_mychangeshopinfo_image_photo").tap("相册").pick("IMG_0001.jpg", null);
		opens(d, MyChangeShopInfoActivity.class);
		d.tap("rellayout_info_baiduAddr");
		opens(d, StroeMarkActivity.class);
		d.touch("stroemark_mapview").tap("完成"); // marks a point next to the old mark; the map names its address
		opens(d, MyChangeShopInfoActivity.class);
		assertEquals("湖滨区文三路1号", MyChangeShopInfoActivity._baiduaddress);
		d.tap("frm_mychangeshopinfo_text_area").pick("青山省", null).pick("云城市", null).pick("西岭区", null);
		opens(d, MyChangeShopInfoActivity.class);
		sees(d, "青山省-云城市-西岭区");
		d.type("frm_mychangeshopinfo_edittext_shopname", "云城好邻居").type("frm_mychangeshopinfo_edittext_ardess", "东湖区湖滨路20号").tap("保存");
		opens(d, SucceedActivity.class);
		sees(d, "恭喜您，修改门店信息成功！");
		// A saved photo's path is taken to start with "/upload/" on the server.
		assertTrue(Session.getInstance().getUser().getPicUrl().startsWith("/upload/")); // the photo is on the file server
		d.tap("frm_succeed_button");
		d.tap("我的").tap("frm_ps_gb9_mstore");
		opens(d, MyChangeShopInfoActivity.class);
		sees(d, "云城好邻居", "东湖区湖滨路20号", "西岭区");
		assertEquals("湖滨区文三路1号", MyChangeShopInfoActivity._baiduaddress); // as the server keeps it
	}

	/** Job 32: the bound phone is changed with the code the server sent to it. */
	@Test
	public void phoneIsChangedWithTheSmsCode() {
		Device d = personal().tap("frm_ps_gb9_mphone");
		opens(d, MyChangepPonenumberActivity.class);
		sees(d, "13800000001");
		// Standard output is redirected only around the tap, and the finally restores it even if
		// the tap fails.
		PrintStream out = System.out;
		ByteArrayOutputStream gateway = new ByteArrayOutputStream(); // the SMS gateway's messages are the server's log lines
		System.setOut(new PrintStream(gateway, true));
		try {
			d.type("frm_mychangephone_edittext_nphone", "13900000009").tap("获取验证码");
		} finally {
			System.setOut(out);
		}
		sees(d, "重新发送(");
		// The code is sent to the number already bound, not to the new one, and the pattern takes
		// the first six-digit run after that number's prefix.
		Matcher sms = Pattern.compile("SMS to 13800000001: .*?(\\d{6})").matcher(gateway.toString());
		assertTrue(sms.find());
		d.type("frm_mychangephone_edittext_code", sms.group(1)).tap("确认修改");
		opens(d, SucceedActivity.class);
		sees(d, "恭喜您，修改手机号成功！");
	}

	/** Job 33: the QR code of the shop reads "eid_userId_1". */
	@Test
	public void qrCodeOfTheShopIsShown() throws Exception {
		Device d = personal().tap("frm_ps_qrcode_msg");
		opens(d, QRCodeMessageActivity.class);
		sees(d, "二维码", "云城便利店");
		android.graphics.Bitmap code = ((BitmapDrawable) ((ImageView) d.current().findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		// getPixels fills the array row by row with ARGB values, which is the layout
		// RGBLuminanceSource takes.
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// The pipeline turns the pixels into luminance, binarizes them and then reads the QR code;
		// decode throws if no code is found, which fails the test.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
		assertEquals("1001_5001_1", new QRCodeReader().decode(image).getText());
	}

	/** Job 34: About shows the version; sharing to WeChat is told it is not installed; the news and about pages open. */
	@Test
	public void aboutSharesAndOpensItsPages() throws IOException {
		Device d = personal().tap("frm_ps_gb9_about");
		opens(d, MyOboutActivity.class);
		sees(d, "关于店铺订货", "V.1.0");
		d.tap("微信好友");
		sees(d, "toast: 您还未安装微信客户端");
		d.tap("最新动态");
		opens(d, RecentNewsActivity.class);
		d.back().tap("公司介绍");
		opens(d, YDXLIntroductionActivity.class);
		served(d, "关于订货通");
	}

	/** Job 6: logging out goes back to the login screen with the saved password blanked. */
	@Test
	public void logOutReturnsToLogin() {
		Device d = personal();
		logOut(d);
		// The password is blanked to "" rather than removed, because a removed key would return
		// the default null.
		assertEquals("", d.current().getSharedPreferences("user", 0).getString("password", null));
	}

	/** The page the screen's web view shows, as the server sends it, holds this text. */
	private static void served(Device d, String text) throws IOException {
		// The page is read over a new connection to the URL the view holds, not from the view
		// itself, and then searched for the text.
		try (InputStream page = new URL(((WebView) d.current().findViewById(R.id.recentnews_webview)).getUrl()).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(text));
		}
	}

	private void logOut(Device d) {
		d.tap("我的").tap("frm_ps_gb9_exit");
		sees(d, "您确定要退出当前账户吗？");
		// The first button of the confirm dialog accepts the log out.
		d.tap("dlg_choose_bt1");
		opens(d, LoginActivity.class);
	}
}
