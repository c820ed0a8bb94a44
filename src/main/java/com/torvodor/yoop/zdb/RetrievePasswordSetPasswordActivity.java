/*
 * Runs the second step of a password reset, taking the phone number and eid handed over by
 * RetrievePasswordGetSmsCodeActivity. The new password is entered twice and checked, then a
 * resetpassword command is posted. On success it logs in right away with the new password, using
 * the eid returned by the reset. A successful login sets the Session user, saves the username and
 * eid in the "user" preferences and moves on to SucceedActivity. One progress dialog object is
 * passed from the reset into doLogin, but it is already cancelled when the reset response arrives,
 * so the login request runs with no dialog showing.
 */
package com.torvodor.yoop.zdb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.analysis.request.FindPasswordByPhoneBean;
import com.torvodor.yoop.zdb.analysis.request.LoginBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.LoginResponse;
import com.torvodor.yoop.zdb.analysis.result.ResetPasswordResult;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

public class RetrievePasswordSetPasswordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 手机号码
     */
    String _phone;
    /**
     * 验证码
     */
    String _code;
    /**
     * These annotated fields are filled by ViewUtils.inject in init, which runs after
     * setContentView so the views exist in the layout.
     */
    @ViewInject(R.id.frm_set_psd)
    Button frm_set_psd;
    //手机-密码
    @ViewInject(R.id.frm_retrieve_new_psd)
    ClearEditText act_login_et_password;
    //确认新密码
    @ViewInject(R.id.frm_retrieve_new_psd_again)
    ClearEditText act_forget_password_et_login_code;
    @ViewInject(R.id.img_control_see_password)
    CheckBox img_control_see_password;
    /**
     * Comes from the previous screen's _waitingResId and is sent with the reset request. It stays
     * -1 when no Transfer arrives.
     */
    private int _eid=-1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_forget_password_set_value);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        ViewUtils.inject(this);
        Base.getInstance().initHeadView(this, "重置密码", false, true);
        frm_set_psd.setOnClickListener(this);
        // One checkbox switches both password fields between visible and masked together. After
        // each change of input type, setSelection puts the cursor back at the end of the text.
        img_control_see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    act_login_et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    act_login_et_password.setSelection(
                            act_login_et_password.getText().toString().length());
                    act_forget_password_et_login_code.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    act_forget_password_et_login_code.setSelection(
                            act_forget_password_et_login_code.getText().toString().length());
                } else {
                    act_login_et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    act_login_et_password.setSelection(act_login_et_password.getText()
                            .toString().length());
                    act_forget_password_et_login_code.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    act_forget_password_et_login_code.setSelection(act_forget_password_et_login_code.getText()
                            .toString().length());
                }
            }
        });
        // Reads the intent extras after the views are bound, so _phone and _eid are set before any
        // click can reach setNewPassword.
        getParams_2();
    }

    private void getParams_2() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // If the extras or the Transfer are missing, _phone stays null and _eid stays -1, and
            // both are still used by the reset.
            Transfer t = bundle.getParcelable("bundle_turn_activity_key");
            if(t != null) {
                _phone = t._title;
                _eid=t._waitingResId;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frm_set_psd:
                // The reset goes out only when every validatePSD check passes. The first field
                // holds the password that is sent.
                if (validatePSD()) {
                    String phone = this._phone;
                    String password = act_login_et_password.getText().toString();
                    setNewPassword(phone, password);
                }
                break;
        }
    }

    /**
     * Sends the phone number, the new password and _eid as a resetpassword command. phoneNumber is
     * copied into a final local so the anonymous listener can use it in its toast.
     */
    private void setNewPassword(String phone, String password) {
        FindPasswordByPhoneBean request = new FindPasswordByPhoneBean();
        request.setMobilePhone(phone);
        request.setNewPwd(password);
        request.setEid(_eid);
        final String phoneNumber = phone;
        String cmd = "cmd=resetpassword&param=";
        String requestparam = Constant.createRequestParam(cmd, request);

        final TempletProgressDialog _progressDialog = new TempletProgressDialog(this, R.layout.dlg_mangocity_loading2,
                R.style.FullHeightDialog);
        _progressDialog.show();
        // Only the command prefix is logged, not requestparam, so the password never reaches the
        // debug log.
        CodeUtil.dBug(TAG, cmd);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String json) {
                        ResetPasswordResult cpresult = new Gson().fromJson(json,
                                new TypeToken<ResetPasswordResult>() {
                                }.getType());
                        // The dialog is cancelled before the result is checked, so it closes on
                        // both success and failure.
                        _progressDialog.cancel();
                        if (cpresult.isSuccess()) {

                            ToastShow.showToast(RetrievePasswordSetPasswordActivity.this, phoneNumber + "关联的企业，登录密码已修改", Toast.LENGTH_SHORT);
                            // The same dialog is passed on, and doLogin's listeners cancel it
                            // again when the login answers.
                            doLogin(_progressDialog, cpresult);
                        } else {
                            Toast toast = Toast.makeText(RetrievePasswordSetPasswordActivity.this, cpresult.getMessage(), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        _progressDialog.cancel();
                        Base.getInstance().onErrorResponse("login", error);
                    }
                });
        Base.getInstance().getRequestQueue().add(sr);
    }

    /**
     * Logs in with the stored phone number and the password read again from the first field. The
     * eid comes from the reset result, not from _eid, and is turned into a string by concatenation
     * so it fits LoginBean and later preferences.
     */
    public void doLogin(final TempletProgressDialog _progressDialog, ResetPasswordResult cpresult) {

        final String loginName = this._phone;
        final String passWord = act_login_et_password.getText().toString();
        final String eid = cpresult.getEid() + "";

        LoginBean request = new LoginBean();
        request.setEid(eid);
        request.setLoginName(loginName);
        request.setPassword(passWord);
        String cmd = "cmd=login&param=";
        String requestparam = Constant.createRequestParam(cmd, request);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        _progressDialog.cancel();
                        // Called for every HTTP response. onLoginSuccess parses it and decides for
                        // itself whether the login succeeded.
                        onLoginSuccess(response,loginName,eid);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        _progressDialog.cancel();
                        Base.getInstance().onErrorResponse(TAG, error);
                    }
                });
        Base.getInstance().getRequestQueue().add(sr);
    }

    /**
     * On success, it sets the Session user and then overwrites that user's eid with the parsed
     * reset eid. Integer.valueOf cannot fail here because the string was built from a number. It
     * then saves the username and eid to the "user" preferences and navigates to SucceedActivity.
     * On failure it shows the server's message and stays on this screen.
     */
    private void onLoginSuccess(Object response,String loginName,String eid) {
        String json = (String) response;
        LoginResponse loginResponse = new Gson().fromJson(json,
                new TypeToken<LoginResponse>() {
                }.getType());
        if (loginResponse.isSuccess()) {
            Session.getInstance().setUser(loginResponse.getUser());
            Session.getInstance().getUser().setEid(Integer.valueOf(eid));
            SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE); // 私有数据
            SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
            editor.putString("username", loginName);
            editor.putString("eid", eid);
            editor.commit();// 提交修改
            CodeUtil.dBug("LoginFragment", "username:" + loginName + "--"
                    + "eid:" + eid);
            Command cmd = new Command(1);
            cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME +
                    ".SucceedActivity";
            cmd.getTransfer()._istateCode = 5;
            Operation.getInstance().sendTurnFragmentCmd(this, cmd);
        } else {
            Toast toast = Toast.makeText(RetrievePasswordSetPasswordActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Runs the checks in this order and stops at the first one that fails, with its own toast. For
     * example, "abc 12" fails the space check before the length check, "abc12" fails the length
     * check, and a blank confirmation shows the same message as a mismatch.
     */
    private boolean validatePSD() {
        boolean judge = false;

        String pswd = act_login_et_password.getText().toString();
        String v_pswd = act_forget_password_et_login_code.getText().toString();
        if (pswd == null || "".equals(pswd)) {
            Toast.makeText(RetrievePasswordSetPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return judge;
        }
        // Any nonzero StringUtil.getZHCount result rejects the password, and so does any space.
        if (StringUtil.getZHCount(pswd) > 0
                || pswd.contains(" ")) {
            Toast.makeText(RetrievePasswordSetPasswordActivity.this, "密码不能包含中文和空格", Toast.LENGTH_SHORT).show();
            return judge;
        }
        // The allowed length is 6 to 20 characters, both inclusive.
        if (pswd.length() < 6 || pswd.length() > 20) {
            Toast.makeText(RetrievePasswordSetPasswordActivity.this, "密码长度为6-20位！", Toast.LENGTH_SHORT).show();
            return judge;
        }
        if (v_pswd == null || "".equals(v_pswd)) {
            Toast.makeText(RetrievePasswordSetPasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return judge;
        }
        if (!pswd.equals(v_pswd)) {
            Toast.makeText(RetrievePasswordSetPasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return judge;
        }
        judge = true;
        return judge;
    }
}
