/*
 * Shared UI and networking helpers, reached through a lazily created singleton. They set up the
 * header bar (title, return button, home button) of an activity or a fragment view, switch
 * fragments through Operation commands, and build Volley string requests for the application
 * queue. They also turn request errors into toasts and own one progress dialog. That dialog is the
 * only shared state: showProgressDialog builds it once and reuses it until closeProgressDialog
 * clears the reference, and baseHandleMessage drives both from Message.what. The activity header
 * overloads chain from resource id, to string, to explicit listeners.
 */
package com.torvodor.yoop.zdb.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.ZdbActivityManager;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.BaseDialog;
import com.torvodor.yoop.zdb.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.fragment.BaseFragment;
import com.torvodor.yoop.zdb.ui.ToastShow;

import framework.utils.volley.AuthFailureError;
import framework.utils.volley.NetworkError;
import framework.utils.volley.NetworkResponse;
import framework.utils.volley.NoConnectionError;
import framework.utils.volley.ParseError;
import framework.utils.volley.RequestQueue;
import framework.utils.volley.Response.ErrorListener;
import framework.utils.volley.Response.Listener;
import framework.utils.volley.ServerError;
import framework.utils.volley.TimeoutError;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringPostRequest;
import framework.utils.volley.toolbox.StringRequest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Stack;

/**
 * Apart from the progress dialog, methods keep no state between calls. Every caller that goes
 * through getInstance() therefore shares one _progressDialog, while a separate new Base() would
 * hold its own.
 */
public class Base {
    public String TAG = "Base";
    public static Base base = null;
    public static Base getInstance(){
        // The instance is created on the first getInstance call and returned on every later call.
        if(base == null){
            base = new Base();
        }
        return base;
    }

    /**
     * Null means no dialog is built. showProgressDialog assigns it and closeProgressDialog sets it
     * back to null.
     */
    public TempletProgressDialog _progressDialog = null;
    protected boolean _isSetListener = false;
    protected boolean _isSetWaitingHandler = false;

    /**
     * 初始化Headlayout的标题，以及返回回首页按钮是否显示，本页面的返回按钮和回首页按钮的事件为默认（finish）和（跳转到首页）
     *
     * @param activity     Activity
     * @param title_id     标题的文字资源ID
     * @param isHideReturn 返回按钮是否显示（true隐藏，false显示）
     * @param isHideHome   回首页是否显示（true隐藏，false显示）
     */
    public void initHeadView(final Activity activity, int title_id, boolean isHideReturn, boolean isHideHome) {
        if (activity == null) {
            CodeUtil.dBug(TAG, "initHeadView (activity==null):" + (activity == null));
            return;
        }

        // An unknown resource id makes getString throw Resources.NotFoundException, and nothing
        // here catches it.
        String stitle = activity.getResources().getString(title_id);
        if (stitle == null) {
            CodeUtil.dBug(TAG, "initHeadView (stitle==null):" + (stitle == null));
            return;
        }

        initHeadView(activity, stitle, isHideReturn, isHideHome);
    }

    /**
     * 初始化Headlayout的标题，以及返回回首页按钮是否显示，本页面的返回按钮和回首页按钮的事件为默认（finish）和（跳转到首页）
     *
     * @param activity     Activity
     * @param stitle       标题的文字
     * @param isHideReturn 返回按钮是否显示（true隐藏，false显示）
     * @param isHideHome   回首页是否显示（true隐藏，false显示）
     */
    public void initHeadView(final Activity activity, String stitle, boolean isHideReturn, boolean isHideHome) {
        if (activity == null || stitle == null) {
            CodeUtil.dBug(TAG, "initHeadView (activity==null):" + (activity == null) + " (stitle==null):" + (stitle == null));
            return;
        }

        // The activity overloads do not null-check findViewById. The activity's layout must
        // therefore contain header_tv_title, header_img_return and header_img_home, or a
        // NullPointerException follows.
        TextView title = (TextView) activity.findViewById(R.id.header_tv_title);
        title.setText(stitle);

        // These listeners are only handed to the six-argument overload, which installs them. They
        // match what that overload would build by default for null.
        OnClickListener leftclick = new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };

        ImageView mHeadReturn = (ImageView) activity.findViewById(R.id.header_img_return);

        // The activity overloads only ever hide these buttons and never set them VISIBLE. A button
        // hidden by an earlier call stays hidden even when a later call passes false.
        if (isHideReturn) {
            mHeadReturn.setVisibility(View.GONE);
        }

        ImageView mHeadphone = (ImageView) activity.findViewById(R.id.header_img_home);

        OnClickListener rightclick = new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, HomeActivity.class);
                activity.startActivity(intent);
            }
        };

        if (isHideHome) {
            mHeadphone.setVisibility(View.GONE);
        }

        initHeadView(activity, stitle, isHideReturn, leftclick, isHideHome, rightclick);
    }

    /**
     * 初始化Headlayout的标题，以及返回按钮和回首页按钮的事件
     *
     * @param activity     Activity
     * @param stitle       标题的文字
     * @param isHideReturn 返回按钮是否显示（true隐藏，false显示）
     * @param leftclick    返回按钮点击事件（null默认实现）
     * @param isHideHome   回首页是否显示（true隐藏，false显示）
     * @param rightclick   回首页按钮点击事件（跳转到首页）
     */
    public void initHeadView(final Activity activity, String stitle, boolean isHideReturn, OnClickListener leftclick
            , boolean isHideHome, OnClickListener rightclick) {
        if (activity == null || stitle == null) {
            CodeUtil.dBug(TAG, "initHeadView (activity==null):" + (activity == null) + " (stitle==null):" + (stitle == null));
            return;
        }
        TextView title = (TextView) activity.findViewById(R.id.header_tv_title);
        title.setText(stitle);


        // Passing null for leftclick gives the default back behaviour of finishing the activity.
        if (leftclick == null) {
            leftclick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            };
        }

        ImageView mHeadReturn = (ImageView) activity.findViewById(R.id.header_img_return);
        mHeadReturn.setOnClickListener(leftclick);

        if (isHideReturn) {
            mHeadReturn.setVisibility(View.GONE);
        }

        // The default home tap starts HomeActivity with a plain Intent carrying no flags. Whether
        // that creates a new instance depends on HomeActivity's launch mode.
        if (rightclick == null) {
            rightclick = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                }
            };
        }

        ImageView mHeadphone = (ImageView) activity.findViewById(R.id.header_img_home);
        mHeadphone.setOnClickListener(rightclick);

        if (isHideHome) {
            mHeadphone.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Headlayout的标题，以及返回按钮和回首页按钮的事件
     *
     * @param stitle       标题的文字
     * @param isHideReturn 返回按钮是否显示（true隐藏，false显示）
     * @param isHideHome   回首页是否显示（true隐藏，false显示）
     * @param cReturn      返回按钮点击事件（null默认实现）
     * @param cHome        回首页按钮点击事件（跳转到首页）
     */
    public void initHeadView(final BaseFragment fragment, View view, String stitle, boolean isHideReturn, boolean isHideHome
            , OnClickListener cReturn, OnClickListener cHome) {
        // Unlike the activity overloads, this one null-checks each header view and sets visibility
        // both ways. It also logs any exception instead of letting it propagate.
        try {
            if (fragment == null || view == null || stitle == null) {
                CodeUtil.dBug(TAG, "initHeadView (fragment==null):" + (fragment == null) + " (View==null):" + (view == null) + " (stitle==null):" + (stitle == null));
                return;
            }

            TextView mTvHeaderTitle = (TextView) view.findViewById(R.id.header_tv_title);
            if (mTvHeaderTitle != null)
                mTvHeaderTitle.setText(stitle);

            ImageView mImgHeaderReturn = (ImageView) view.findViewById(R.id.header_img_return);
            if (mImgHeaderReturn != null) {
                if (isHideReturn) {
                    mImgHeaderReturn.setVisibility(View.GONE);
                } else {
                    mImgHeaderReturn.setVisibility(View.VISIBLE);
                }
                // With a null cReturn, the button gets a listener that does nothing. Taps are
                // consumed and do not go back, unlike the activity overloads, which finish the
                // activity.
                if (cReturn == null) {
                    mImgHeaderReturn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //左上角返回无特殊处理
                        }
                    });
                } else {
                    mImgHeaderReturn.setOnClickListener(cReturn);
                }
            }

            ImageView mImgHeaderHome = (ImageView) view.findViewById(R.id.header_img_home);
            if (mImgHeaderHome != null) {
                if (isHideHome) {
                    mImgHeaderHome.setVisibility(View.GONE);
                } else {
                    mImgHeaderHome.setVisibility(View.VISIBLE);
                }
                // The default home tap casts fragment.getActivity() to HomeActivity when the tap
                // happens, so the fragment must be attached to a HomeActivity. That click runs
                // later, outside the try block around this method.
                if (cHome == null) {
                    mImgHeaderHome.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //返回首页
                            final HomeActivity act = (HomeActivity) fragment.getActivity();
                            goHome(act);
                        }
                    });
                } else {
                    mImgHeaderHome.setOnClickListener(cHome);
                }
            }
        } catch (Exception e) {
            CodeUtil.dBug(TAG, e + "初始化布局Head异常");
        }
    }

    public void goBack(HomeActivity act, String dsr) {
        try {
            // In this class, command code 0 is paired with a fragment target and code 1 with an
            // activity target (see goHome). The target is PACKAGENAME + ".fragment." + dsr, so dsr
            // "XyzFragment" becomes "<package>.fragment.XyzFragment".
            Command cmd = new Command(0);
            cmd.getTransfer()._target_fragment_name = Constant.PACKAGENAME + ".fragment." + dsr;
            // The container act_hm_main_content is set on Operation before the turn command is
            // sent, so the command is handled against that container.
            Operation.getInstance().setHandlerFragmentParam(R.id.act_hm_main_content, false);
            Operation.getInstance().sendTurnFragmentCmd(act, cmd);
        } catch (Exception e) {
            CodeUtil.dBug(TAG, e + "返回异常:" + dsr);
        }
    }

    /**
     * 返回到Home界面
     *
     * @param act
     */
    public void goHome(BaseActivity act) {
        // ZdbActivityManager is asked first. Only when its goHome() returns false is a Command(1)
        // naming HomeActivity sent through Operation.
        if (!ZdbActivityManager.getInstance().goHome()) {
            Command cmd = new Command(1);
            cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".HomeActivity";
            Operation.getInstance().sendTurnFragmentCmd(act, cmd);
        }
    }

    /**
     * Pops size − 1 fragments and removes them in one transaction, so the bottom (first-pushed)
     * fragment stays. For example, a stack of 4 gives 3 pops, while a stack of 0 or 1 pops nothing
     * and commits an empty transaction. context must be a HomeActivity for the casts to succeed.
     * The stack changes at once, but the removal happens when the transaction runs, and state loss
     * is allowed.
     */
    public void clearAllFragment(Context context) {
        FragmentManager fm = ((HomeActivity) context).getSupportFragmentManager();
        FragmentTransaction frmTranst = fm.beginTransaction();
        Stack<BaseFragment> stackfragments = ((HomeActivity) context).getStackFragments();
        int size = stackfragments.size();
        for (int i = 1; i < size; i++) {
            BaseFragment bfrm = stackfragments.pop();
            frmTranst.remove(bfrm);
        }
        frmTranst.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment from index 0 (the bottom) upward without popping any, so the stack is
     * left intact.
     */
    public void hideAllFragment(HomeActivity homeact) {
        FragmentManager fm = homeact.getSupportFragmentManager();
        FragmentTransaction frmTranst = fm.beginTransaction();
        Stack<BaseFragment> stackfragments = homeact.getStackFragments();
        int size = stackfragments.size();
        for (int i = 0; i < size; i++) {
            BaseFragment bfrm = stackfragments.get(i);
            frmTranst.hide(bfrm);
        }
        frmTranst.commitAllowingStateLoss();
    }

    /**
     * 获取请求队列
     *
     * @return
     */
    public RequestQueue getRequestQueue() {
        // The application owns this queue. The two request builders below do not add their
        // requests to it, so callers must add them.
        RequestQueue rq = TempletApplication.APPLICATION.getRequestQueue();
        return rq;
    }

    /**
     * 获取get请求
     *
     * @param url
     * @param listener
     * @param errorlistener
     * @return
     */
    public StringRequest getStringGetRequest(String url, Listener<? super String> listener, ErrorListener errorlistener) {
        // Only builds the request. Nothing is queued or sent here.
        StringRequest sr = new StringRequest(url, listener, errorlistener);
        return sr;
    }

    /**
     * 获取post请求
     *
     * @param url
     * @param params
     * @param listener
     * @param errorlistener
     * @return
     */
    public StringRequest getStringPostRequest(String url, String params, Listener<? super String> listener, ErrorListener errorlistener) {
        CodeUtil.dBug(TAG, "url:" + url + " \n: params :" + params);
        // The return type is StringRequest, so StringPostRequest is a subclass of it. params is
        // passed through as one string.
        StringPostRequest sr = new StringPostRequest(url, params, listener, errorlistener);
        return sr;
    }

    /***
     * 网络请求异常
     *
     * @param tag
     * @param error
     */

    public void onErrorResponse(String tag, VolleyError error) {
        String message = null;
        // The first instanceof that matches decides the message, so a subclass gets the text of
        // the earliest listed type it extends. Any other error falls back to getMessage(), which
        // can be null.
        if (error instanceof ServerError) {
            message = "服务器异常！";
        } else if (error instanceof ParseError) {
            message = "服务器解析错误！";
        } else if (error instanceof NetworkError) {
            message = "网络错误！";
        } else if (error instanceof NoConnectionError) {
            message = "没有网络！";
        } else if (error instanceof AuthFailureError) {
            message = "没有网络访问权限！";
        } else if (error instanceof TimeoutError) {
            message = "网络超时！";
        } else {
            message = error.getMessage();
        }
        // The toast uses the application context, so it can still show after the calling screen
        // has finished.
        ToastShow.showToast(TempletApplication.getInstance(), message, 1000);
        CodeUtil.dBug(tag, message);
        NetworkResponse netrp = error.networkResponse;
        if (netrp != null) {
            int statusCode = netrp.statusCode;
            byte[] bytes = netrp.data;
            String sstr = new String(bytes);
        }

    }

    /**
     * 展示进度条
     *
     * @param _context
     */
    public void showProgressDialog(Context _context) {
        // A load_lyt_id of -1 selects the default layout dlg_mangocity_loading2, and a null
        // loadtxt selects the default waiting text.
        showProgressDialog(_context, null, -1);
    }

    /**
     * 展示进度条
     *
     * @param _context
     * @param loadtxt
     */
    public void showProgressDialog(Context _context, String loadtxt) {
        showProgressDialog(_context, loadtxt, -1);
    }

    /**
     * 展示进度条
     *
     * @param _context
     * @param loadtxt
     * @param load_lyt_id
     */
    public void showProgressDialog(Context _context, String loadtxt, int load_lyt_id) {
        if (_context == null) {
            CodeUtil.dBug(TAG, "showProgressDialog context is null");
            return;
        }

        // The dialog is built only when none is held, so loadtxt and load_lyt_id take effect only
        // on that first call. For example, showing with "A" and then with "B" still displays "A"
        // until closeProgressDialog clears the reference. The context captured is also the one
        // from that first call.
        if (_progressDialog == null) {
            int layoutId = -1 == load_lyt_id ? R.layout.dlg_mangocity_loading2 : load_lyt_id;
            _progressDialog = new TempletProgressDialog(_context, layoutId, R.style.FullHeightDialog);
            TextView loadingTxt = (TextView) _progressDialog.findViewById(R.id.load_info_text);
            loadingTxt.setText(loadtxt == null ? "请稍后..." : loadtxt);
            // Because the dialog is not cancelable, the back key does not dismiss it. The cancel
            // listener runs only if cancel() is called from code, and it then clears the shared
            // reference.
            _progressDialog.setCancelable(false);
            _progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    closeProgressDialog();
                }
            });
            CodeUtil.dBug(TAG, "showProgressDialog new");
        }

        if (_progressDialog != null) {
            // The dialog is shown only while the host is not finishing. Any context that is not an
            // ExpandableListActivity is cast to BaseActivity, so it must be one. If the host is
            // finishing, the built dialog is still kept in _progressDialog without being shown.
            if (_context instanceof ExpandableListActivity) {
                if (_context != null && !((ExpandableListActivity) _context).isFinishing()) {
                    _progressDialog.show();
                }
            } else {
                if (_context != null && !((BaseActivity) _context).isFinishing()) {
                    _progressDialog.show();
                }
            }
        }
    }

    /**
     * 关闭进度条
     */
    public void closeProgressDialog() {
        try {
            // A dialog that is no longer showing is not dismissed again, but the reference is
            // still cleared so the next show builds a fresh one.
            if (_progressDialog != null) {
                if (_progressDialog.isShowing()) {
                    _progressDialog.dismiss();
                }
                _progressDialog = null;
                CodeUtil.dBug(TAG, "showProgressDialog close");
            }
        } catch (Exception ex) {
            // Dismissing after the window is gone can throw; the stack trace is logged and the
            // reference is cleared.
            _progressDialog = null;
            final Writer swriter = new StringWriter();
            final PrintWriter err = new PrintWriter(swriter);
            ex.printStackTrace(err);
            CodeUtil.dBug(TAG, swriter.toString());
        }
    }

    public AlertDialog.Builder alertDialog;
    public BaseDialog baseDialog;

    /**
     * 在当前界面展示温馨提示弹出框
     *
     * @param context
     * @param tip
     */
    public void showBaseDialog(Context context, String tip) {
        // A new BaseDialog is created on every call, so repeated calls stack dialogs, and a null
        // context shows nothing. How direction 4 and PORTIONS_HALF_MORE affect the dialog depends
        // on BaseDialog.
        DialogParam dlgparam = new DialogParam();
        dlgparam.direction = 4;
        dlgparam.title = "温馨提示";
        dlgparam.portions = DialogParam.PORTIONS_HALF_MORE;
        dlgparam.txt_content = tip;

        if (context != null) {
            BaseDialog basedlg = new BaseDialog(context, R.style.DialogFilter, true, dlgparam);
            if (basedlg != null) {
                basedlg.show();
            }
        }

    }

    /**
     * 统一的消息处理
     * 处理等待，无网络等等消息
     *
     * @param context
     * @param msg
     */
    public void baseHandleMessage(Context context, Message msg) {

        // The null check on context short-circuits, and then context is cast to BaseActivity, so
        // it must be one. A finishing activity or a null msg is ignored.
        if (context == null || ((BaseActivity) context).isFinishing() || msg == null) {
            CodeUtil.dBug(TAG, "(context==null):" + (context == null) + " (msg==null):" + (msg == null));
            return;
        }

        String swaiting;
        // what == 1 shows the dialog with the string whose id is in arg1. An arg1 of 0 (Message's
        // default) or -1 selects R.string.waitingLinkServer, and any other value must be a valid
        // string id. what == -1 closes the dialog, and other values do nothing.
        if (msg.what == 1) {//开始网络请求
            int waitingResId = msg.arg1;
            if (waitingResId == 0 || waitingResId == -1) {
                swaiting = context.getResources().getString(R.string.waitingLinkServer);
            } else {
                swaiting = context.getResources().getString(waitingResId);
            }
            showProgressDialog(context, swaiting);
        } else if (msg.what == -1) {//结束网络请求
            closeProgressDialog();
        }
    }
}
