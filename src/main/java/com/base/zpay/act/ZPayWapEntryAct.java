/*
 * Loads the server's wap payment page for one order in a WebView and returns the outcome to
 * PayEntryAct. The JSON param is parsed into a ZPayReqMobPara, copied into a ZPayReqPara, and
 * placed in the URL with payId as cmd. The page reports back through JsonInvoFace.zdbPayNotice,
 * which stores the state and finishes. Closing or pressing back instead returns 100 only if the
 * page already reported 100, and 99 otherwise.
 */
package com.base.zpay.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.base.zpay.custui.ProgressWebView;
import com.base.zpay.exception.PayException;
import com.base.zpay.model.ZPayReqMobPara;
import com.base.zpay.model.ZPayReqPara;
import com.brilalio.bdev.util.XGsonUtil;
import com.torvodor.yoop.zdb.R;

/**
 * 支付的wap跳转
 */
public class ZPayWapEntryAct extends Activity {
	private final String TAG = ZPayWapEntryAct.class.getName();

	// --------------------------参数信息------------------
	// 支付结果标记:0:默认（未支付）；100为支付-支付成功
	private int payState = 0;
	private final int PAYSTATE_BEGIN = 0;
	private final int PAYSTATE_SUCC = 100;
	private final int PAYSTATE_FAIL = 90;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_zpay_wapentry);

		init();
	}

	/**
	 * 初始化操作
	 */
	private void init() {
		// Declared outside the try so that the catch can log both values.
		int payId = -1;
		String param = null;
		try {
			// 获得参数
			param = this.getIntent().getStringExtra("param");
			// This payId is used only in the error log; the URL takes payId from the parsed param
			// JSON.
			payId = this.getIntent().getIntExtra("payId", -1);
			ZPayReqMobPara payOrderReqPara = XGsonUtil.getInstance().fromJson(param, ZPayReqMobPara.class);
			ProgressWebView wv_payWeb = (ProgressWebView) findViewById(R.id.wv_payWeb);
			wv_payWeb.getSettings().setJavaScriptEnabled(true);
			wv_payWeb.loadUrl(getZpayRequestUrl(payOrderReqPara));
			// The page reaches JsonInvoFace as the JavaScript object ZPayWap, e.g.
			// ZPayWap.zdbPayNotice(100, msg).
			wv_payWeb.addJavascriptInterface(new JsonInvoFace(), "ZPayWap"); // 接口名称
		} catch (Exception e) {
			String mess = "初始化Wap异常001";

			// Only PayException messages reach the user; other errors show a generic text. The
			// activity stays open on a blank page, and back still returns 99.
			if (e instanceof PayException) {
				mess = "初始化Wap异常:" + e.getMessage();
			}

			Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
			Log.e("zpay:" + TAG, "初始化异常\n参数:\npayId=" + payId + "\nparam=" + param, e);
		}
	}

	/**
	 * 获得支付申请
	 * 
	 * @return 返回信息
	 * 
	 * @throws Exception
	 */
	private String getZpayRequestUrl(ZPayReqMobPara payReqMobPara) throws Exception {

		if (payReqMobPara == null) {
			throw new PayException("无订单参数");
		}

		// Only -1 is rejected; any other id builds a URL, e.g. payId 201 gives
		// ".../lib/base/zpay/entry?cmd=201&param={...}".
		if (payReqMobPara.getPayId() == -1) {
			throw new PayException("支付类型不合理:payId" + payReqMobPara.getPayId());
		}

		StringBuffer url = new StringBuffer();
		url.append(payReqMobPara.getZpayProjectUrl());
		url.append("/lib/base/zpay/entry");
		url.append("?cmd=" + payReqMobPara.getPayId());
		url.append("&param=");
		url.append(XGsonUtil.getInstance().toJson(getPayReqPara(payReqMobPara)));

		Log.d("zpay:" + TAG, "加载参数:" + url);

		return url.toString();
	}

	/**
	 * 将移动端参数转换为支付请求参数
	 * 
	 * @param payReqMobPara
	 * @return
	 */
	private ZPayReqPara getPayReqPara(ZPayReqMobPara payReqMobPara) {
		// Copies the order fields only; ename, payId and zpayProjectUrl are left out, since the
		// last two already appear in the URL.
		ZPayReqPara payReqPara = new ZPayReqPara();

		payReqPara.setEid(payReqMobPara.getEid());
		payReqPara.setExter_invoke_ip(payReqMobPara.getExter_invoke_ip());
		payReqPara.setExtraPara(payReqMobPara.getExtraPara());
		payReqPara.setOrderDesc(payReqMobPara.getOrderDesc());
		payReqPara.setOrderTitle(payReqMobPara.getOrderTitle());
		payReqPara.setReturn_url(payReqMobPara.getReturn_url());
		payReqPara.setSheetId(payReqMobPara.getSheetId());
		payReqPara.setSheetType(payReqMobPara.getSheetType());
		payReqPara.setTotal_fee(payReqMobPara.getTotal_fee());
		payReqPara.setCustId(payReqMobPara.getCustId());

		return payReqPara;
	}

	// ----------------------JS调用接口--------------------
	class JsonInvoFace {
		private final String TAG = JsonInvoFace.class.getName();

		public JsonInvoFace() {
		}

		/**
		 * 支付通知
		 * 
		 * @param _payState
		 *            支付结果
		 * @param message
		 *            支付结果信息
		 */
		@JavascriptInterface
		public void zdbPayNotice(int _payState, String message) {
			// Stored in the outer payState as well, so a later ocColse sees the page's state.
			payState = _payState;
			myFinish(payState, message);
			Log.d("zpay:" + TAG, "==========payState=" + payState);
		}
	}

	/**
	 * [[定义当前页面取消处理
	 * 
	 * @param v
	 */
	public void ocColse(View v) {

		// Only 100 counts as success; 0, 90 or any other stored value is reported as a cancel with
		// 99.
		switch (payState) {
		case PAYSTATE_SUCC: {
			paySuccess();
			break;
		}

		default: {
			payCancel();
			break;
		}
		}
	}

	private void paySuccess() {
		myFinish(PAYSTATE_SUCC, "支付成功");
	}

	/**
	 * 取消支付
	 */
	private void payCancel() {
		// The empty message is replaced by PayEntryAct, which sets its own text for 99.
		myFinish(99, "");
	}

	/**
	 * 结束页面并返回结果
	 * 
	 * @param payState
	 *            支付状态
	 * @param message
	 *            信息内容
	 */
	private void myFinish(int payState, String message) {
		Intent intent = new Intent();
		// The keys retCode and message are the ones PayEntryAct.onActivityResult reads; the result
		// code is always RESULT_OK.
		intent.putExtra("retCode", payState);
		intent.putExtra("message", message);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	/**
	 * 处理关闭
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through ocColse so that a result intent is always set before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ocColse(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// ---------]]定义当前页面取消处理
}
