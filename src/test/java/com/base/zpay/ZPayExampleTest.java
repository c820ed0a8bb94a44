/*
 * Drives the example screen on the simulated device. Tapping pay opens PayEntryAct with the order;
 * choosing web payment opens ZPayWapEntryAct, whose WebView loads the entry URL. The test then
 * calls the page's JavaScript bridge through reflection to report the order as not paid, checks
 * the toast, and cancels back to the example, which shows result 0.
 */
package com.base.zpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.base.zpay.act.PayEntryAct;
import com.base.zpay.act.ZPayWapEntryAct;
import com.base.zpay.example.ZPayExampleAct;
import com.torvodor.yoop.zdb.R;

import device.Device;
import device.ShopCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The zpay library's example on the device: it pays the seed's order 6005 through the library, and the bill stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ZPayExampleTest extends ShopCase {

	@Test
	public void theExamplePaysAnOrderThroughTheLibraryAndIsAnsweredNotPaid() throws Exception {
		Device d = Device.start().open(ZPayExampleAct.class.getName()).tap("去支付");
		opens(d, PayEntryAct.class);
		sees(d, "tv_ename: 青禾食品批发", "tv_sheetTypeName: 门店订货", "tv_sheetId: 单号: 6005", "tv_total_fee: 支付金额: 110.00 元", "手机应用支付");
		d.tap("网页支付");
		opens(d, ZPayWapEntryAct.class);
		sees(d, "wv_payWeb: [web page " + server.baseUrl() + "//zpay//lib/base/zpay/entry?cmd=201&param={\"sheetId\":\"6005\",\"sheetType\":101,");
		// the page's 返回 button: window.ZPayWap.zdbPayNotice(0, '订单未支付')
		Object zpayWap = shadowOf((WebView) d.current().findViewById(R.id.wv_payWeb)).getJavascriptInterface("ZPayWap");
		Method notice = zpayWap.getClass().getMethod("zdbPayNotice", int.class, String.class);
		// setAccessible lets reflection call the bridge method even when the bridge object's class
		// is not public.
		notice.setAccessible(true);
		notice.invoke(zpayWap, 0, "订单未支付");
		d.settle();
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		// After the not-paid notice the web screen closes, and the pay-way screen is showing
		// again.
		opens(d, PayEntryAct.class); // another pay way may be chosen
		d.tap("取消");
		opens(d, ZPayExampleAct.class);
		sees(d, "tv_zpayResult: 支付结果: 0 取消支付");
	}
}
