/*
 * Requests an SMS verification code from the site service and reports the code's expiry time to
 * the caller. Both public overloads lead into baseGetsMsCode, which shows a progress dialog, posts
 * the request through the shared Volley queue and closes the dialog in whichever callback fires.
 * The outcome is kept in one static field shared by every call, and the listener receives that
 * field's value, which is -1 after a server refusal or a network error.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;

import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.common.model.GetsMsValue;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类说明: 获取短信验证码
 */
public class GetsMsCodeUtil {

	public static String TAG = "GetsMsCodeUtil";

	/**
	 * Holds -1 until a reply with retCode 0 stores its expiredtime; a later refusal or network
	 * error resets it to -1.
	 */
	private static int expiredtime = -1;

	public static int getsMsCode(final Context context, String mobilePhone,int reqtype,
			final onGetMsgCodeListener listener) {

		return baseGetsMsCode(context, null, mobilePhone, reqtype, listener);

	}

	public static int getsMsCode(final Context context, String sitServiceUrl,
			String mobilePhone, int reqtype,
			final onGetMsgCodeListener listener) {

		return baseGetsMsCode(context, sitServiceUrl, mobilePhone, reqtype,
				listener);
	}

	/**
	 * 获取短信验证码
	 * @param sitServiceUrl 为 null 时使用默认站点服务地址
	 * @param listener 回调接口
	 */
	private static int baseGetsMsCode(final Context context,
			String sitServiceUrl, String mobilePhone, int reqtype,
			final onGetMsgCodeListener listener) {

		Base.getInstance().showProgressDialog(context);

		GetsMsValue gmv = new GetsMsValue();
		gmv.setMobilePhone(mobilePhone);
		gmv.setReqtype(reqtype);
		gmv.setEid(Session.getInstance().getUser().getEid());
		String requestparam = Constant.createRequestParam("cmd=getsmscode&param=",
				gmv);

		CodeUtil.dBug(TAG, requestparam);

		// A null sitServiceUrl selects the default site service address; any other value is
		// resolved through getSiteServiceUrlByAppServer.
		StringRequest sr = Base.getInstance().getStringPostRequest(
				sitServiceUrl == null ? ShopRemoteService.instance()
						.getSiteServiceUrl() : ShopRemoteService.instance()
						.getSiteServiceUrlByAppServer(sitServiceUrl),
				requestparam, new Response.Listener() {

					@Override
					public void onResponse(Object json) {
						Base.getInstance().closeProgressDialog();
						try {
							// If the body is not JSON or lacks message or retCode, the catch below
							// skips both branches and the listener gets the expiry left from the
							// previous call.
							JSONObject jomessage = new JSONObject(
									(String) json);
							String messgae = jomessage.getString("message");
							int redcode = jomessage.getInt("retCode");
							if (redcode == 0) {
								expiredtime = jomessage.getInt("expiredtime");

								ToastShow.showToast(context, "获取验证码成功",

								1 * 1000);
							} else {
								ToastShow.showToast(context, messgae,

								1 * 1000);
								expiredtime = -1;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Placed after the try block so the listener is called on every response,
						// whether or not it parsed.
						listener.onGetMsg(expiredtime);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().closeProgressDialog();
						Base.getInstance().onErrorResponse(TAG, error);
						expiredtime = -1;
						listener.onGetMsg(expiredtime);
					}
				});

		Base.getInstance().getRequestQueue().add(sr);

		// Returns the static field as it stands when the request is queued; this request's own
		// result is delivered through onGetMsg.
		return expiredtime;
		
	}

	public interface onGetMsgCodeListener {
		public void onGetMsg(int expiredTime);
	}
}
