/*
 * Caller-side entry to the payment flow. callZPay serializes a ZPayReqPara to JSON and starts
 * PayEntryAct with request code 1000. The calling activity must pass its onActivityResult
 * arguments to getZPayResult, which turns the returned extras into a ZPayBckResult. The last
 * request is kept in the instance only for logging.
 */
package com.base.zpay.act;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.base.zpay.model.ZPayBckResult;
import com.base.zpay.model.ZPayReqPara;
import com.brilalio.bdev.util.ClassUtil;
import com.brilalio.bdev.util.XGsonUtil;

/**
 * 支付调用入口
 */
public class ZPayCallEntry {
	// --------支付调用请求信息------
	private ZPayReqPara zpayRequestPara;

	/**
	 * 调用支付
	 * 
	 * @param sourceAct
	 *            来源组件
	 * @param zpayRequestPara
	 *            请求信息
	 * @return
	 */
	public boolean callZPay(Activity sourceAct, ZPayReqPara zpayRequestPara) {
		// Errors are logged and reported as a false return value; nothing is thrown to the caller.
		try {
			this.zpayRequestPara = zpayRequestPara;
			Log.d("zpay:" + ZPayCallEntry.class.getName(),
					"支付返回结果异常;参数值如下:\n" + ClassUtil.outObjPropertyVal(this.zpayRequestPara));

			if (sourceAct == null) {
				String errMess = "源组件为空";
				Log.e("zpay:" + ZPayCallEntry.class.getName(), errMess);
				throw new Exception(errMess);
			}
			if (zpayRequestPara == null) {
				String errMess = "参数异常";
				Log.e("zpay:" + ZPayCallEntry.class.getName(), errMess);
				throw new Exception(errMess);
			}

			Intent intent = new Intent(sourceAct, PayEntryAct.class);
			intent.putExtra("param", XGsonUtil.getInstance().toJson(this.zpayRequestPara));
			// Request code 1000 must match the check in getZPayResult, or the result is reported
			// as an unknown request code.
			sourceAct.startActivityForResult(intent, 1000);
			return true;
		} catch (Exception e) {
			Log.e("zpay:" + ZPayCallEntry.class.getName(),
					"调用支付接口异常;参数值如下:\n" + ClassUtil.outObjPropertyVal(this.zpayRequestPara), e);
			return false;
		}
	}

	/**
	 * 
	 * 获取支付结果
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public ZPayBckResult getZPayResult(int requestCode, int resultCode, Intent data) {

		try {
			// Any result code other than RESULT_OK gives (0, ""), the same retcode PayEntryAct
			// uses for a user cancel.
			if (resultCode == Activity.RESULT_OK) {
				if (1000 == requestCode) { // ---调用支付返回结果----
					if (data != null) {
						// A missing retcode defaults to 1, and a null message becomes "".
						int payState = data.getIntExtra("lib_zpay_retcode", 1);
						String message = data.getStringExtra("lib_zpay_message");
						message = (message == null ? "" : message);

						// 100 and every other state build the same result, so the caller tells
						// them apart only by payState.
						switch (payState) {
						case 100: {
							return new ZPayBckResult(payState, message);
						}

						default: {
							return new ZPayBckResult(payState, message);
						}
						}
					} else { // ---返回数据异常
						return new ZPayBckResult(-1, "返回数据不存在");
					}
				} else { // -----无法识别该请求码----
					// Any request code other than 1000 gives -1 with the code in the message.
					return new ZPayBckResult(-1, "无法识别该请求码requestCode=" + requestCode);
				}
			} else { // ----未处理情况---
				return new ZPayBckResult(0, "");
			}
		} catch (Exception e) {
			Log.e("zpay:" + ZPayCallEntry.class.getName(),
					"支付返回结果异常;参数值如下:\n" + ClassUtil.outObjPropertyVal(this.zpayRequestPara), e);
			return new ZPayBckResult(-1, "支付返回结果异常");
		}
	}

}
