/*
 * A dialog for entering a quantity. It has a number field, minus and plus buttons that change the
 * number by 1, and cancel and confirm buttons. Callers use a subclass and open it with show(qty).
 * That stores qty as the baseline, puts it in the field and raises the soft keyboard. On confirm,
 * or on the keyboard's Done action, the field is parsed again: if the value equals the baseline
 * the dialog just closes, otherwise the value goes to the subclass through bckResult. Cancel hides
 * the keyboard and dismisses with no callback.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.ElementUtil;
import com.torvodor.yoop.zdb.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public abstract class  NumInputDialog extends Dialog {

    private EditText et_packQty;
    /**
     * Baseline set by show(). onConfirm compares the edited value with it to choose between
     * closing and reporting a change. It stays null until show() runs.
     */
    private Double defaultQty;
    private Context mContext;

    public NumInputDialog(Context context) {
        super(context, R.style.DialogFilter);
        mContext = context;
        Window window = getWindow();
        // The dialog spans the full screen width and takes only the height its content needs. The
        // second constructor repeats these steps with a theme chosen by the caller.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        setContentView(R.layout.frm_shoppingcart_dia_inputqty);
        // init() must follow setContentView because initUI looks up every view in this layout.
        // et_packQty is assigned there and every later method uses it.
        init();
    }

    public NumInputDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        setContentView(R.layout.frm_shoppingcart_dia_inputqty);
        init();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void init() {
        initUI();
    }

    private void initUI() {
        ImageView iv_packMinus = (ImageView) findViewById(R.id.iv_packMinus);
        iv_packMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMinusOrPlus(-1.0);
            }
        });

        //图片数量+按钮
        ImageView iv_packPlus = (ImageView) findViewById(R.id.iv_packPlus);
        iv_packPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMinusOrPlus(1.0);
            }
        });

        //内装数量输入框
        et_packQty = (EditText) findViewById(R.id.et_packQty);
        et_packQty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    onConfirm();
                }
                // Returning false leaves the Done action to the editor's default handling after
                // onConfirm has run.
                return false;
            }
        });
        CodeUtil.setEditCursorEnd(et_packQty);

        TextView btn_tv_cancel = (TextView) findViewById(R.id.btn_tv_cancel);
        btn_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancel();
            }
        });

        TextView btn_tv_confirm = (TextView) findViewById(R.id.btn_tv_confirm);
        btn_tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
            }
        });
    }

    //显示软键盘
    private void showKey() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_packQty.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_packQty, 0);
            }
        }, 200);
    }

    //点击箭头做加/减操作
    public void onMinusOrPlus(Double val) {
        Double qty = getETVal();
        // Steps by ±1 from the parsed value and ignores any step that would go below zero. For
        // example, 0.5 - 1 = -0.5 leaves the field unchanged, while 1.5 - 1 gives 0.5.
        qty = qty + val;
        if (qty < 0) {
            return;
        }
        setETVal(qty);
        CodeUtil.setEditCursorEnd(et_packQty);
    }

    //获取填写的值
    private Double getETVal() {
        String qtyStr = ElementUtil.getVal(et_packQty);
        // 0d is passed as the fallback, so the buttons and confirm start from 0 when the text is
        // not a usable number.
        Double qty = StringUtil.strToDobule(qtyStr, 0d);
        return qty;
    }

    //填写的值
    public void setETVal(Double val) {
        et_packQty.setText(CodeUtil.formatNum(val, "####.##"));
    }

    //点击回车或者确定
    private void onConfirm() {
        double changeVal = getETVal();
        // defaultQty is unboxed here, so this is a numeric comparison. After show(2.0), confirming
        // "2" closes with no callback, while "2.5" calls bckResult(2.5).
        if (defaultQty == changeVal) {
            colse();
        }else{
            // This branch does not dismiss. The dialog stays open unless bckResult closes it, for
            // example through colse().
            bckResult(changeVal);
        }
    }

    public void show(Double qty) {
        // The order matters: the baseline is stored before the field is filled, and focus and
        // showKey come before super.show(). showKey's 200 ms delay lets the window appear before
        // the keyboard is requested, and that request runs on the Timer's own thread.
        defaultQty = qty == null ? 0 : qty;
        setETVal(defaultQty);
        et_packQty.selectAll();
        et_packQty.setSelectAllOnFocus(true);
        et_packQty.requestFocus();
        showKey();
        super.show();
    }

    //关闭
    public void colse() {
        // The keyboard is hidden before dismissing because hideSoftInputFromWindow uses the window
        // token of et_packQty, which belongs to this dialog's window.
        hideSoftInput();
        this.dismiss();
    }

    //点击取消
    private void onCancel() {
        hideSoftInput();
        this.dismiss();
    }
    //隐藏软键盘
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_packQty.getWindowToken(), 0);
    }

    //完成条件后返回
    public abstract  void bckResult(Double value);
}
