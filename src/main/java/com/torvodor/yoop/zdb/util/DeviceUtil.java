/*
 * Collects device details from TelephonyManager and Build; the phone number and device id come
 * back as an empty string when reading them throws SecurityException.
 */
package com.torvodor.yoop.zdb.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息(登录日志用)；系统不允许读取时返回空串
 */
public class DeviceUtil {
	public static String getDevicePhone(Context context) {
		try {
			// getLine1Number can also return null or an empty string when the SIM does not store
			// the number. Only the SecurityException case is turned into "".
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getDeviceIMEI(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}
}
