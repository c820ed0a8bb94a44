/*
 * Presents date options as GeneralButton rows inside dlg_choose_data_layout, marks the current
 * choice with each row's right-hand check image, and reports a pick through OnItemChooseDate. The
 * constructor sets up the window, the content view and the header buttons. onCreate then styles
 * the rows, sets the initial checks from the date passed in, and wires the clicks. A row labelled
 * "自定义" opens a DateDialog, whose result is stored in that row's middle text. A row tap or the
 * header finish button passes the chosen text to the listener and dismisses, but only when a
 * listener is set.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.util.StringUtil;

public class ChooseDateDialog extends Dialog {
    private Context _context;
    /**
     * The value passed in; it decides which rows start checked.
     */
    private String _date = null;
    private ImageView header_img_home;
    private TextView header_tv_title;
    private LinearLayout dlg_choose_data_layout;
    private ImageView header_img_return;
    private TextView header_txt_finish;
    /**
     * May stay null; then taps and finish report nothing and the dialog stays open.
     */
    OnItemChooseDate onItemChooseDateLister;
    /**
     * Kept so the custom-date DateDialog opens with the same theme.
     */
    int _theme;

    public ChooseDateDialog(Context context, int theme, String Date) {
        super(context, theme);
        _context = context;
        _theme = theme;
        _date = Date;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        this.setContentView(R.layout.dlg_choosedate);
        // Looked up right after setContentView in the constructor, so init can attach listeners to
        // them later.
        header_img_return = (ImageView) findViewById(R.id.header_img_return);
        header_txt_finish = (TextView) findViewById(R.id.header_txt_finish);
        header_txt_finish.setText("确定");
        header_txt_finish.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        RelativeLayout header_rly_top = (RelativeLayout) findViewById(R.id.header_rly_top);
        header_rly_top.setBackgroundResource(R.drawable.body_bg_1);
        header_img_home = (ImageView) findViewById(R.id.header_img_home);
        header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        dlg_choose_data_layout = (LinearLayout) findViewById(R.id.dlg_choose_data_layout);
        header_img_home.setVisibility(View.GONE);
        header_tv_title.setText("日期");
        // 浅色的 body_bg_1 上用深色字, 同筛选框
        header_tv_title.setTextColor(_context.getResources().getColor(R.color.color_686868));
        header_txt_finish.setTextColor(_context.getResources().getColor(R.color.color_686868));
        // Every child is cast to GeneralButton, so the layout must hold only those.
        for (int i = 0; i < dlg_choose_data_layout.getChildCount(); i++) {
            GeneralButton gb = (GeneralButton) dlg_choose_data_layout.getChildAt(i);
            gb.setTxt_leftColor(Color.parseColor("#595959"));
            gb.setTxt_leftSzie(17);
            gb.setGeneralButtonHight(43, 3);
            // Odd-indexed rows get a white background, which alternates the row colours.
            if (i % 2 != 0) {
                gb.setGeneralButtonBgNull();
                gb.setGeneralButtonBg(R.color.white);
            }
            if (i < dlg_choose_data_layout.getChildCount()) {
                // With no date given, the first and last rows start checked. A date containing
                // Chinese characters checks each row whose label ends with it.
                if (_date != null && _date.length() > 0) {
                    if (StringUtil.checkChineseCharacter(_date)) {
                        if (gb.txt_left.getText().toString().trim().endsWith(_date)) {
                            gb.getImg_right().setVisibility(View.VISIBLE);
                        } else {
                            gb.getImg_right().setVisibility(View.GONE);
                        }
                    } else {
                        // For a non-empty date without Chinese characters, a row ending in "自定义"
                        // turns on the first row's check, and every other row hides its own.
                        if (gb.txt_left.getText().toString().trim().endsWith("自定义")) {
                            GeneralButton gbr = (GeneralButton) dlg_choose_data_layout.getChildAt(0);
                            gbr.getImg_right().setVisibility(View.VISIBLE);
                        } else {
                            gb.getImg_right().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (i == 0) {
                        gb.getImg_right().setVisibility(View.VISIBLE);
                    } else if (i == dlg_choose_data_layout.getChildCount() - 1) {
                        gb.getImg_right().setVisibility(View.VISIBLE);
                    } else {
                        gb.getImg_right().setVisibility(View.GONE);
                    }

                }
            }

            gb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final GeneralButton gb_result = (GeneralButton) v;
                    // The tapped row is shaded at once, even when the custom-date dialog is opened
                    // next.
                    gb_result.setGeneralButtonBg(R.color.color_c9c9c9);
                    if (!gb_result.txt_left.getText().toString().equalsIgnoreCase("自定义")) {
                        for (int i = 0; i < dlg_choose_data_layout.getChildCount(); i++) {
                            GeneralButton gb = (GeneralButton) dlg_choose_data_layout.getChildAt(i);
                            // Only rows strictly between the first and the last are unchecked
                            // here; the first and last keep their state, and the tapped row is
                            // then checked.
                            if (i > 0 && i < dlg_choose_data_layout.getChildCount() - 1) {
                                gb.getImg_right().setVisibility(View.GONE);
                            }
                        }
                        gb_result.getImg_right().setVisibility(View.VISIBLE);
                        if (onItemChooseDateLister != null) {
                            onItemChooseDateLister.onItemChooseDate(gb_result.txt_left.getText().toString());
                            dismiss();
                        }
                    } else {
                        // An empty middle text means no custom date yet, so a DateDialog is shown.
                        // Once a date is set, tapping the row reports that date instead.
                        if (gb_result.txt_mid.getText().toString().trim().equalsIgnoreCase("")) {
                            DateDialog dd = new DateDialog(_context, _theme);
                            dd.setOnItemOKDateLister(new DateDialog.OnItemOKDate() {

                                @Override
                                public void onItemOKDate(String text) {
                                    gb_result.txt_mid.setText(text);
                                    gb_result.setTxt_midColor(Color.parseColor("#AAAAAA"));
                                    gb_result.setTxt_midSzie(14);
                                    // After a date is picked, only rows ending in "自定义" keep a
                                    // visible check, with the select icon set; the dialog stays
                                    // open.
                                    for (int i = 0; i < dlg_choose_data_layout.getChildCount(); i++) {
                                        GeneralButton gbl = (GeneralButton) dlg_choose_data_layout.getChildAt(i);
                                        if (gbl.txt_left.getText().toString().trim().endsWith("自定义")) {
                                            gbl.img_right.setImageResource(R.drawable.skyline_icon_select);
                                            gbl.getImg_right().setVisibility(View.VISIBLE);
                                        } else {
                                            gbl.getImg_right().setVisibility(View.GONE);
                                        }

                                    }

                                }
                            });
                            dd.show();
                        } else {
                            if (onItemChooseDateLister != null) {
                                onItemChooseDateLister.onItemChooseDate(gb_result.txt_mid.getText().toString());
                                dismiss();
                            }
                        }
                    }
                }
            });
        }
        // 返回
        header_img_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 完成
        header_txt_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the first row with a visible check, and the break stops there. The last
                // row is treated as the custom one and reports its middle text; any other row
                // reports its label. Example: opened with an empty date, row 0 and the last row
                // are both checked, so finish reports row 0's label.
                for (int i = 0; i < dlg_choose_data_layout.getChildCount(); i++) {
                    GeneralButton gb = (GeneralButton) dlg_choose_data_layout.getChildAt(i);
                    if (gb.getImg_right().getVisibility() == View.VISIBLE) {
                        if (i == dlg_choose_data_layout.getChildCount() - 1) {
                            if (onItemChooseDateLister != null) {
                                onItemChooseDateLister.onItemChooseDate(gb.txt_mid.getText().toString());
                                dismiss();
                            }
                        } else {
                            if (onItemChooseDateLister != null) {
                                onItemChooseDateLister.onItemChooseDate(gb.txt_left.getText().toString());
                                dismiss();
                            }
                        }
                        break;
                    }
                }
            }
        });

    }

    public OnItemChooseDate getOnItemChooseDateLister() {
        return onItemChooseDateLister;
    }

    public void setOnItemChooseDateLister(OnItemChooseDate onItemChooseDateLister) {
        this.onItemChooseDateLister = onItemChooseDateLister;
    }

    /**
     * 
     * 设置接口
     */
    public interface OnItemChooseDate {
        /**
         * text is either a row label or the custom date string from a middle text.
         */
        public void onItemChooseDate(String text);
    }

}
