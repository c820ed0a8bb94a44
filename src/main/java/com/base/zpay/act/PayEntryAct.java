/*
 * Shows a payment-method chooser for one order, or skips it and opens a payment screen directly.
 * The JSON in the "param" extra is parsed into a ZPayReqMobPara. A positive payId goes straight to
 * goToPay. Otherwise the order fields are shown, the server is asked which pay products the
 * merchant offers, and each product becomes a clickable row. A chosen row serializes the same
 * request object, with payId set, to WXPayEntryAct or ZPayWapEntryAct. Their answer comes back
 * through onActivityResult, which either keeps the chooser open (retCode 0) or finishes with
 * lib_zpay_retcode and lib_zpay_message for the caller of ZPayCallEntry.
 */
package com.base.zpay.act;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.zpay.exception.PayException;
import com.base.zpay.model.PayProduct;
import com.base.zpay.model.QueryPayIdsResponse;
import com.base.zpay.model.ZPayReqMobPara;
import com.brilalio.bdev.http.BDevHttpRequest;
import com.brilalio.bdev.util.XGsonUtil;
import com.torvodor.yoop.zdb.R;

import java.util.List;

public class PayEntryAct extends Activity {

	private final String TAG = PayEntryAct.class.getName();

	// ---来源数据
	private String param;

	// ---来源解析---
	private ZPayReqMobPara zpayReqMobPara;

	// ----控件----
	private LinearLayout ll_payTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.lib_zpay_payentry);
		init();
	}

	/**
	 * 初始化操作
	 */
	private void init() {
		try {
			// 获得参数
			param = this.getIntent().getStringExtra("param");
			zpayReqMobPara = XGsonUtil.getInstance().fromJson(param, ZPayReqMobPara.class);

			// A failed parse is turned into a PayException here so that it is caught and logged by
			// the catch below instead of failing later on a null field.
			if (zpayReqMobPara == null) {
				throw new PayException("序列化参数失败");
			}

			// With a preset payId the text views are never filled and no server query is made; the
			// layout is still set, so it shows behind the launched payment screen.
			if (zpayReqMobPara.getPayId() > 0) {
				// ------如果指定支付平台，直接跳转支付----
				goToPay(zpayReqMobPara.getPayId());
			} else {
				initUIData();
				markUI_PayTypes();
			}

		} catch (Exception e) {
			// Every init error is only logged: the activity stays open with no rows, and the back
			// key still finishes it with retcode 0.
			Log.e("zpay:" + TAG, "初始化异常\n 参数值:\n" + param, e);
		}
	}

	/**
	 * 初始化文本框信息
	 */
	private void initUIData() {
		((TextView) findViewById(R.id.tv_ename)).setText(zpayReqMobPara.getEname());
		((TextView) findViewById(R.id.tv_sheetTypeName)).setText(getSheetTypeName()); // 单据类型
		((TextView) findViewById(R.id.tv_sheetId)).setText("单号: " + zpayReqMobPara.getSheetId());
		((TextView) findViewById(R.id.tv_total_fee)).setText("支付金额: " + zpayReqMobPara.getTotal_fee() + " 元");
	}

	/**
	 * 获得单据类型名称
	 * 
	 * @return
	 */
	private String getSheetTypeName() {
		// ---单据类型---

		String sheetTypeName;

		// Known sheet types get a fixed name; any other value falls to default and shows the
		// prefix plus the raw number, e.g. 105 gives "未知单据类型:105".
		switch (zpayReqMobPara.getSheetType()) {
		case 100: {
			sheetTypeName = "批发销售";
			break;
		}
		case 101: {
			sheetTypeName = "门店订货";
			break;
		}
		case 102: {
			sheetTypeName = "采购订货";
			break;
		}

		default: {
			sheetTypeName = "未知单据类型:" + zpayReqMobPara.getSheetType();
			break;
		}
		}

		return sheetTypeName;
	}

	/**
	 * 标记UI支付方式
	 * 
	 * @throws Exception
	 */
	private void markUI_PayTypes() throws Exception {
		// ----获取可用支付方式----
		String url = zpayReqMobPara.getZpayProjectUrl() + "/lib/base/zpay/entry" + "?cmd="
				+ 1000 + "&param={\"eid\":" + zpayReqMobPara.getEid() + ",\"useModes\":\""
				+ "2,3" + "\"}";

		// The server answer is handed to initPayTypeUI through the comRequest override; the query
		// uses cmd 1000 with the merchant eid and useModes "2,3".
		new BDevHttpRequest(this) {
			@Override
			protected void comRequest(String jsonStr) throws Exception {
				initPayTypeUI(jsonStr);
			}
		}.requestParaObj(url, null);
	}

	/**
	 * A retCode of 0 counts as success; a null parse, any other retCode or an exception only shows
	 * a toast and leaves the chooser without rows.
	 */
	private void initPayTypeUI(String jsonStr) {
		try {
			Log.d("zpay:" + TAG, "jsonStr:" + jsonStr);
			// ---格式化结果---
			QueryPayIdsResponse queryPayIdsResponse = XGsonUtil.getInstance().fromJson(jsonStr, QueryPayIdsResponse.class);
			if (queryPayIdsResponse != null && queryPayIdsResponse.getRetCode() == 0) { // 获取支付信息成功
				List<PayProduct> payProducts = queryPayIdsResponse.getPayIds();
				// ll_payTypes is assigned only here, so addSiglePayTypeEL must not run before this
				// line.
				ll_payTypes = (LinearLayout) findViewById(R.id.ll_payTypes);
				// Null entries in the list are skipped; a null or empty list shows the "not
				// supported" text instead of rows.
				if (!(payProducts == null || payProducts.isEmpty())) {
					for (PayProduct payProduct : payProducts) {
						if (payProduct != null) {
							addSiglePayTypeEL(payProduct);
						}
					}
				} else {
					setEmpyPayUI();
				}
			} else {
				Log.e("zpay:" + TAG, "获取支付信息失败\n 参数值:\n" + jsonStr);
				Toast.makeText(this, "获取收款方支付信息失败", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			Log.e("zpay:" + TAG, "获取支付信息失败\n 参数值:\n" + jsonStr, e);
			Toast.makeText(this, "获取收款方支付信息异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 设置空支付方式的UI
	 */
	private void setEmpyPayUI() {
		TextView tv_emptyPays = (TextView) findViewById(R.id.tv_emptyPays);
		tv_emptyPays.setVisibility(View.VISIBLE);
		tv_emptyPays.setText("批发商[" + zpayReqMobPara.getEname() + "]不支持网上支付");
	}

	/**
	 * 添加单行元素
	 * 
	 * @param payProduct
	 * @throws Exception
	 */
	private void addSiglePayTypeEL(final PayProduct payProduct) throws Exception {

		// ---获取元素---
		if (payProduct != null) {
			// Inflated without a parent, so the row is attached only by the addView call at the
			// end.
			View rowPayType = this.getLayoutInflater().inflate(R.layout.lib_zpay_payentry_rowpaytype, null);
			// ----品牌logo----
			int logoRId = R.drawable.ic_pay_wy;
			// The logo is chosen by the hundreds of payId: 101 / 100 = 1 gives ic_pay_wx, 201 /
			// 100 = 2 gives ic_pay_zfb, and 305 / 100 = 3 keeps ic_pay_wy.
			switch (payProduct.getPayId() / 100) {
			case 1: {
				logoRId = R.drawable.ic_pay_wx;
				break;
			}
			case 2: {
				logoRId = R.drawable.ic_pay_zfb;
				break;
			}

			default: { // -----其他渠道使用默认logo
				break;
			}
			}
			((ImageView) rowPayType.findViewById(R.id.iv_logo)).setImageResource(logoRId);
			// ---支付类型名称----
			((TextView) rowPayType.findViewById(R.id.tv_payTypeName)).setText(payProduct.getUsePayName());
			// ---支付描述---
			((TextView) rowPayType.findViewById(R.id.tv_payTypeDesc)).setText("");

			// The listener captures the final payProduct, so each row passes its own payId.
			rowPayType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goToPay(payProduct.getPayId());
				}
			});

			ll_payTypes.addView(rowPayType); // 添加到父元素中去
		}
	}

	/**
	 * 去支付
	 * 
	 * @param payId
	 */
	private void goToPay(int payId) {
		// Only 101 and 201 start a screen; any other id, including rows drawn with the default
		// logo, does nothing when clicked.
		switch (payId) {
		case 101: { // ----跳转微信支付----
			goToWXAPP(payId);
			break;
		}
		case 201: { // ----跳转手机ZFB_WAP支付----
			goToZFB_Wap(payId);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * 跳转手机ZFBWAP支付
	 * 
	 * @param payId
	 */
	private void goToZFB_Wap(int payId) {
		Intent intent = new Intent(this, ZPayWapEntryAct.class);
		// Changes the shared zpayReqMobPara in place, so a later choice after returning overwrites
		// the earlier payId.
		zpayReqMobPara.setPayId(payId);
		intent.putExtra("param", XGsonUtil.getInstance().toJson(zpayReqMobPara));
		// onActivityResult does not check the request code, so 2000 and 3000 are handled the same
		// way.
		startActivityForResult(intent, 2000);
	}

	/**
	 * 跳转微信支付
	 * 
	 * @param payId
	 */
	private void goToWXAPP(int payId) {
		Intent intent = new Intent(this, WXPayEntryAct.class);
		zpayReqMobPara.setPayId(payId);
		intent.putExtra("param", XGsonUtil.getInstance().toJson(zpayReqMobPara));

		// ---来自支付方式选择页面----
		intent.putExtra("from", "PayEntryAct");
		startActivityForResult(intent, 3000);

		// Runs right after startActivityForResult and removes errCode, message and appid from the
		// default shared preferences; commit writes them synchronously.
		resetWXBckPayPrefer();
	}

	// [[----------实现关闭，处理返回键-----------

	/**
	 * 取消
	 * 
	 * @param v
	 */
	public void ocColse(View v) {
		// Cancel always reports retcode 0 with the cancel text.
		onMyFinish(0, "取消支付");
	}

	private void onMyFinish(int payState, String message) {
		Intent intent = new Intent();
		intent.putExtra("lib_zpay_message", message);
		intent.putExtra("lib_zpay_retcode", payState);
		// The result code is always RESULT_OK and the outcome is carried in lib_zpay_retcode,
		// which ZPayCallEntry.getZPayResult reads only when the result is RESULT_OK and the
		// request code is 1000.
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	/**
	 * 处理关闭
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to ocColse instead of the default finish, so the caller always gets a
		// result intent with extras.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ocColse(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ------------实现关闭，处理返回键-----------]]

	/**
	 * 返回结果通知
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null intent, for example from a child that finished without setResult, is ignored and
		// the chooser stays open.
		if (data != null) {
			int retCode = data.getIntExtra("retCode", 1);
			String message = data.getStringExtra("message");

			// 0 keeps the chooser; 100 and 99 replace the message and finish; any other code,
			// including the default 1 for a missing extra, finishes with the child's own message.
			// For example, a cancel in ZPayWapEntryAct returns 99, so this activity finishes with
			// retcode 99 and "支付请求中".
			switch (retCode) {
			case 0: {
				if (message != null && !"".equals(message)) {
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				}
				// ---停留在当前页面，可重新选择支付方式----
				return;
			}

			case 100: {
				message = "支付完成";
				break;
			}
			case 99: {
				message = "支付请求中";
				break;
			}

			default:
				break;
			}

			onMyFinish(retCode, message);
		}
	}

	// [[-----微信控制，微信支付事项------]]

	/**
	 * 重新设置状态
	 */
	private void resetWXBckPayPrefer() {
		SharedPreferences activityCardPrefer = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = activityCardPrefer.edit();

		editor.remove("errCode");
		editor.remove("message");
		editor.remove("appid");

		editor.commit();
	}
}
