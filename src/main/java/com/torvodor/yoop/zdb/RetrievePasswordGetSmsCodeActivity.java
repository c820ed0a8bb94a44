/*
 * Runs the first step of a password reset, where the user enters a phone number, asks for an SMS
 * code and submits that code for a server check. Asking for a code first looks up the site for
 * that number through FileServiceUtil and saves the returned eid in the "user" preferences. Only
 * then does it ask GetsMsCodeUtil to send the SMS. That utility's onGetMsg callback starts a
 * countdown that ticks once a second, and a main-thread Handler shows it on the get-code label.
 * Submitting posts a checksmscode command, and on success it opens
 * RetrievePasswordSetPasswordActivity, carrying the phone number and eid in the Transfer.
 */
package com.torvodor.yoop.zdb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.analysis.request.CheckPhoneCodeBean;
import com.torvodor.yoop.zdb.analysis.result.BaseResult;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.model.FileServiceRequest;
import com.torvodor.yoop.zdb.model.InterfaceFileServiceResponse;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.SmsCodeUtil;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.GetsMsCodeUtil;

import framework.utils.ViewUtils;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.Timer;
import java.util.TimerTask;

public class RetrievePasswordGetSmsCodeActivity extends BaseActivity implements View.OnClickListener,GetsMsCodeUtil.onGetMsgCodeListener {

    private AutoCompleteTextView phone;
    // 验证码
    private AutoCompleteTextView code;
    //获取验证码
    private TextView tv_getcode;
    private Button button_next;
    /**
     * Seconds left before the code can be requested again. It is -1 until onGetMsg first stores a
     * value. The timer thread decrements it and the handler reads it.
     */
    private int ms = -1;
    /**
     * Created only in onGetMsg, so it stays null until an SMS has been requested. onDestroy and
     * the failed-check branch test for null before cancelling it.
     */
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Set from the site lookup in GetServiceIP and forwarded to the next screen as _waitingResId.
     * If no lookup succeeded in this instance, -1 is what gets forwarded.
     */
    private int _eid = -1;

    /**
     * Written only in GetServiceIP's success callback, where it holds the raw site-lookup
     * response.
     */
    private String _jsonStr = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_password_getcode);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so the task no longer decrements ms or posts messages to the handler
        // once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Binds the input fields by id and makes this activity the click listener for both the
     * get-code label and the next button, which onClick tells apart by view id.
     */
    private void init() {
        ViewUtils.inject(this);
        Base.getInstance().initHeadView(this, "重置密码", false, true);
        phone = (AutoCompleteTextView) findViewById(R.id.act_login_et_login_name);
        code = (AutoCompleteTextView) findViewById(R.id.act_forget_password_et_login_code);
        tv_getcode = (TextView) findViewById(R.id.frm_registeshop_imageview_getcode);
        tv_getcode.setOnClickListener(this);
        button_next = (Button) findViewById(R.id.frm_registeshop_button_next);
        button_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frm_registeshop_imageview_getcode:
                // If validation fails, a toast is shown and no request is sent.
                if (validatePhone()) {
                    phone.getText().toString();
                    // The SMS is not requested directly. GetServiceIP resolves the site first and
                    // calls getIdentCode only when the lookup succeeds.
                    GetServiceIP();
                }
                break;
            case R.id.frm_registeshop_button_next:
                if (validateData()) {
                    String phoneNo = phone.getText().toString();
                    String codeNo = code.getText().toString();
                    // 验证码验证
                    checkSmsCode(phoneNo, codeNo, SmsCodeUtil.reqtype_zhmm);
                }
                break;
        }

    }

    /**
     * Shows a progress dialog, which both the success and error listeners close. It then builds
     * the body with Constant.createRequestParam from the command prefix and the bean, and posts it
     * to the site service URL through the shared request queue.
     */
    private void checkSmsCode(String mobilePhone, String smsCode, int reqtype) {
        Base.getInstance().showProgressDialog(this);
        CheckPhoneCodeBean request = new CheckPhoneCodeBean();
        request.setMobilePhone(mobilePhone);
        request.setSmsCode(smsCode);
        request.setReqtype(reqtype);
        String cmd = "cmd=checksmscode&param=";
        String requestparam = Constant.createRequestParam(cmd, request);
        CodeUtil.dBug(TAG, requestparam);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String json) {
                        Base.getInstance().closeProgressDialog();
                        // The response must be JSON that maps onto BaseResult, and isSuccess
                        // decides which branch runs.
                        BaseResult cpresult = new Gson().fromJson(json,
                                new TypeToken<BaseResult>() {
                                }.getType());
                        if (cpresult.isSuccess()) {
                            // RetrievePasswordSetPasswordActivity reads these back from the
                            // "bundle_turn_activity_key" extra: the phone number as _title and the
                            // eid as _waitingResId.
                            Command cmd = new Command(1);
                            cmd.getTransfer()._target_activity_name =
                                    Constant.PACKAGENAME + ".RetrievePasswordSetPasswordActivity";
                            cmd.getTransfer()._title = phone.getText().toString();
                            cmd.getTransfer()._waitingResId = _eid;
                            Operation.getInstance().sendTurnActivityCmd(RetrievePasswordGetSmsCodeActivity.this, cmd);
                        } else {
                            // When the code is rejected, any running countdown is stopped and the
                            // label is restored and made clickable, so a new code can be requested
                            // at once. The toast then shows the server's message.
                            if (timer != null) {
                                timer.cancel();
                                tv_getcode.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton);
                                tv_getcode.setClickable(true);
                                tv_getcode.setText("获取验证码");
                            }
                            Toast.makeText(RetrievePasswordGetSmsCodeActivity.this, cpresult.getMessage(), Toast.LENGTH_SHORT).show();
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



    private boolean validateData() {
        return (validatePhone() && validateCode() );
    }

    /**
     * Checks the trimmed number in this order: empty, then StringUtil.isMobileNO, then shorter
     * than 11 characters. The first check that fails shows a centered toast and the method returns
     * false. A number is accepted only if it passes all three.
     */
    private boolean validatePhone() {
        boolean judge=false;
        String PN=phone.getText().toString().trim();
        if(PN==null||
                PN.equalsIgnoreCase("")){
            Toast toast=Toast.makeText(this,"新电话不能为空！",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else if (!StringUtil.isMobileNO(PN)) {
            Toast toast=Toast.makeText(this,"不是有效的手机号码",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (PN.length() < 11) {
            Toast toast=Toast.makeText(this,"手机号码位数不对",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{
            judge=true;
        }
        return judge;
    }

    // 验证验证码
    private boolean validateCode() {
        // The code is not trimmed, so input made only of spaces counts as non-empty and passes.
        boolean judge=false;
        String CODE=code.getText().toString();
        if("".equals(CODE)||CODE==null){
            Toast toast=Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{
            judge=true;
        }
        return judge;
    }

    // 获取验证码
    public void getIdentCode(String mobilePhone) {
        // 获取验证码
        GetsMsCodeUtil.getsMsCode(this, mobilePhone, SmsCodeUtil.reqtype_zhmm, this);
    }

    /**
     * 短信回调
     * @param mms
     */
    @Override
    public void onGetMsg(int mms) {
        // Stores the start value, and values of zero or less start nothing. Example: with mms =
        // 60, the first tick comes one second later and sets ms to 59, so the label shows 59 down
        // to 1. On the sixtieth tick ms reaches 0, and the handler stops the timer and restores
        // the label.
        this.ms=mms;
        if(ms>0){
            CodeUtil.dBug(TAG, "ms:" + ms);
            try {
                // The label stays blank until the first tick, one second later.
                tv_getcode.setText("");
                CodeUtil.dBug(TAG, "ms:" + ms);
                if(ms!=-1){
                    tv_getcode.setClickable(false);
                    tv_getcode.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton_bg);
                    // Cancels the previous task before replacing it, so a second request does not
                    // leave an old task still decrementing ms.
                    if(timer!=null && task!=null){
                        task.cancel();
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            ms--;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    };
                    // Creates a daemon timer that first runs after 1000 ms and then every 1000 ms.
                    // The task runs off the UI thread, so it only changes ms and posts a message
                    // instead of touching the view.
                    timer = new Timer(true);
                    timer.schedule(task, 1000, 1000);
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs on
     * the main looper where the view can be updated. Only what == 1 is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    if (ms > 0) {
                        tv_getcode.setText("重新发送("+String.valueOf(ms)+")");
                    } else {
                        // At zero the timer stops, and the original drawable, clickability and
                        // get-code text come back.
                        timer.cancel();
                        tv_getcode
                                .setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton);
                        tv_getcode.setClickable(true);
                        tv_getcode.setText("获取验证码");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Asks for the site for the trimmed number, with use type "U". On success it stores the eid
     * and then triggers the SMS request. If the lookup reports failure, the user gets a toast and
     * no SMS is requested.
     */
    private void GetServiceIP() {
        FileServiceRequest request = new FileServiceRequest();
        request.setMobileNo(phone.getText().toString().trim());
        request.setUseType("U");
        FileServiceUtil.querySiteByMobileNo(this, phone.getText().toString().trim(), request, new InterfaceFileServiceResponse() {

            @Override
            public void success(boolean isSuccess, String jsonStr) {
                if (isSuccess) {
                    _jsonStr = jsonStr;
                    // Takes the eid from the lookup response. This value goes both to preferences
                    // and to the next screen.
                    _eid = FileServiceUtil.doAfterQuerySiteByMobileno(RetrievePasswordGetSmsCodeActivity.this, jsonStr, phone.getText().toString().trim());

                    SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE); // 私有数据
                    SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
                    // Saved as a string under "eid" in the private "user" preferences.
                    // RetrievePasswordSetPasswordActivity later writes to the same key after
                    // logging in.
                    editor.putString("eid", String.valueOf(_eid));
                    editor.commit();// 提交修改
                    getIdentCode(phone.getText().toString().trim());
                } else {
                    ToastShow.showToast(RetrievePasswordGetSmsCodeActivity.this, "获取服务器地址失败!", 1000);
                }
            }

            @Override
            public void onFail(String JsonStr) {

            }
        });
    }
}
