/*
 * Checks that CheckVersionUtil compares dotted versions part by part as numbers.
 */
package com.torvodor.yoop.zdb.util.business;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 登录和"关于"界面据 checkVersion(本地, 服务端) == 1 判断有新版本 */
public class CheckVersionUtilTest {
	@Test
	public void newerServerVersionComparesByNumberNotText() {
		// In the second part, 2 is less than 10, so "1.10" is newer, although it would sort lower
		// as text.
		assertEquals(1, CheckVersionUtil.checkVersion("1.2.9", "1.10"));
	}

	@Test
	public void sameVersionIsNotNewer() {
		// A missing part counts as 0, so "1.2" and "1.2.0" are equal.
		assertEquals(0, CheckVersionUtil.checkVersion("1.2", "1.2.0"));
	}

	@Test
	public void olderServerVersionIsNotNewer() {
		assertEquals(-1, CheckVersionUtil.checkVersion("2.0", "1.9.9"));
	}
}
