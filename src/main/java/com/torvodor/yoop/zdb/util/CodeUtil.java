/*
 * Static Android helpers used across screens: money formatting through one shared two-decimal
 * DecimalFormat, dip-to-pixel conversion, QR code bitmaps built with ZXing, checks for installed
 * packages, running services and network, a short slide animation, and sizing a ListView to its
 * first rows. DF is the only shared state. The methods need no call order, and those taking a
 * Context only read resources or system services from it.
 */
package com.torvodor.yoop.zdb.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.DecimalFormat;

/**
 * 通用工具：日志、尺寸换算、金额格式化、二维码等
 */
public class CodeUtil {

	/**
	 * 金额格式：保留两位小数
	 */
	public static final DecimalFormat DF = new DecimalFormat("0.00");

	/**
	 * 调试日志
	 */
	public static void dBug(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * dip 换算为像素
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
		// example, 10 dip at density 1.5 gives 15.0 + 0.5 = 15.5, which truncates to 15, and 11
		// dip gives 16.5 + 0.5 = 17.0, which becomes 17.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 按两位小数格式化金额
	 */
	public static String formatNum(Object num) {
		// Taking Object lets Double, Integer or BigDecimal values through unchanged. With pattern
		// 0.00, 3 prints as 3.00 and 12.5 as 12.50. A non-numeric object makes DecimalFormat throw
		// IllegalArgumentException.
		return DF.format(num);
	}

	/**
	 * 按指定格式格式化数字
	 */
	public static String formatNum(double num, String pattern) {
		// A new DecimalFormat is built on every call, so any pattern works without touching the
		// shared DF. For example, "#,##0.0" turns 1234.56 into 1,234.6.
		return new DecimalFormat(pattern).format(num);
	}

	/**
	 * 生成二维码图片(黑码白底)
	 */
	public static Bitmap Create2DCode(String str, int width, int height) throws WriterException {
		// The matrix can come back larger than width by height when the code needs more modules
		// than requested, which is why the loops below size themselves from the matrix and not
		// from the arguments.
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height);
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// The row-major index y * w + x matches the stride w passed to setPixels. Set
				// modules become opaque black and all other modules opaque white.
				pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 是否安装了指定包名的应用
	 */
	public static Boolean isApkInstalled(Context context, String packageName) {
		try {
			// Only the thrown NameNotFoundException signals absence. Flag 0 requests no extra
			// package details, since the result is never read.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 指定类名的服务是否正在运行
	 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE as the limit means no running service is left out of the scan.
		// className is compared with the full class name, so it must include the package.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 横向平移视图(如选项卡下划线)，停在终点
	 */
	public static void moveFrontBg(View v, int startX, int toX, int startY, int toY) {
		TranslateAnimation anim = new TranslateAnimation(startX, toX, startY, toY);
		anim.setDuration(200);
		// The view stays drawn at the end point for good, but its layout position does not move,
		// so later calls must start from the previous toX to look continuous.
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}

	/**
	 * 当前没有可用网络
	 */
	public static boolean noNetworking(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null result means there is no active network. An active network that reports itself
		// unavailable also counts as none.
		return info == null || !info.isAvailable();
	}

	/**
	 * 光标移到文本末尾
	 */
	public static void setEditCursorEnd(EditText et) {
		// An empty selection at the text length puts the cursor after the last character.
		et.setSelection(et.getText().length());
	}

	/**
	 * 按前count行的高度设置ListView的高度(ListView嵌在ScrollView中时用)
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int count) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		// Only the first count rows are measured. Each is built fresh with a null convertView, and
		// measure(0, 0) is unspecified in both axes, so every row reports its natural height.
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// count rows have count - 1 dividers between them. Three rows of 40 px with a 1 px divider
		// give 120 + 2 = 122.
		params.height = totalHeight + listView.getDividerHeight() * (count - 1);
		listView.setLayoutParams(params);
	}
}
