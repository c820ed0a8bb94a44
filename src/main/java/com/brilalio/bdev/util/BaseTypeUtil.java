/*
 * Checks and converts numeric text and formats numbers for display. isInteger and isDouble strip
 * one leading minus sign and test the rest against digit patterns. strToInteger and strToDobule
 * run those checks before parsing, so text that fails a check gets the caller's default instead of
 * a parse exception.
 */
package com.brilalio.bdev.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基本数据类型转换和处理工具
 * 
 */
public class BaseTypeUtil {
	public static String formatDigital(Double val) {
		return formatDigital(val,null);
	}
	
	public static String formatDigital(Double val,String pattern) {
		// A null value formats as zero and a blank pattern falls back to grouping with two fixed
		// decimals, so 1234.5 gives "1,234.50" where the default locale uses comma grouping and
		// dot decimals.
		if(val == null)
			val = 0.00D;
		if(pattern == null || "".equals(pattern.trim()))
			pattern = "#,##0.00";
		DecimalFormat nf = new DecimalFormat(pattern);
		return nf.format(val);
	}
    /**
     * 判断字符串是否为整数
     * @param strNum 10进制数字 最多22位,首字母可为负号
     * @return 是否为整数
     */
	public static boolean isInteger(String strNum) {
		boolean isInt = false;
		try{
			// The 22-character limit is measured on the trimmed text, but the regex runs on the
			// untrimmed text, so surrounding spaces make the result false.
			if (strNum != null && !"".equals(strNum.trim()) && strNum.trim().length() <= 22) {
				// A lone "-" keeps its sign and then fails the digit pattern, so it is not an
				// integer.
				if(strNum.substring(0,1).equals("-") && !"-".equals(strNum.trim())){
					strNum = strNum.substring(1);
				}
				Pattern pattern = Pattern.compile("[0-9]*"); 
				isInt = pattern.matcher(strNum).matches();
			}
		}catch(Exception ex){
			ex.printStackTrace();
			isInt = false;
		}
		return isInt;
	}
	/**
	 *  判断字符串是否为数字
	 * @param strNum
	 * @return
	 */
	public static boolean isDigital(String strNum){
		boolean _re = false;
		if(strNum != null){
			try{
				String regEx = "[0-9]+";   
				Pattern pat = Pattern.compile(regEx);
				Matcher mat = pat.matcher(strNum);
				// matches() requires the whole string to be digits, so "a1b" returns false.
				_re =  mat.matches();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		return _re;
	}
	
    /**
     * 判断字符串是否为浮点数
     * 兼容Integer isInteger
     * @param strNum  最多18位,首字母可为负号
     * @return
     */
	public static boolean isDouble(String strNum){
		boolean isDou = false;
		try{
			if(strNum !=null && !"".equals(strNum.trim())){
				if(strNum.substring(0,1).equals("-") && !"-".equals(strNum.trim())){
					strNum = strNum.substring(1);
				}
				int len = strNum.length();
				// A trailing dot is rejected here because split drops trailing empty parts, so
				// "1." would otherwise become ["1"] and pass.
				if(len <= 18 && !strNum.substring(len - 1).equals(".")){
					String[] strArray = strNum.split("\\.");
					if(strArray.length <= 2){
						Pattern pattern = Pattern.compile("[0-9]*");
						for(String dStr : strArray){
							// Empty parts are skipped, so ".5" splits to ["", "5"] and counts as a
							// number, while "1.2.3" gives three parts and already failed the count
							// check above.
							if(dStr != null && !"".equals(dStr.trim())
									&& !pattern.matcher(dStr).matches()){
								return isDou;
							}
						}
						isDou = true;
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return isDou;
	}
	/**
	 * 将strNum 转换为 Integer 不兼容 默认为 defVal
	 * @param strNum
	 * @param defVal
	 * @return
	 */
	public static Integer strToInteger(String strNum,Integer defVal){
		Integer _re = null;
		try{
			// Null or empty input returns null rather than defVal; only non-empty text that fails
			// isInteger yields defVal.
			if(strNum != null && strNum.length() != 0){
				if(isInteger(strNum))
					_re = Integer.parseInt(strNum);
				else
					_re = defVal;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return _re;
	}
	/**
	 *  将strNum 转换为Dobule  不兼容 默认为 defVal
	 * @param strNum
	 * @param defVal
	 * @return
	 */
	public static Double strToDobule(String strNum,Double defVal){
		Double _re = null;
		try{
			if(isDouble(strNum))
				_re = Double.valueOf(strNum);
			else
				_re = defVal;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return _re;
	}
}
