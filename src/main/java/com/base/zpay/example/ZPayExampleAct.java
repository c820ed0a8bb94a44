/*
 * Builds a ZPayReqMobPara for one fixed order, hands it to ZPayCallEntry to start payment, and
 * later shows the pay state and error text that getZPayResult decodes from the returned result.
 */
package com.base.zpay.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.zpay.act.ZPayCallEntry;
import com.base.zpay.config.ZPayConfig;
import com.base.zpay.model.ZPayBckResult;
import com.base.zpay.model.ZPayReqMobPara;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;

/**
 * 支付调用示例: 调用方为一张门店订货单(种子数据的 6005, 青禾食品批发, 110.00 元)调用支付, 显示交回的支付结果
 */
public class ZPayExampleAct extends Activity {

	/**
	 * One instance serves both callZPay and getZPayResult, so both the request and its result go
	 * through the same object for the activity's lifetime.
	 */
	private ZPayCallEntry zpayCallEntry = new ZPayCallEntry();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_zpay_example);
	}

	/**
	 * Takes a View so a layout can bind it as a click handler; every field is a fixed sample value
	 * except the pay service URL, which comes from ShopRemoteService.
	 */
	public void ocPay(View v) {
		ZPayReqMobPara para = new ZPayReqMobPara();
		para.setZpayProjectUrl(ShopRemoteService.instance().getPayService());
		para.setEid(2001);
		para.setEname("青禾食品批发");
		para.setSheetId("6005");
		para.setSheetType(ZPayConfig.BusiSheetType.VEN_ORDER);
		para.setTotal_fee("110.00");
		zpayCallEntry.callZPay(this, para);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to getZPayResult whatever its request code, and super is not
		// called.
		ZPayBckResult result = zpayCallEntry.getZPayResult(requestCode, resultCode, data);
		((TextView) findViewById(R.id.tv_zpayResult)).setText(getString(R.string.lib_zpay_result, result.getPayState(), result.getErrMess()));
	}
}
