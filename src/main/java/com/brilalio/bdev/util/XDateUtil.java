/*
 * Formats a Date with a caller-supplied pattern, building a new SimpleDateFormat on every call so
 * no formatter is shared between calls.
 */
package com.brilalio.bdev.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class XDateUtil {
	/**
	 * 按格式输出日期
	 */
	public static String toDateTimeString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
