/*
 * Parses and formats numbers held as strings. isInteger and isDouble check the text with regular
 * expressions and allow one leading minus sign. strToInteger and strToDobule only parse text those
 * checks accept and otherwise fall back to the given default. formatDigital renders a Double with
 * a DecimalFormat pattern.
 */
package com.torvodor.zdb_pay.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:基本类型转换
 */
public class BaseTypeUtil
{
	public static String formatDigital(Double val)
	{
		return formatDigital(val, null);
	}

	public static String formatDigital(Double val, String pattern)
	{
		Double vl = val;
		vl = vl == null ? 0 : vl;
		String patt = pattern;
		// A null or blank pattern falls back to #,##0.00, so 1234.5 prints as 1,234.50 and a null
		// value prints as 0.00.
		patt = patt == null || "".equals(patt.trim()) ? "#,##0.00" : patt;
		DecimalFormat df = new DecimalFormat(patt);
		return df.format(vl);
	}

	/**
	 * 判断一个字符串是不是整数（包括负数）
	 * @param str
	 * @return
	 */
	public static boolean isInteger(String str)
	{
		try
		{
			// Text longer than 22 characters after trimming is rejected before any matching.
			if (str == null || "".equals(str.trim()) || str.trim().length() > 22)
			{
				return false;
			}
			else
			{
				// Strips one leading minus unless the text is only a minus. So -42 is checked as
				// 42, while a lone - fails the digit pattern.
				String s = str.substring(0, 1).equals("-") && !"-".equals(str.trim()) ? str.substring(1) : str;

				Pattern pattern = Pattern.compile("[0-9]*");
				Matcher isNum = pattern.matcher(s);

				return isNum.matches();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * 判断是否包含数字
	 * @param str
	 * @return
	 */
	public static boolean isDigital(String str)
	{
		boolean result = false;
		try
		{
			if (str != null)
			{
				// Needs one or more digits and nothing else, so a sign or a decimal point makes it
				// false.
				String regEx = "[0-9]+";
				Pattern pat = Pattern.compile(regEx);
				Matcher mat = pat.matcher(str);
				result = mat.matches();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断是否属于小数(包括负数)
	 * @param str
	 * @return
	 */
	public static boolean isDouble(String str)
	{
		boolean result = false;
		try
		{
			if (str == null || "".equals(str.trim()))
			{
				return result;
			}
			else
			{
				String s = str.substring(0, 1).equals("-") && !"-".equals(str.trim()) ? str.substring(1) : str;

				// Example: 1. is rejected for its trailing point, while .5 passes because the
				// empty part before the point is skipped below.
				int iLen = s.length();
				// 最多18位字符、不能小数点结尾
				if (iLen > 18 || s.substring(iLen - 1).equals("."))
				{
					return result;
				}
				else
				{
					// More than two parts means more than one point; for example, 1.2.3 splits
					// into three parts.
					String[] strArray = s.split("\\.");
					// 最多一个小数点
					if (strArray.length > 2)
					{
						return result;
					}
					Pattern pattern = Pattern.compile("[0-9]*");
					for (String dStr : strArray)
					{
						if (dStr == null || "".equals(dStr.trim()) || pattern.matcher(dStr).matches())
						{
							continue;
						}
						else
						{
							return result;
						}
					}
					return true;
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return result;
	}

	public static Integer strToInteger(String str, Integer defVal)
	{
		Integer n = null;
		try
		{
			if (str == null || str.length() == 0)
			{
				return n;
			}
			// A non-empty string that fails isInteger yields defVal, while a null or empty one
			// returns null. Text within 22 characters can still exceed int range; parseInt then
			// throws and n stays null.
			n = isInteger(str) ? Integer.parseInt(str) : defVal;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return n;
	}

	/**
	 * 字符串转成浮点数(只允许数字)
	 * @param str
	 * @param defVal
	 * @return
	 */
	public static Double strToDobule(String str, Double defVal)
	{
		Double d = defVal;
		try
		{
			// Valid text such as -3.25 parses to -3.25, and anything isDouble rejects returns
			// defVal.
			d = isDouble(str) ? Double.valueOf(str) : d;
		}
		catch (Exception ex)
		{
			d = null;
			ex.printStackTrace();
		}
		return d;
	}
}
