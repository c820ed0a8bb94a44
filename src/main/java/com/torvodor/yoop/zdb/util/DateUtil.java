/*
 * Formats and parses dates with fixed default patterns, and gives the boundaries of the current
 * week, month and year. Formatting goes through XDateUtil; parsing uses a fresh SimpleDateFormat
 * on each call. Every boundary method starts from today() at midnight and moves one calendar
 * field, so each result is 00:00:00.000 on the target day.
 */
package com.torvodor.yoop.zdb.util;

import com.brilalio.bdev.util.XDateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具；日期默认格式yyyy-MM-dd，时间HH:mm:ss，日期时间yyyy-MM-dd HH:mm:ss；一周从周一开始
 */
public class DateUtil {
	private static final String DATE_PATTERN = "yyyy-MM-dd";
	private static final String TIME_PATTERN = "HH:mm:ss";
	private static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 按格式输出日期，pattern为null时用yyyy-MM-dd
	 */
	public static String toDateTimeString(Date date, String pattern) {
		return XDateUtil.toDateTimeString(date, pattern == null ? DATE_PATTERN : pattern);
	}

	/**
	 * 按格式输出时间，pattern为null时用HH:mm:ss
	 */
	public static String toTimeString(Date date, String pattern) {
		return XDateUtil.toDateTimeString(date, pattern == null ? TIME_PATTERN : pattern);
	}

	/**
	 * 按格式解析日期，解析失败返回null
	 */
	public static Date strToDate(String str, String pattern) {
		try {
			// Only ParseException is caught, so text that cannot be parsed gives null rather than
			// an exception. The parser uses the default locale and time zone.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 解析服务端返回的日期时间(yyyy-MM-dd HH:mm:ss)
	 */
	public static Date setDateByString(String str) {
		return strToDate(str, DATETIME_PATTERN);
	}

	/**
	 * 当前日期时间(yyyy-MM-dd HH:mm:ss)
	 */
	public static String getFormalTime() {
		return toDateTimeString(new Date(), DATETIME_PATTERN);
	}

	/**
	 * 以date(yyyy-MM-dd，null为今天)为准，加上days天后的日期(yyyy-MM-dd)
	 */
	public static String getNextDay(String date, String days) {
		Calendar c = Calendar.getInstance();
		if (date != null) {
			// A given date is parsed to its midnight, so the current time of day is dropped. With
			// null the current moment is kept, but the output below is date-only anyway.
			c.setTime(strToDate(date, DATE_PATTERN));
		}
		// days is a decimal string and may be negative: "-1" steps back one day. Adding across a
		// month or year end rolls those fields over.
		c.add(Calendar.DATE, Integer.parseInt(days));
		return toDateTimeString(c.getTime(), DATE_PATTERN);
	}

	private static Calendar today() {
		Calendar c = Calendar.getInstance();
		// With Monday as the first day, the DAY_OF_WEEK sets below resolve within the
		// Monday-to-Sunday week that contains today.
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/** 本周一 */
	public static Date getFirstDayOfWeek() {
		Calendar c = today();
		// On a Sunday this goes back six days to that week's Monday, not forward to the next one.
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return c.getTime();
	}

	/** 本周日 */
	public static Date getLastDayOfWeek() {
		Calendar c = today();
		// This resolves to the Sunday that closes the current Monday-based week, up to six days
		// ahead, at midnight rather than the end of that day.
		c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return c.getTime();
	}

	/** 本月第一天 */
	public static Date getFirstdayofMonth() {
		Calendar c = today();
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/** 本月最后一天 */
	public static Date getLastdayofMonth() {
		Calendar c = today();
		// getActualMaximum reads the length of this particular month: 28 or 29 in February, 30 in
		// April.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c.getTime();
	}

	/** 本年第一天 */
	public static Date getFirstdayofYear() {
		Calendar c = today();
		c.set(Calendar.DAY_OF_YEAR, 1);
		return c.getTime();
	}

	/** 本年最后一天 */
	public static Date getLastdayofYear() {
		Calendar c = today();
		// The last day is 365 or 366, depending on whether the current year is a leap year.
		c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
		return c.getTime();
	}
}
