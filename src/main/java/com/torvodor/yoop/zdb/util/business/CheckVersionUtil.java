/*
 * Compares dot-separated numeric version strings segment by segment.
 */
package com.torvodor.yoop.zdb.util.business;

/**
 * 版本号比较
 */
public class CheckVersionUtil {
	/**
	 * 按点分段逐段比较数字版本号，缺少的段按0计
	 * @param localVersion 本地版本，如 1.2.9
	 * @param serverVersion 服务端版本，如 1.10
	 * @return 1：服务端版本更新；0：相同；-1：服务端版本更旧
	 */
	public static int checkVersion(String localVersion, String serverVersion) {
		String[] local = localVersion.trim().split("\\.");
		String[] server = serverVersion.trim().split("\\.");
		for (int i = 0; i < Math.max(local.length, server.length); i++) {
			// A missing segment counts as 0, so "1.0" and "1" are equal. A non-numeric segment
			// makes parseInt throw NumberFormatException to the caller.
			int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
			int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
			if (s != l) {
				// Comparing 1.2.9 with 1.10: segment 0 is equal, segment 1 has 10 > 2, so the
				// result is 1 without looking at the 9.
				return s > l ? 1 : -1;
			}
		}
		return 0;
	}
}
