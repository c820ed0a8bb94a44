/*
 * Lets the signed-in user replace their mobile number after SMS verification. The current number
 * is prefilled from Session and cannot be edited. The code button validates the numbers and asks
 * GetsMsCodeUtil for an SMS code, which answers through onGetMsg with a countdown in seconds. A
 * daemon Timer then decrements the shared ms every second and posts message 1 to the Handler,
 * which updates the button text on the main thread and restores the button at zero. Confirm
 * validates both numbers and the code, then ChangePonenumber posts the change; on success it
 * updates the cached number in Session and opens SucceedActivity with state code 3.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.ChangeShopInfoResult;
import com.torvodor.yoop.zdb.common.model.ChangeMPhoneValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.SmsCodeUtil;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.GetsMsCodeUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号
 */
public class MyChangepPonenumberActivity extends BaseActivity implements
		GetsMsCodeUtil.onGetMsgCodeListener {
	/**
	 * Passed to Base.onErrorResponse and CodeUtil.dBug as this screen's label.
	 */
	public static String TAG = "MyChangepPonenumberFragment";
	@ViewInject(R.id.header_img_return)
	private ImageView header_img_return;
	@ViewInject(R.id.header_tv_return)
	private TextView header_tv_return;
	@ViewInject(R.id.frm_mychangephone_edittext_ophone)
	private ClearEditText frm_mychangephone_edittext_ophone;
	@ViewInject(R.id.frm_mychangephone_edittext_nphone)
	private ClearEditText frm_mychangephone_edittext_nphone;
	@ViewInject(R.id.frm_mychangephone_edittext_code)
	private ClearEditText frm_mychangephone_edittext_code;
	/**
	 * A TextView used as the send-code button; its clickability, background and text change during
	 * the countdown.
	 */
	@ViewInject(R.id.frm_mychangephone_imageview_code)
	private TextView frm_mychangephone_imageview_code;

	@ViewInject(R.id.frm_mychangephone_button_confirm)
	private Button frm_mychangephone_button_confirm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_mychangephonenumber);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "修改手机号", false, true);
		init();
	}

	/**
	 * Seconds left in the resend countdown, -1 before any code is requested; written in onGetMsg
	 * and on the Timer thread, and read in the Handler on the main thread.
	 */
	private int ms = -1;
	private Timer timer = null;
	private TimerTask task = null;
	/**
	 * Created as a field of the activity, so it is bound to the main thread and handleMessage can
	 * touch views, which the Timer thread must not do. Example: onGetMsg(60) leads to a tick after
	 * 1 s with ms=59 and text showing 59, and so on until ms reaches 0, when the button is reset.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (ms > 0) {
					frm_mychangephone_imageview_code.setText("重新发送("
							+ String.valueOf(ms) + ")");
				} else {
					// Cancelling stops any further ticks, so ms does not go below zero on later
					// messages.
					timer.cancel();
					frm_mychangephone_imageview_code
							.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton);
					frm_mychangephone_imageview_code.setClickable(true);
					frm_mychangephone_imageview_code.setText("获取验证码");

				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onResume() {
		super.onResume();

	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Stops the countdown so the Timer thread no longer posts to the Handler after the screen
		// is gone.
		if(timer!=null){
			timer.cancel();
		}
	}

	public void init() {
		frm_mychangephone_edittext_ophone.setText(Session.getInstance()
				.getUser().getMobilePhone());
		// Not focusable, so the old number sent is always the one taken from Session.
		frm_mychangephone_edittext_ophone.setFocusable(false);
	}

	@OnClick(R.id.frm_mychangephone_button_confirm)
	public void confirm(View view) {
		String ophone = frm_mychangephone_edittext_ophone.getText().toString()
				.trim();

		String nphone = frm_mychangephone_edittext_nphone.getText().toString()
				.trim();
		String code = frm_mychangephone_edittext_code.getText().toString()
				.trim();

		// Order of checks: old number present and accepted by isMobileNO; new number present,
		// accepted by isMobileNO and at least 11 characters; the two numbers differ (compared
		// ignoring case); SMS code present. The first failure toasts and stops.
		if (ophone == null || ophone.equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(this, "原电话不能为空！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!StringUtil.isMobileNO(ophone)) {
			Toast toast = Toast.makeText(this, "原电话格式输入错误！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (nphone == null || nphone.equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(this, "新电话不能为空！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!StringUtil.isMobileNO(nphone)) {
			Toast toast = Toast.makeText(this, "新手机号码输入有误！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (nphone.length() < 11) {
			Toast toast = Toast.makeText(this, "新手机号码输入有误！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if(ophone.equalsIgnoreCase(nphone)){
			//原手机号码和新手机号不能一样
			Toast toast = Toast.makeText(this, "新手机号码不能和旧手机号码一样！",Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else if (code == null || code.equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			ChangePonenumber(ophone, nphone, code);
		}
	}

	@OnClick(R.id.frm_mychangephone_imageview_code)
	public void getCode(View view) {
		// Here the old number is checked only for being non-empty, and the new number is not
		// compared with the old; the code is requested for ophone, the old number.
		String ophone = frm_mychangephone_edittext_ophone.getText().toString()
				.trim();
		String nphone = frm_mychangephone_edittext_nphone.getText().toString()
				.trim();
		if (ophone == null || ophone.equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(this, "原电话不能为空！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			if (nphone == null || nphone.equalsIgnoreCase("")) {
				Toast toast = Toast.makeText(this, "新电话不能为空！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!StringUtil.isMobileNO(nphone)) {
				Toast toast = Toast.makeText(this, "新手机号码输入有误！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (nphone.length() < 11) {
				Toast toast = Toast.makeText(this, "新手机号码输入有误！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				getIdentCode(ophone);
			}

		}

	}

	/**
	 * Uses the same reqtype_sjxg as getIdentCode, so the submitted code belongs to the same
	 * request type as the SMS that was sent.
	 */
	public void ChangePonenumber(String mobilePhone, String newMobilePhone,
			String smsCode) {
		ChangeMPhoneValue request = new ChangeMPhoneValue();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setMobilePhone(mobilePhone);
		request.setNewMobilePhone(newMobilePhone);
		request.setSmsCode(smsCode);
		request.setReqtype(SmsCodeUtil.reqtype_sjxg);
		Base.getInstance().showProgressDialog(this);
		String requestparam = Constant.createRequestParam(
				"cmd=modifymobilephone&param=", request);
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
				new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						Base.getInstance().closeProgressDialog();
						String json = (String) response;
						ChangeShopInfoResult csresult = new Gson().fromJson(
								json, new TypeToken<ChangeShopInfoResult>() {
								}.getType());
						// Updating the Session user keeps the new number visible to later screens,
						// for example init here prefilling it next time.
						if (csresult.isSuccess()) {
							Session.getInstance().getUser()
									.setMobilePhone(newMobilePhone);
							Command cmd = new Command(1);
							cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
									+ ".SucceedActivity";
							// State code 3 is what distinguishes this success from the password
							// change's code 1 in SucceedActivity.
							cmd.getTransfer()._istateCode = 3;
							Operation.getInstance().sendTurnActivityCmd(
									MyChangepPonenumberActivity.this, cmd);
						} else {
							Toast toast = Toast.makeText(
									MyChangepPonenumberActivity.this,
									csresult.getMessage(), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().closeProgressDialog();
						Base.getInstance().onErrorResponse(TAG, error);
					}
				});
		Base.getInstance().getRequestQueue().add(sr);
	}

	public void getIdentCode(String mobilePhone) {
		// Clears any earlier code so that an old code is not submitted with the new request.
		frm_mychangephone_edittext_code.setText("");
		GetsMsCodeUtil.getsMsCode(this, mobilePhone,
				SmsCodeUtil.reqtype_sjxg, this);

	}

	@Override
	public void onGetMsg(int mms) {
		ms = mms;
		if (ms > 0) {
			CodeUtil.dBug(TAG, "ms" + ":" + ms);
			if (ms != -1) {
				frm_mychangephone_imageview_code.setClickable(false);
				frm_mychangephone_imageview_code
						.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton_bg);

				// Cancels the previous task so that two tasks do not both decrement ms when a code
				// is requested again.
				if (timer != null && task != null) {
					task.cancel();
				}

				task = new TimerTask() {
					@Override
					public void run() {
						ms = ms - 1;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}

				};

				// A daemon Timer, so its thread does not keep the process alive; the first tick
				// comes after 1000 ms and then one every 1000 ms.
				timer = new Timer(true);

				timer.schedule(task, 1000, 1000);
			}
		}

	}
}
