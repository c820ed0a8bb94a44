/*
 * Checks the input checks of StringUtil: mobile numbers of eleven digits starting with 1, blank
 * strings, and the count of Chinese characters.
 */
package com.torvodor.yoop.zdb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** 注册、改手机号、改密码界面的输入校验 */
public class StringUtilTest {
	@Test
	public void mobileNumberIsElevenDigitsStartingWithOne() {
		assertTrue(StringUtil.isMobileNO("13812345678"));
		// Ten digits fail, a leading 2 fails, and a letter in the last place fails.
		assertFalse(StringUtil.isMobileNO("1381234567"));
		assertFalse(StringUtil.isMobileNO("23812345678"));
		assertFalse(StringUtil.isMobileNO("1381234567a"));
	}

	@Test
	public void blankMeansNullOrOnlySpaces() {
		assertTrue(StringUtil.isBlank(null));
		// Spaces alone count as blank, but spaces around a letter do not.
		assertTrue(StringUtil.isBlank("  "));
		assertFalse(StringUtil.isBlank(" a "));
	}

	@Test
	public void chineseCharactersAreCounted() {
		// "密码" adds 2 and "中" adds 1, which gives 3; Latin letters and spaces add nothing.
		assertEquals(3, StringUtil.getZHCount("密码ab中"));
		assertEquals(0, StringUtil.getZHCount("pass word"));
	}
}
