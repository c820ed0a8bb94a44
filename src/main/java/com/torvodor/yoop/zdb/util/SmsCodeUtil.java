package com.torvodor.yoop.zdb.util;

/**
 * 短信验证码设置
 */
public class SmsCodeUtil {
	/**
	 * 注册
	 */
	public static int reqtype_zc = 1 ;
	/**
	 * 修改密码
	 */
	public static int reqtype_zhmm = 2;
	/**
	 *账号找回 
	 */
	public static int reqtype_zhzh = 3;
	/**
	 * 注销联盟
	 */
	public static int reqtype_ldzx = 4;
	/**
	 * 业务通知
	 */
	public static int reqtype_ywtz = 5;
	/**
	 * 装箱通知
	 */
	public static int reqtype_zxtz = 6;
	/**
	 * 收银支付
	 */
	public static int reqtype_srzf = 7;
	/**
	 * 金融维护
	 */
	public static int reqtype_jrwh = 8;
	/**
	 * 手机修改
	 */
	public static int reqtype_sjxg = 9;
	/**
	 * 其他
	 */
	public static int reqtype_qt = 10;
}
