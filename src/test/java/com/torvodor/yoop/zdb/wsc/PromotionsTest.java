/*
 * Drives the micro-shop's promotion screens after logging in. A shop's own promotion is released
 * from a scanned code with a photo, price and dates; it is then listed, edited and deleted. The
 * release screen trims over-long names and refuses a start date after the end date. The vendors'
 * promotions are filtered by supplier and by a scanned code, and their details show no delete.
 */
package com.torvodor.yoop.zdb.wsc;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torvodor.yoop.zdb.R;

import device.Device;
import device.ShopCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 36-37 through the micro-shop's screens on the device: the shop's own promotions, the vendors' promotions. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest extends ShopCase {

	/** Logs in, then opens this screen of the micro-shop. */
	private Device open(Class<?> screen) {
		// The screen is started directly by intent, so login must come first to set the session it
		// reads.
		login();
		Device d = Device.start(new Intent(RuntimeEnvironment.getApplication(), screen));
		opens(d, screen);
		return d;
	}

	/** In the date dialog, the finger taps below the middle of the start (one) or end (two) date's year wheel: a year later. */
	private static void nextYear(Device d, int date) {
		// The date argument is the id of the start or end date view inside the latest dialog; its
		// year wheel is found under it.
		View year = ShadowDialog.getLatestDialog().findViewById(date).findViewById(R.id.year);
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Down and up share one time and sit near the wheel's bottom edge, so the wheel takes
			// a tap below its middle and moves one year on; settle lets it finish.
			year.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, year.getHeight() - 1, 0));
		}
		d.settle();
	}

	/** Job 36: a scanned product is released with a photo, dates and a price, listed, its end moved a year on, and deleted. */
	@Test
	public void aScannedProductIsReleasedChangedAndDeleted() {
		Device d = open(ShopPromActivity.class);
		sees(d, "门店促销", "禾香夹心饼干", "¥4.5", "剩余7天");
		// The stubbed scanner takes the code typed into stub_capture_code, and the product's name,
		// size and unit are then looked up from it.
		d.tap("发布新促销").tap("扫一扫").type("stub_capture_code", "6900000030035").tap("确定");
		sees(d, "发布商品", "山花蛋黄派", "300g", "盒");
		d.tap("商品图片").tap("相册").pick("IMG_0001.jpg", null);
		d.type("wsc_release_good_original_price_et", "13").type("wsc_release_good_prom_price_et", "9.9")
				.type("wsc_release_good_prom_title__et", "蛋黄派尝鲜").tap("促销时间").tap("确定");
		d.tap("发布");
		sees(d, "toast: 发布商品成功", "门店促销", "山花蛋黄派", "¥9.9", "¥13");
		d.tap("山花蛋黄派");
		sees(d, "商品详情", "门店促销", "蛋黄派尝鲜", "剩余时间：0天", "6900000030035");
		d.tap("修改");
		sees(d, "修改商品", "山花蛋黄派");
		d.tap("促销时间");
		nextYear(d, R.id.dlg_datechoose_double_date_two);
		d.tap("确定").tap("发布");
		// Moving the end a year on turns the remaining days into a number starting with 36, that
		// is 365 or 366.
		sees(d, "toast: 修改商品成功", "商品详情", "剩余时间：36");
		d.tap("删除").tap("确定");
		sees(d, "门店促销", "禾香夹心饼干");
		assertFalse(d.screen().contains("山花蛋黄派"));
	}

	/** Job 36: a name past 48 bytes is cut to fit; a promotion that would end before it starts is refused in the date dialog. */
	@Test
	public void aPromotionEndingBeforeItStartsIsRefused() {
		Device d = open(ReleaseGoodsActivity.class);
		d.type("wsc_release_good_name_et", "山花蛋黄派山花蛋黄派山花蛋黄派山花蛋黄派山花蛋黄派"); // 25 characters, 2 bytes each
		// The name is cut to 48 bytes: 24 characters of 2 bytes each fit, and the 25th is dropped.
		sees(d, "wsc_release_good_name_et: 山花蛋黄派山花蛋黄派山花蛋黄派山花蛋黄派山花蛋黄 [field]");
		d.tap("促销时间");
		nextYear(d, R.id.dlg_datechoose_double_date_one);
		d.tap("确定");
		// Moving the start a year past the end is refused in the dialog, which stays open, and the
		// date field remains empty.
		sees(d, "toast: 开始时间不能晚于结束时间！", "日期", "wsc_release_good_prom_time_et: \n");
	}

	/** Job 37: the vendors' promotions, filtered by vendor and by a scanned code, and one's details, read-only. */
	@Test
	public void vendorPromotionsAreBrowsed() {
		Device d = open(VenderPromActivity.class);
		sees(d, "厂家促销", "禾香苏打饼干", "青禾食品批发", "返利¥1.00", "云泉橙汁");
		// Picking a supplier in the filter leaves only that supplier's promotions.
		d.tap("筛选").tap("供应商").pick("青禾食品批发", null).tap("确定");
		sees(d, "禾香苏打饼干", "青禾食品批发");
		assertFalse(d.screen().contains("云泉橙汁"));
		d.tap("扫一扫").type("stub_capture_code", "6900000030066").tap("确定");
		sees(d, "云泉橙汁", "远航饮料批发");
		d.tap("云泉橙汁");
		sees(d, "商品详情", "厂家促销", "鲜橙季", "¥7.50", "返利￥0.80", "剩余时间：10天", "6900000030066");
		// A vendor's promotion opens read-only, so no delete button is shown.
		assertFalse(d.screen().contains("删除"));
	}
}
