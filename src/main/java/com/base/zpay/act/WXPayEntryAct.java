/*
 * Finishes as soon as it is created, returning RESULT_OK with retCode 0 and a message chosen by
 * whether the WeChat client is installed; no payment request is made here.
 */
package com.base.zpay.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信APP支付(payId 101): 由 PayEntryAct 打开, 结果与 ZPayWapEntryAct 一样以 retCode/message 交回;
 * 微信客户端不可用时交回 retCode 0, PayEntryAct 提示后留在支付方式选择页
 */
public class WXPayEntryAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object is used only to ask isWXAppInstalled; no app id is passed to it.
		IWXAPI api = WXAPIFactory.createWXAPI(this, null, false);
		Intent intent = new Intent();
		intent.putExtra("retCode", 0);
		intent.putExtra("message", api.isWXAppInstalled() ? "微信支付暂不可用, 请选择其他支付方式" : "未安装微信客户端, 请选择其他支付方式");
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
