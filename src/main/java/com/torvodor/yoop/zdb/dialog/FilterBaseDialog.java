/*
 * Provides an abstract base for full-width filter dialogs on the dlg_filter layout. The
 * constructor builds everything in a fixed order: it sets the content, then the window size, then
 * the title bar, then the header click handlers, then the shared list and menu containers, and
 * last the subclass's initType. Cancel dismisses the dialog, while confirm only calls the
 * subclass's ok(). Subclasses can return a result list through backResultLister.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;

import java.util.ArrayList;

/**
 * 筛选弹框基类
 */
public abstract class FilterBaseDialog extends Dialog {


    protected Context _context;

    /**
     * Package-private and filled in by initCommonUi, so subclasses in this package can use them
     * from initType onward.
     */
    ListView filter_listview;
    LinearLayout lyt_menu;
    LinearLayout lyt_ev;

    /**
     * initType runs inside this constructor, before the subclass's own field initializers and
     * constructor body have run.
     */
    public FilterBaseDialog(Context context, int whichType) {

        super(context, whichType);
        _context = context;
        setContentView(R.layout.dlg_filter);

        initWindow();
        initTitle();
        titleClickListener();
        initCommonUi();
        // Called last so the title bar and the common containers are already found when the
        // subclass sets itself up.
        initType();
    }

    /**
     * 由子类初始化
     */
    public abstract void initType();

    private ImageView header_img_home;
    private TextView header_tv_title;
    private ImageView header_img_return;
    private TextView header_txt_return;
    private TextView header_txt_finish;

    /**
     * Swaps the header's return icon for a text "cancel" label and shows the confirm text; the
     * home icon stays hidden.
     */
    private void initTitle() {

        ((RelativeLayout) findViewById(R.id.header_rly_top)).setBackgroundResource(R.drawable.body_bg_1);    //标题布局
        header_img_home = (ImageView) findViewById(R.id.header_img_home);
        header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        header_img_return = (ImageView) findViewById(R.id.header_img_return);
        header_txt_finish = (TextView) findViewById(R.id.header_txt_finish);
        header_txt_return = (TextView) findViewById(R.id.header_tv_return);

        header_img_home.setVisibility(View.GONE);
        header_tv_title.setText(R.string.filter_dialog_title);  //设置标题
        header_txt_return.setText("取消");
        header_txt_return.setVisibility(View.VISIBLE);
        header_img_return.setVisibility(View.GONE);
        header_txt_finish.setText("确定");
        header_txt_finish.setVisibility(View.VISIBLE);


    }

    /**
     * 标题事件绑定
     */
    private void titleClickListener() {

        // The null checks guard against a layout that lacks either header view.
        TextView tv_cancle = header_txt_return;
        if (tv_cancle != null) {
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        TextView tv_ok = header_txt_finish;
        if (tv_ok != null) {
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm does not dismiss here; closing the dialog after ok() is left to the
                    // subclass.
                    ok();
                }
            });
        }


    }

    /**
     * 公用控件初始化
     */
    private void initCommonUi() {
        filter_listview = (ListView) findViewById(R.id.dlg_filter_listview);
        lyt_menu = (LinearLayout) findViewById(R.id.dlg_filter_lyt_menu);
        lyt_ev = (LinearLayout) findViewById(R.id.dlg_filter_lyt_ev);
    }


    /**
     * 当点击确定的时候回调
     */
    public abstract void ok();

    /**
     * 初始化窗口
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.FILL;
        // An alpha of 1 keeps the dialog window fully opaque.
        lp.alpha = 1f;
        window.setAttributes(lp);
    }


    /**
     * 返回列表的接口
     */
    public interface BackResultLister {
        public void backResult(ArrayList<?> _alist);
    }

    /**
     * Public and may be null, so callers that deliver results must check it first.
     */
    public BackResultLister backResultLister;

    public BackResultLister getBackResultLister() {
        return backResultLister;
    }

    public void setBackResultLister(BackResultLister backResultLister) {
        this.backResultLister = backResultLister;
    }


}
