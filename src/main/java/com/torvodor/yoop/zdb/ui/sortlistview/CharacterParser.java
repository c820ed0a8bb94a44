/*
 * Computes a row-column code from a character's two GB2312 bytes and finds the SEC_POS_VALUE
 * interval that holds it; the index of that interval picks the letter in FIRST_LETTER.
 */
package com.torvodor.yoop.zdb.ui.sortlistview;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母: GB2312 一级汉字按拼音排列, 由区位码落在哪个字母的区间得出首字母.
 * 英文字母等 ASCII 字符原样保留, 其他字符(含二级汉字)为 '#'.
 */
public class CharacterParser {
	/** 各拼音首字母第一个字的区位码, 最后一个是一级汉字的结尾 */
	private static final int[] SEC_POS_VALUE = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
			3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	/**
	 * 23 letters against 24 bounds, so reading i+1 in the search stays within the array.
	 */
	private static final String FIRST_LETTER = "abcdefghjklmnopqrstwxyz";
	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/** 每个字的拼音首字母, 如 "中国" 得 "zg" */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (char c : chs.toCharArray()) {
			buffer.append(c < 128 ? c : getFirstLetter(c));
		}
		return buffer.toString();
	}

	private char getFirstLetter(char c) {
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			if (bytes.length == 2) {
				// Each byte minus 160 gives the row and the column. A sample code of 1700 lies in
				// [1601+36, 1833), so it sits at interval index 1 and gives 'b'.
				int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
				for (int i = 0; i < FIRST_LETTER.length(); i++) {
					if (code >= SEC_POS_VALUE[i] && code < SEC_POS_VALUE[i + 1]) {
						return FIRST_LETTER.charAt(i);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
		}
		return '#';
	}
}
