/*
 * Shared constants for the payment module: a UTF-8 charset name, an entry servlet path, a log tag
 * prefix, and nested sets of int codes for business sheet types, servlet commands, payment
 * products, request codes and payment states.
 */
package com.base.zpay.config;

public class ZPayConfig {
	public final static String CHARACTER_SET = "UTF-8";
	public final static String ZPAY_SERVLETNAME = "/lib/base/zpay/entry";//正式中的servlet地址
	public final static String TAG_PREFIX = "zpay:";//日志前缀
	public static final class BusiSheetType{
		public static final int VEN_SALE = 100;
		public static final int VEN_ORDER = 101;
		public static final int VEN_PURCHASE = 102;
	}
	
	public static final class ServletCMD{
		public final static int QUERY_VEND_PAYIDS = 1000;
		public final static int WX = 100;
		public final static int ZFB_ATTIME = 200;
		public final static int ZFB_WAP = 201;

		public final static int WY = 400;
	}
	public static final class ZpayProduct{
		/**
		 * Product codes reuse the servlet command values. Each variant takes the next number, so
		 * WX_APP is 101 and WY_RMYH is 401.
		 */
		public final static int WX = ServletCMD.WX;
		public final static int WX_APP = ServletCMD.WX+1;
		public final static int ZFB_ATTIME = ServletCMD.ZFB_ATTIME;
		public final static int ZFB_WAP = ServletCMD.ZFB_WAP;

		public final static int WY = ServletCMD.WY;
		public final static int WY_RMYH = ServletCMD.WY+1;
	}
	public static final class ZPayRequestCode{
		public final static int ZPAYCALLENTRY = 1000;
		public final static int GOTOZPAYWAP = 2000;
		public final static int GOTO_ZPAY_WX_APP = 3000;
	}
	public static final class PayState {
		/**
		 * The state codes do not follow the order of progress: CANCEL is 0, FAIL is 1, PAYING is
		 * 99 and SUCCESS is 100.
		 */
		public final static int PAYING = 99;
		public final static int SUCCESS = 100;
		public final static int FAIL = 1;
		public final static int CANCEL = 0;
	}
	
}
