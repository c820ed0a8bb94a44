/*
 * Confirmation dialog that shows a given message with two buttons and reports the choice through
 * OnClickChooseHint. The confirm button reports 0 and the cancel button 1, after which the dialog
 * dismisses. If no listener has been set, taps on either button do nothing and the dialog stays
 * open.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;

/**
 * The listener can be set any time before a tap, since the buttons read the field only when
 * clicked.
 */
public class HintInfoChooseDillog extends Dialog {
    private final String TAG = "HintInfoChooseDillog";
    private Context _context;
    private String _text = "";
    private TextView text;
    private Button ok;
    private Button cancel;

    //选择回调接口
    private OnClickChooseHint onClickChooseHintLister;

    public HintInfoChooseDillog(Context context, String text) {
        super(context, R.style.DialogFilter);
        this._context = context;
        this._text = text;
        // initiUi must run first because it sets the content view and finds the buttons that
        // initiListener wires.
        initiUi();
        initiListener();
    }

    public void initiUi() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, height fitting the content, centred on both axes.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL;
        window.setAttributes(params);

        setContentView(R.layout.dlg_hintinfochoosedillog);
        text = (TextView) findViewById(R.id.dlg_hintinfochoosedillig_textview_text);
        ok = (Button) findViewById(R.id.dlg_hintinfochoosedillig_bt1);
        cancel = (Button) findViewById(R.id.dlg_hintinfochoosedillig_bt2);
        text.setText(_text);
    }

    public void initiListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal sits inside the null check, so without a listener the dialog cannot be
                // closed by this button.
                if (onClickChooseHintLister != null) {
                    // Cancel reports 1 to match the listener's documented values.
                    onClickChooseHintLister.onClickChooseHint(1);
                    dismiss();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChooseHintLister != null) {
                    // Confirm reports 0.
                    onClickChooseHintLister.onClickChooseHint(0);
                    dismiss();
                }
            }
        });
    }

    public interface OnClickChooseHint {
        /**
         * @param chooseType 0,确定，1，取消
         */

        public void onClickChooseHint(int chooseType);
    }

    public OnClickChooseHint getOnClickChooseHintLister() {
        return onClickChooseHintLister;
    }

    public void setOnClickChooseLister(OnClickChooseHint onClickChooseHintLister) {
        this.onClickChooseHintLister = onClickChooseHintLister;
    }
}
