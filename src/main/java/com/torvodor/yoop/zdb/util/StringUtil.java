/*
 * String checks by regular expression, numeric parsing with defaults, URL decoding, and conversion
 * of Serializable objects to Base64 text and back. The list methods are thin typed wrappers over
 * the object pair, and the two directions must use the same Base64 flags.
 */
package com.torvodor.yoop.zdb.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具：校验、转换，以及对象与字符串互转(界面间经 Transfer._stateCode 传递)
 */
public class StringUtil {
	/**
	 * Compiled once and shared by checkChineseCharacter and getZHCount. It matches a single
	 * character within the range written in the pattern.
	 */
	private static final Pattern ZH = Pattern.compile("[\u4e00-\u9fa5]");

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		// Pattern.matches requires the whole string to match: 11 digits, starting with 1, with a
		// second digit from 3 to 9. A null argument throws NullPointerException.
		return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/**
	 * 座机号(区号-号码，如0755-12345678)或11位手机号
	 */
	public static boolean isTelNO(String tel) {
		// A landline is 0 followed by 2 or 3 more digits, an optional hyphen, and 7 or 8 digits.
		// Anything else falls back to the mobile rule.
		return Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", tel) || isMobileNO(tel);
	}

	public static boolean isEmail(String email) {
		// At least one dot must follow the @, so a domain without a dot fails.
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/**
	 * 全为数字(可带正负号)
	 */
	public static boolean isInteger(String str) {
		// There is no length limit, so a match does not guarantee that the value fits in an int.
		return Pattern.matches("^[-+]?\\d+$", str);
	}

	/**
	 * 是否含有汉字
	 */
	public static boolean checkChineseCharacter(String str) {
		return ZH.matcher(str).find();
	}

	/**
	 * 汉字个数
	 */
	public static int getZHCount(String str) {
		int count = 0;
		Matcher m = ZH.matcher(str);
		// Each find continues after the previous match, so the count equals the number of matching
		// characters.
		while (m.find()) {
			count++;
		}
		return count;
	}

	public static int strToInteger(String str, int defVal) {
		try {
			// Any Exception is caught, so null, blank, non-numeric or out-of-range input all
			// return defVal.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return defVal;
		}
	}

	public static Double strToDobule(String str, double defVal) {
		try {
			// Double.valueOf also accepts forms such as "1e3" or "NaN". As in strToInteger, null
			// or bad input returns defVal, boxed.
			return Double.valueOf(str.trim());
		} catch (Exception e) {
			return defVal;
		}
	}

	/**
	 * URL解码，charset为null时按UTF-8
	 */
	public static String getDecodeVal(String val, String charset) {
		try {
			// Besides %xx escapes, decode turns + into a space.
			return URLDecoder.decode(val, charset == null ? "UTF-8" : charset);
		} catch (UnsupportedEncodingException e) {
			return val;
		}
	}

	/**
	 * 可序列化对象转为Base64字符串
	 */
	public static String Object2String(Object obj) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		// obj and everything it references must be Serializable, or writeObject throws
		// NotSerializableException. Closing flushes the object stream into baos before its bytes
		// are read.
		oos.writeObject(obj);
		oos.close();
		// Base64.DEFAULT adds line breaks to the text. String2Object decodes with the same flag,
		// which accepts them.
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Object2String 的逆转换
	 */
	public static Object String2Object(String str) throws IOException, ClassNotFoundException {
		// A string that is not valid Base64 throws IllegalArgumentException from decode, before
		// the stream exists.
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
		try {
			return ois.readObject();
		} finally {
			// The stream is closed in finally, so it is released even when readObject throws.
			ois.close();
		}
	}

	public static String List2String(List<?> list) throws IOException {
		return Object2String(list);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> String2List(String str) throws IOException, ClassNotFoundException {
		// The cast is unchecked. A wrong element type only fails later, where an element is used
		// as T.
		return (List<T>) String2Object(str);
	}
}
