/*
 * Shows a full-screen guide overlay whose layout is picked by the layout id passed as type, and
 * closes it when the user taps anywhere on it. Only two layout ids are recognised.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.CodeUtil;

/**
 * 引导页面
 */
public class GuideDialog extends Dialog {
    private final String TAG = GuideDialog.class.getName();
    //要添加的布局
    private int _type = -1;

    public GuideDialog(Context context, int type) {
        // Uses the DialogFilter style, like the filter dialogs.
        super(context, R.style.DialogFilter);
        this._type = type;
        init();
    }

    private void init() {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Window size is set before the content so the guide fills the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.FILL;
            window.setAttributes(params);
            View view=null;
            // Any other type leaves view null; setOnClickListener then throws, the catch logs it
            // and the dialog stays empty.
            if (_type == R.layout.dlg_guide_homegeneralgragment) {
                view=getLayoutInflater().inflate(R.layout.dlg_guide_homegeneralgragment, null);
                setContentView(view);
            } else if (_type == R.layout.dlg_guide_homequickorderfragment) {
                view=getLayoutInflater().inflate(R.layout.dlg_guide_homequickorderfragment, null);
                setContentView(view);
            }
            // The tap listener is on the root view, so a tap anywhere on the guide closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        } catch (Exception e) {
            CodeUtil.dBug(TAG, e + "弹出框异常");
        }
    }
}
