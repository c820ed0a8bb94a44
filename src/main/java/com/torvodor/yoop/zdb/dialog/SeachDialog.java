/*
 * A filter picker dialog. It shows either a list of up to four option labels or a phone-number
 * search field, depending on the type given to the constructor. The constructor stores its
 * arguments, and initUi inflates the layout and calls setView to fill in the labels and highlight
 * the current choice. initListener then wires the taps. Tapping an option turns its label back
 * into a numeric code through getStatus. The type and that code, as a string, go to the
 * OnItemChooseState listener and the dialog dismisses. The phone search sends the typed text
 * instead. With no listener set, taps do nothing and the dialog stays open.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;

public class SeachDialog extends Dialog {
    private Context _context;
    private RelativeLayout linlayout; //背景布局
    private LinearLayout dlg_seach_linlayout_main; //主线性布局
    private TextView dlg_seach_text_one; //弹出文本框1
    private TextView dlg_seach_text_two; //弹出文本框2
    private TextView dlg_seach_text_three; //弹出文本框3
    private TextView dlg_seach_text_four; //弹出文本框4
    private ImageView dlg_seach_image_one; //背景条目1
    private ImageView dlg_seach_image_two; //背景条目2
    private ImageView dlg_seach_image_three; //背景条目3
    private ImageView dlg_seach_image_four; //背景条目4
    private RelativeLayout frm_order_rellayout_inphone; //手机号查询页面layout
    private EditText frm_order_search_bar_txt_name; //手机号
    private Button frm_order_search_bar_right_txt; //查询按钮
    private DialogParam dlgparam;
    /**
     * Chooses what setView shows and which label table getStatus uses. It is also passed back
     * unchanged with every callback.
     */
    private int _type;
    /**
     * The currently selected code, highlighted by setView. A code that setView does not handle for
     * the type leaves every label in its default colour.
     */
    private int _choosestatus;
    /**
     * Prefills the phone field and is shown only when _type is _inPut.
     */
    private String _phone;
    private RelativeLayout dlg_seach_rellayout_four; //条目4布局

    /**
     * These four values are the accepted types. Any other type leaves the layout as inflated, and
     * every item tap returns 100 from getStatus.
     */
    private final int _payStatus = 1; //支付状态
    private final int _status = 2; //提货状态
    private final int _inPut = 3; //手机号查询
    private final int _sendType = 4;//订单配送方式
    public SeachDialog(Context context, int threamstyle, DialogParam param,
                       int type, int status, String phone) {
        super(context, threamstyle);
        dlgparam = param;
        _context = context;
        this._type = type;
        this._choosestatus = status;
        this._phone = phone;
        // initUi must run before initListener because the listeners are attached to views that
        // initUi looks up.
        initUi();
        initListener();
    }

    /*
    * 初始化UI
    * */
    private void initUi() {
        setContentView(R.layout.dlg_seach);
        linlayout = (RelativeLayout) this.findViewById(R.id.dlg_seach_linlayout);
        dlg_seach_linlayout_main = (LinearLayout) this.findViewById(R.id.dlg_seach_linlayout_main);
        frm_order_rellayout_inphone = (RelativeLayout) this.findViewById(R.id.frm_order_rellayout_inphone);
        dlg_seach_text_one = (TextView) this.findViewById(R.id.dlg_seach_text_one);
        dlg_seach_text_two = (TextView) this.findViewById(R.id.dlg_seach_text_two);
        dlg_seach_text_three = (TextView) this.findViewById(R.id.dlg_seach_text_three);
        dlg_seach_text_four = (TextView) this.findViewById(R.id.dlg_seach_text_four);
        dlg_seach_image_one = (ImageView) this.findViewById(R.id.dlg_seach_image_one);
        dlg_seach_image_two = (ImageView) this.findViewById(R.id.dlg_seach_image_two);
        dlg_seach_image_three = (ImageView) this.findViewById(R.id.dlg_seach_image_three);
        dlg_seach_image_four = (ImageView) this.findViewById(R.id.dlg_seach_image_four);
        frm_order_search_bar_txt_name = (EditText) this.findViewById(R.id.frm_order_search_bar_txt_name);
        frm_order_search_bar_right_txt = (Button) this.findViewById(R.id.frm_order_search_bar_right_txt);
        dlg_seach_rellayout_four = (RelativeLayout) this.findViewById(R.id.dlg_seach_rellayout_four);
        setView();
        Window dialogwindow = getWindow();
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        // The window fills the screen and is fully opaque.
        dialogwindow.setGravity(Gravity.FILL);
        lp.alpha = 1.0f;
        dialogwindow.setAttributes(lp);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //文本条目1
        dlg_seach_text_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text, not the item's position, decides the code, so getStatus must
                // match the labels that setView writes. The code is sent as a decimal string; for
                // example, the '已支付' item in type 1 sends "2".
                int temp = getStatus(dlg_seach_text_one.getText().toString().trim());
                if (null != onItemChooseStateLister) {
                    onItemChooseStateLister.onItemChooseState(_type, String.valueOf(temp));
                    dismiss();
                }
            }
        });
        //文本条目2
        dlg_seach_text_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = getStatus(dlg_seach_text_two.getText().toString().trim());
                if (null != onItemChooseStateLister) {
                    onItemChooseStateLister.onItemChooseState(_type, String.valueOf(temp));
                    dismiss();
                }
            }
        });
        //文本条目3
        dlg_seach_text_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = getStatus(dlg_seach_text_three.getText().toString().trim());
                if (null != onItemChooseStateLister) {
                    onItemChooseStateLister.onItemChooseState(_type, String.valueOf(temp));
                    dismiss();
                }
            }
        });
        //文本条目4
        dlg_seach_text_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = getStatus(dlg_seach_text_four.getText().toString().trim());
                if (null != onItemChooseStateLister) {
                    onItemChooseStateLister.onItemChooseState(_type, String.valueOf(temp));
                    dismiss();
                }
            }
        });
        //顾客手机号查询按钮
        frm_order_search_bar_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text, which may be empty. The keyboard is hidden through the
                // button's window token before the callback runs.
                String phone = frm_order_search_bar_txt_name.getText().toString().trim();
                if (null != onItemChooseStateLister) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    onItemChooseStateLister.onItemChooseState(_type, phone);
                    dismiss();
                }
            }
        });
        //回车按钮监听
        frm_order_search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press submits, so one press fires the
                // callback once instead of on both the down and up events.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String phone = frm_order_search_bar_txt_name.getText().toString().trim();
                    if (null != onItemChooseStateLister) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        onItemChooseStateLister.onItemChooseState(_type, phone);
                        dismiss();
                    }
                }
                // Returning false, even after submitting, lets the key event go on to the default
                // handling.
                return false;
            }
        });
    }

    /**
     * 回调接口用作回传
     */
    private OnItemChooseState onItemChooseStateLister;

    public OnItemChooseState getOnItemChooseStateLister() {
        return onItemChooseStateLister;
    }

    /**
     * Must be set before the user taps, because every handler checks it and does nothing while it
     * is null.
     */
    public void setOnItemChooseStateLister(OnItemChooseState onItemChooseStateLister) {
        this.onItemChooseStateLister = onItemChooseStateLister;
    }

    /**
     * value is either a status code from getStatus as a string or the phone text from the search
     * field. type tells which one it is.
     */
    public interface OnItemChooseState {
        void onItemChooseState(int type, String value);
    }

    /**
     * 通过文本内容获取状态值
     *
     * @param name 文本内容
     */
    private int getStatus(String name) {
        // The '全部' label maps to -1 in all three tables. 100 is returned when the label matches
        // nothing in the table for _type, which covers every label when _type is _inPut or an
        // unknown value.
        int status = 100;
        if (_type == _payStatus) {
            if (name.equals("全部")) {
                status = -1;
            } else if (name.equals("已支付")) {
                status = 2;
            } else if (name.equals("未支付")) {
                status = 0;
            } else if (name.equals("部分支付")) {
                status = 1;
            }
        } else if (_type == _status) {
            if (name.equals("全部")) {
                status = -1;
            } else if (name.equals("已提货")) {
                status = 2;
            } else if (name.equals("未提货")) {
                status = 1;
            }
        } else if (_type == _sendType) {
            if (name.equals("全部")) {
                status = -1;
            } else if (name.equals("消费者自提")) {
                status = 0;//消费者自提
            } else if (name.equals("送货上门")) {
                status = 1;
            } else if (name.equals("快递运输")) {
                status = 2;
            }
        }

        return status;
    }

    /*
   * 设置条目布局
   * */
    private void setView() {
        // A choice is highlighted by colouring its label with color_ea1c1c and showing its image.
        // The other images are set INVISIBLE, so their rows keep their space. List order is not
        // code order: for type 1 the three labelled items hold codes -1, 2 and 0, so _choosestatus
        // 0 highlights the third item.
        switch (_type) {
            case _payStatus:
                dlg_seach_linlayout_main.setVisibility(View.VISIBLE);
                frm_order_rellayout_inphone.setVisibility(View.GONE);
                dlg_seach_text_one.setText("全部");
                dlg_seach_text_two.setText("已支付");
                dlg_seach_text_three.setText("未支付");
                if (_choosestatus == -1) {
                    dlg_seach_text_one.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_one.setVisibility(View.VISIBLE);
                    dlg_seach_image_two.setVisibility(View.INVISIBLE);
                    dlg_seach_image_three.setVisibility(View.INVISIBLE);
                } else if (_choosestatus == 0) {
                    dlg_seach_text_three.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_three.setVisibility(View.VISIBLE);
                    dlg_seach_image_two.setVisibility(View.INVISIBLE);
                    dlg_seach_image_one.setVisibility(View.INVISIBLE);
                } else if (_choosestatus == 1) {

                } else if (_choosestatus == 2) {
                    dlg_seach_text_two.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_two.setVisibility(View.VISIBLE);
                    dlg_seach_image_one.setVisibility(View.INVISIBLE);
                    dlg_seach_image_three.setVisibility(View.INVISIBLE);
                }
                break;
            case _status:
                dlg_seach_linlayout_main.setVisibility(View.VISIBLE);
                frm_order_rellayout_inphone.setVisibility(View.GONE);
                dlg_seach_text_one.setText("全部");
                dlg_seach_text_two.setText("已提货");
                dlg_seach_text_three.setText("未提货");
                // For type 2 the items hold codes -1, 2 and 1, so _choosestatus 1 highlights the
                // third item ('未提货').
                if (_choosestatus == -1) {
                    dlg_seach_text_one.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_one.setVisibility(View.VISIBLE);
                    dlg_seach_image_two.setVisibility(View.INVISIBLE);
                    dlg_seach_image_three.setVisibility(View.INVISIBLE);
                } else if (_choosestatus == 1) {
                    dlg_seach_text_three.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_three.setVisibility(View.VISIBLE);
                    dlg_seach_image_two.setVisibility(View.INVISIBLE);
                    dlg_seach_image_one.setVisibility(View.INVISIBLE);

                } else if (_choosestatus == 2) {
                    dlg_seach_text_two.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_two.setVisibility(View.VISIBLE);
                    dlg_seach_image_one.setVisibility(View.INVISIBLE);
                    dlg_seach_image_three.setVisibility(View.INVISIBLE);
                }
                break;
            case _inPut:
                // Phone mode hides the option list and shows only the prefilled search field, so
                // no highlighting applies.
                dlg_seach_linlayout_main.setVisibility(View.GONE);
                frm_order_rellayout_inphone.setVisibility(View.VISIBLE);
                frm_order_search_bar_txt_name.setText(_phone);
                break;
            case _sendType:
                dlg_seach_linlayout_main.setVisibility(View.VISIBLE);
                frm_order_rellayout_inphone.setVisibility(View.GONE);
                // Only this type makes the fourth row visible. Codes -1, 0, 1 and 2 map to items
                // one to four in order; for example, _choosestatus 2 highlights '快递运输'.
                dlg_seach_rellayout_four.setVisibility(View.VISIBLE);
                dlg_seach_text_one.setText("全部");
                dlg_seach_text_two.setText("消费者自提");
                dlg_seach_text_three.setText("送货上门");
                dlg_seach_text_four.setText("快递运输");
                if (_choosestatus == -1) {
                    dlg_seach_text_one.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_one.setVisibility(View.VISIBLE);
                    dlg_seach_image_two.setVisibility(View.INVISIBLE);
                    dlg_seach_image_three.setVisibility(View.INVISIBLE);
                    dlg_seach_image_four.setVisibility(View.INVISIBLE);
                } else if (_choosestatus == 0) {
                    dlg_seach_text_two.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_one.setVisibility(View.INVISIBLE);
                    dlg_seach_image_two.setVisibility(View.VISIBLE);
                    dlg_seach_image_three.setVisibility(View.INVISIBLE);
                    dlg_seach_image_four.setVisibility(View.INVISIBLE);
                } else if (_choosestatus == 1) {
                    dlg_seach_text_three.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_one.setVisibility(View.INVISIBLE);
                    dlg_seach_image_two.setVisibility(View.INVISIBLE);
                    dlg_seach_image_three.setVisibility(View.VISIBLE);
                    dlg_seach_image_four.setVisibility(View.INVISIBLE);
                } else if (_choosestatus == 2) {
                    dlg_seach_text_four.setTextColor(_context.getResources().
                            getColor(R.color.color_ea1c1c));
                    dlg_seach_image_one.setVisibility(View.INVISIBLE);
                    dlg_seach_image_two.setVisibility(View.INVISIBLE);
                    dlg_seach_image_three.setVisibility(View.INVISIBLE);
                    dlg_seach_image_four.setVisibility(View.VISIBLE);
                }

        }
    }
}
