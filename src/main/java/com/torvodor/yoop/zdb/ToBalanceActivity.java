/*
 * Builds the payment parameters for one order from the launching intent and the logged-in user,
 * shows the vendor, sheet number and amount, and hands the parameters to the pay center when the
 * pay button is tapped. The pay center's answer comes back through onActivityResult. A cancel
 * keeps this screen open so the user can try again. Any other result is shown as a toast and
 * passed back to the opener through back, which the title bar's back button and the hardware back
 * key also use with the cancel code.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.zdb_pay.OrderPayPrepareActivity;
import com.torvodor.zdb_pay.config.PayConfig;
import com.torvodor.zdb_pay.entity.OrderBaseParam;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

/**
 * 去结算: 显示要支付的订单, 去支付时交给支付中心(OrderPayPrepareActivity);
 * 结果以 resultCode 2002 和 payResult (0 取消, 1 已支付, 2 支付失败) 交回打开者
 */
public class ToBalanceActivity extends BaseActivity {

	@ViewInject(R.id.pay_vender_name)
	private TextView pay_vender_name;
	@ViewInject(R.id.pay_order_number)
	private TextView pay_order_number;
	@ViewInject(R.id.pay_order_ammount)
	private TextView pay_order_ammount;

	/**
	 * Built once in onCreate and sent unchanged on every pay attempt, so a retry after a cancel
	 * reuses the same order data.
	 */
	private OrderBaseParam param;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tobalance);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "支付", false, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back(PayConfig.APPRESULT_CANCEL);
			}
		}, true, null);

		Intent intent = getIntent();
		param = new OrderBaseParam();
		param.setAppType(1);
		param.setEid(Session.getInstance().getUser().getEid());
		param.setUserId(Session.getInstance().getUser().getUserId());
		// Missing extras fall back to 0, and venderName to null, so the caller must pass sheetId,
		// venderId, venderName and payValue for a real order.
		param.setSheetId(intent.getLongExtra("sheetId", 0));
		param.setVenderId(intent.getIntExtra("venderId", 0));
		param.setVenderName(intent.getStringExtra("venderName"));
		param.setPayValue(intent.getDoubleExtra("payValue", 0));
		param.setReqPayTypeUrl(ShopRemoteService.instance().getSiteServiceUrl() + "?cmd=querypaymenttype");
		param.setReqPayParamUrl(ShopRemoteService.instance().getSiteServiceUrl() + "?cmd=querypaycommand");

		pay_vender_name.setText(param.getVenderName());
		pay_order_number.setText(String.valueOf(param.getSheetId()));
		pay_order_ammount.setText("\u00a5" + CodeUtil.formatNum(param.getPayValue()));
	}

	/** 去支付 */
	@OnClick(R.id.pay_order)
	public void pay(View v) {
		Intent intent = new Intent(this, OrderPayPrepareActivity.class);
		intent.putExtra(PayConfig.PAYPARAMS, param);
		startActivityForResult(intent, PayConfig.ACTIVITY_REQUEESTCODE_ZDBPAY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three checks must hold; results with another request code, another result code or no
		// data are ignored and the screen stays open.
		if (requestCode == PayConfig.ACTIVITY_REQUEESTCODE_ZDBPAY && resultCode == PayConfig.ACTIVITY_RESPONSECODE_ZDBPAY && data != null) {
			int payResult = data.getIntExtra(PayConfig.PAYRESULT, PayConfig.APPRESULT_CANCEL);
			if (payResult == PayConfig.APPRESULT_CANCEL) {
				return; // 从支付中心直接返回, 留在本页可重新支付
			}
			Toast.makeText(this, payResult == PayConfig.APPRESULT_PAYDONE ? "支付成功" : "支付未完成, 订单未支付", Toast.LENGTH_SHORT).show();
			back(payResult);
		}
	}

	/**
	 * setResult comes before finish so the opener receives the pay result together with the pay
	 * center's own response code.
	 */
	private void back(int payResult) {
		Intent intent = new Intent();
		intent.putExtra(PayConfig.PAYRESULT, payResult);
		setResult(PayConfig.ACTIVITY_RESPONSECODE_ZDBPAY, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back(PayConfig.APPRESULT_CANCEL);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
