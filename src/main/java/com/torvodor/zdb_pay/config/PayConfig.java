/*
 * Holds shared constants for the payment flow: request and result codes for starting pay screens,
 * the extra keys for the pay URL and the payResult value, and the name the web page uses to reach
 * the app.
 */
package com.torvodor.zdb_pay.config;

/**
 * Description:支付模块配置文件
 */
public class PayConfig
{
	public static final String SERVERSITE = "http://203.0.113.83:8080/pay/";

	public static String GETPAYTYPEURL = "";
	public static String GETPAYPARAMURL = "";
	// payParams
	public static final String PAYPARAMS = "payParams";

	// 请求码
	public static final int ACTIVITY_REQUEESTCODE_WEBVIEW = 1001;// web页面支付
	public static final int ACTIVITY_REQUEESTCODE_ZDBPAY = 1002;// 自有支付
	// 应答码 (Activity返回结果)
	public static final int ACTIVITY_RESPONSECODE_WEBVIEW = 2001;
	public static final int ACTIVITY_RESPONSECODE_ZDBPAY = 2002;

	/**
	 * This is the extra key whose int value is one of the APPRESULT codes below; ZdbWebPayActivity
	 * sets 1 or 2.
	 */
	public static final String PAYRESULT = "payResult";
	public static final int APPRESULT_CANCEL = 0;// 取消支付/支付界面超时
	public static final int APPRESULT_PAYDONE = 1;// 支付完成
	public static final int APPRESULT_PAYFAIL = 2;// 支付失败

	// app类型定义(payTypeList接口)
	public static final int PAYTYPE_ZFB = 100;// 支付宝支付（目前三方根据此区分）

	public static final String WEBINTERFACENAME = "androidPay";

	/**
	 * 跳转传递参数名称
	 */
	public static class ActivityIntentParamName
	{
		public static final String ZDBPAYURL = "zdb_pay_url";

	}
}
