/*
 * Lets the signed-in user change their password. Tapping confirm checks the old, new and repeated
 * passwords in a fixed order, and the first failing check shows a short centered toast and stops.
 * When every check passes, ChangePassword posts the old and new passwords, together with the
 * user's eid and userId from Session, through Base's request queue while a progress dialog is
 * shown. A successful JSON reply opens SucceedActivity through a Command; a failed one toasts the
 * server's message. A checkbox switches all three fields between visible and masked input
 * together.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.ChangePasswordResult;
import com.torvodor.yoop.zdb.common.model.ChangePasswordValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

/**
 * 修改密码
 */
public class MyChangePasswordActivity extends BaseActivity {

	/**
	 * Passed to Base.onErrorResponse so network errors from this screen carry this label.
	 */
	public static String TAG = "MyChangePasswordFragment";

	@ViewInject(R.id.frm_img_show_password)
	CheckBox frm_img_show_password;

	@ViewInject(R.id.header_img_return)
	ImageView header_img_return;
	@ViewInject(R.id.header_tv_return)
	TextView header_tv_return;

	@ViewInject(R.id.frm_mychangepassword_edittext_opassword)
	ClearEditText frm_mychangepassword_edittext_opassword;
	@ViewInject(R.id.frm_mychangepassword_edittext_npassword)
	ClearEditText frm_mychangepassword_edittext_npassword;
	@ViewInject(R.id.frm_mychangepassword_edittext_rpassword)
	ClearEditText frm_mychangepassword_edittext_rpassword;

	@ViewInject(R.id.frm_mychangepassword_button_confirm)
	Button frm_mychangepassword_button_confirm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_mychangepassword);
		// Must run after setContentView so the @ViewInject fields and the @OnClick binding for
		// confirm are filled; init dereferences frm_img_show_password right after.
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "修改密码", false, true);
		init();
	}

	public void init() {
		// The checkbox drives all three fields at once, so they are always all visible or all
		// masked; each setInputType is followed by setSelection to put the cursor back at the end
		// of the existing text.
		frm_img_show_password
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							frm_mychangepassword_edittext_opassword
									.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							frm_mychangepassword_edittext_opassword
									.setSelection(frm_mychangepassword_edittext_opassword
											.getText().toString().length());
							frm_mychangepassword_edittext_npassword
									.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							frm_mychangepassword_edittext_npassword
									.setSelection(frm_mychangepassword_edittext_npassword
											.getText().toString().length());
							frm_mychangepassword_edittext_rpassword
									.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							frm_mychangepassword_edittext_rpassword
									.setSelection(frm_mychangepassword_edittext_rpassword
											.getText().toString().length());
						} else {
							// The masked branch combines TYPE_CLASS_TEXT with the password
							// variation, while the visible branch above sets only the
							// visible-password variation.
							frm_mychangepassword_edittext_opassword
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							frm_mychangepassword_edittext_opassword
									.setSelection(frm_mychangepassword_edittext_opassword
											.getText().toString().length());
							frm_mychangepassword_edittext_npassword
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							frm_mychangepassword_edittext_npassword
									.setSelection(frm_mychangepassword_edittext_npassword
											.getText().toString().length());
							frm_mychangepassword_edittext_rpassword
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							frm_mychangepassword_edittext_rpassword
									.setSelection(frm_mychangepassword_edittext_rpassword
											.getText().toString().length());
						}
					}
				});

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@OnClick(R.id.frm_mychangepassword_button_confirm)
	public void confirm(View view) {
		// All three values are trimmed, so leading or trailing spaces are dropped silently and
		// only inner spaces reach the space check below.
		String opassword = frm_mychangepassword_edittext_opassword.getText()
				.toString().trim();
		String npassword = frm_mychangepassword_edittext_npassword.getText()
				.toString().trim();
		String rpassword = frm_mychangepassword_edittext_rpassword.getText()
				.toString().trim();
		// The old password must be non-blank, contain no Chinese characters or spaces, and be 6 to
		// 20 characters inclusive; for example "abc12" (5) fails the length check, while "abc123"
		// (6) passes.
		if (StringUtil.isBlank(opassword)) {
			Toast toast = Toast.makeText(this, "原密码不能为空！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (StringUtil.getZHCount(opassword) > 0
				|| opassword.contains(" ")) {
			Toast toast = Toast.makeText(this, "原密码不能包含中文和空格！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (opassword.length() < 6 || opassword.length() > 20) {
			Toast toast = Toast.makeText(this, "原密码长度为6-20位！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			// The new password goes through the same three checks, with emptiness judged on the
			// trimmed text.
			if (npassword == null || npassword.equalsIgnoreCase("")) {
				Toast toast = Toast.makeText(this, "新密码不能为空！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (StringUtil.getZHCount(npassword) > 0
					|| npassword.contains(" ")) {
				Toast toast = Toast.makeText(this, "新密码不能包含中文和空格！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (npassword.length() < 6 || npassword.length() > 20) {
				Toast toast = Toast.makeText(this, "新密码长度为6-20位！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// The confirmation is only checked for emptiness and length; its character content
				// is covered by the case-sensitive equals against npassword, which already passed
				// the Chinese and space checks.
				if (rpassword == null || rpassword.equalsIgnoreCase("")) {
					Toast toast = Toast
							.makeText(this, "确认密码不能为空！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else if (rpassword.length() < 6 || rpassword.length() > 20) {
					Toast toast = Toast.makeText(this, "确认密码长度为6-20位！",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					if (!npassword.equals(rpassword)) {
						Toast toast = Toast.makeText(this, "两次输入的新密码不一致！",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						// rpassword is sent as the new password; at this point it is equal to
						// npassword.
						ChangePassword(opassword, rpassword);
					}

				}

			}

		}

	}

	/**
	 * pswd is the current password and npswd the new one; Session must hold a logged-in user,
	 * since its eid and userId are read without a null check.
	 */
	public void ChangePassword(String pswd, String npswd) {
		ChangePasswordValue request = new ChangePasswordValue();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setPassword(pswd);
		request.setNewPwd(npswd);

		// The command prefix and the value object are combined by Constant.createRequestParam into
		// the POST body.
		String requestparam = Constant.createRequestParam(
				"cmd=modifypassword&param=", request);
		// The dialog is opened before queuing, and both the success and the error listener close
		// it.
		Base.getInstance().showProgressDialog(this);
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
				new Response.Listener() {

					@Override
					public void onResponse(Object response) {

						Base.getInstance().closeProgressDialog();
						// The request is a StringRequest, so the response body arrives as a String
						// and is parsed into ChangePasswordResult with Gson.
						String json = (String) response;
						ChangePasswordResult cpresult = new Gson().fromJson(
								json, new TypeToken<ChangePasswordResult>() {
								}.getType());
						if (cpresult.isSuccess()) {
							Command cmd = new Command(1);
							// The phone-number screen opens the same SucceedActivity, with state
							// code 3 instead of 1.
							cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
									+ ".SucceedActivity";
							cmd.getTransfer()._istateCode = 1;
							Operation.getInstance().sendTurnActivityCmd(
									MyChangePasswordActivity.this, cmd);
						} else {
							// On failure the server-supplied message is shown, and the user stays
							// on this screen to retry.
							Toast toast = Toast.makeText(
									MyChangePasswordActivity.this,
									cpresult.getMessage(), Toast.LENGTH_SHORT);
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
		// Queuing returns at once; the listeners above run later, when the reply or error arrives.
		Base.getInstance().getRequestQueue().add(sr);
	}
}
