/*
 * Keeps one process-wide Context, set through setContext, and looks up the name of the process
 * that has a given pid.
 */
package com.torvodor.zdb.common.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 保存应用上下文，查询进程名
 */
public class ApplicationUtil {
	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 取指定进程号的进程名，找不到时返回null
	 */
	public static String getProcessName(Context ctx, int pid) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningAppProcesses can return null, hence this check. A pid that is not in the list
		// also yields null.
		if (am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}
}
