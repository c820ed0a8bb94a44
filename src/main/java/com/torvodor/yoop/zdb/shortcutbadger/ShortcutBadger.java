/*
 * Static utility that finds the app's launcher activity through PackageManager and hands its
 * ComponentName and the count to one built-in Badger, which broadcasts the count. Every failure,
 * including a missing launch intent, is logged and turned into a false return, so callers never
 * need to catch anything.
 */
package com.torvodor.yoop.zdb.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面图标上的未读数: 用启动页的 ComponentName 发出角标广播
 */
public final class ShortcutBadger {
	private static final String LOG_TAG = "ShortcutBadger";

	/** 通用角标: 发 BADGE_COUNT_UPDATE 广播, 支持它的桌面据此显示数字 */
	private static final Badger DEFAULT_BADGER = new Badger() {
		@Override
		public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException {
			Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
			intent.putExtra("badge_count", badgeCount);
			intent.putExtra("badge_count_package_name", componentName.getPackageName());
			intent.putExtra("badge_count_class_name", componentName.getClassName());
			context.sendBroadcast(intent);
		}

		@Override
		public List<String> getSupportLaunchers() {
			return new ArrayList<String>();
		}
	};

	/**
	 * The constructor is private, so the class is only used through applyCount.
	 */
	private ShortcutBadger() {
	}

	/**
	 * 设置角标数字, 0 为去掉角标
	 * @return 是否成功
	 */
	public static boolean applyCount(Context context, int badgeCount) {
		try {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (launch == null || launch.getComponent() == null) {
				throw new ShortcutBadgeException("找不到启动页: " + context.getPackageName());
			}
			DEFAULT_BADGER.executeBadge(context, launch.getComponent(), badgeCount);
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "Unable to execute badge:" + e.getMessage());
			return false;
		}
	}
}
