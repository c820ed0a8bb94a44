/*
 * Shows a customer's mobile-mall pickup or shipping orders in an expandable list, lets the user
 * pick goods, and submits the picked goods as a delivery order. Intent extras (order list, phone,
 * showType) are read first, then showType decides which header and footer views are shown and
 * which of two adapters fills the list, and statsData writes the totals of the selected goods into
 * the footer. A phone search queries orders over RPC and, on hits, finishes this screen and
 * restarts it in showType 1 with the converted orders. The submit button checks the selection and
 * quantities, sends a create-delivery request, and opens the completion screen for a result; when
 * that screen returns, this one closes.
 */
package com.torvodor.yoop.zdb.wsc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.order.request.CreateDeliveryOrderRequest;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicOrderRequest;
import com.torvodor.micromall.proto.wsc.order.response.CreateDeliveryOrderResponse;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderResponse;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.adapter.MicPackGoodsOrderAdapter;
import com.torvodor.yoop.zdb.adapter.MicPackGoodsOrderDetailsAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.MicPackGoodsCompleteBean;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderBean;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderGoodsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WechatPackGoodsActivity extends BaseActivity {
    /**
     * Log tag, also passed to the shared error handler when an RPC response reports failure.
     */
    private final String TAG = "WechatPackGoodsActivity";
    @ViewInject(R.id.header_img_return)
    private ImageView img_return;
    @ViewInject(R.id.header_tv_title)
    private TextView header_tv_title;
    @ViewInject(R.id.header_img_home)
    private ImageView img_home;
    @ViewInject(R.id.wechatpackgoods_include_search_bar)
    private RelativeLayout wechatpackgoods_include_search_bar;
    @ViewInject(R.id.search_bar_txt_name)
    private EditText search_bar_txt_name;
    @ViewInject(R.id.search_bar_left_lyt)
    private LinearLayout search_bar_left_lyt;
    @ViewInject(R.id.search_bar_right_lyt)
    private LinearLayout search_bar_right_lyt;
    @ViewInject(R.id.wechatpackgoods_head_line)
    private ImageView wechatpackgoods_head_line;
    @ViewInject(R.id.wechatpackgoods_expandablelistview)
    private ExpandableListView wechatpackgoods_expandablelistview;
    @ViewInject(R.id.wechatpackgoods_footer_linlayout_count)
    private LinearLayout wechatpackgoods_footer_linlayout_count;
    @ViewInject(R.id.wechatpackgoods_footer_text_qty)
    private TextView wechatpackgoods_footer_text_qty;
    @ViewInject(R.id.wechatpackgoods_footer_titel_rebatevalue)
    private TextView wechatpackgoods_footer_titel_rebatevalue;
    @ViewInject(R.id.wechatpackgoods_footer_text_info)
    private TextView wechatpackgoods_footer_text_info;
    @ViewInject(R.id.wechatpackgoods_footer_line)
    private ImageView wechatpackgoods_footer_line;

    @ViewInject(R.id.wechatpackgoods_footer_cb_chooseAll)
    private CheckBox wechatpackgoods_footer_cb_chooseAll;
    @ViewInject(R.id.wechatpackgoods_footer_tv_chb_label)
    private TextView wechatpackgoods_footer_tv_chb_label;
    @ViewInject(R.id.wechatpackgoods_footer_text_totalValue)
    private TextView wechatpackgoods_footer_text_totalValue;
    @ViewInject(R.id.wechatpackgoods_footer_btn_up)
    private TextView wechatpackgoods_footer_btn_up;


    /**
     * Any result that comes back under this request code makes onActivityResult finish this
     * screen.
     */
    public static final int SEND_REQUEST = 0; //进入提货完成Activity

    /**
     * Orders with their goods lines; the select flags on these beans drive the totals and the
     * submission. It stays null when the intent has no extras, and before submitting it is
     * replaced by the list the active adapter holds.
     */
    private List<MicPackGoodsOrderBean> _list_mob;
    /**
     * Phone whose orders are shown; updated only after a search returns at least one order, and
     * forwarded to the restarted screen and to the completion screen.
     */
    private String _phone;
    /**
     * 1 selects the search-result layout with MicPackGoodsOrderAdapter, 2 hides the search bar and
     * uses MicPackGoodsOrderDetailsAdapter. A missing extra reads as 0, and then no adapter is
     * created.
     */
    private int _showType;
    private MicPackGoodsOrderAdapter moadapter;
    private MicPackGoodsOrderDetailsAdapter modateilsadapter;
    /**
     * Set on a touch-down on the select-all checkbox, so only a change the user makes by touch
     * selects or clears every item; setChecked calls from code leave it false and change nothing
     * else.
     */
    private boolean handClickAllGoods = false;

    /**
     * Rebate total of the selected goods, stored by statsData in showType 1 only.
     */
    private double _preferValue = 0.00d;
    /**
     * Guards the submit button: false for 3 seconds after a tap, so repeated taps in that window
     * send only one request.
     */
    private boolean flag = true;
    /**
     * Freight of the first order, kept by statsData when that order's sendType is 1 and passed on
     * to the completion screen.
     */
    private double _sendCharge = 0.00d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be injected before anything below touches them, and receiveData must run
        // before initUi and initData because both read _showType, _phone and _list_mob.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wsc_act_wechatpackgoods);
        ViewUtils.inject(this);
        this.receiveData();
        this.initUi();
        this.initData();
        this.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void receiveData() {
        try {
            // The cast below is unchecked; any exception here is logged and swallowed, so the
            // screen still opens with the fields left at their defaults.
            Bundle b = this.getIntent().getExtras();
            if (b != null) {
                _list_mob = (ArrayList<MicPackGoodsOrderBean>) b.getSerializable("order");
                _phone = b.getString("phone");
                _showType = b.getInt("showType");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CodeUtil.dBug(TAG, ex.toString());
        }
    }

    private void initUi() {
        // Home button and the search bar's side areas are hidden in every mode; only the phone
        // field stays usable.
        img_home.setVisibility(View.GONE);
        search_bar_left_lyt.setVisibility(View.GONE);
        search_bar_right_lyt.setVisibility(View.GONE);
        search_bar_txt_name.setHint("请输入手机号");
        header_tv_title.setText("微信提货");
        // Prefills the phone that produced the current list, so a repeat search starts from it.
        search_bar_txt_name.setText(_phone);
        // Caps input at 11 characters, and the key listener below accepts only the digits 0 to 9.
        search_bar_txt_name.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)});
        String digits = "1234567890";
        search_bar_txt_name.setKeyListener(DigitsKeyListener
                .getInstance(digits));

        // Details mode has no search or count footer; the bar, head line, count row and footer
        // line are all hidden.
        if (_showType == 2) {
            wechatpackgoods_include_search_bar.setVisibility(View.GONE);
            wechatpackgoods_head_line.setVisibility(View.GONE);
            wechatpackgoods_footer_linlayout_count.setVisibility(View.GONE);
            wechatpackgoods_footer_line.setVisibility(View.GONE);

            if (_list_mob != null && _list_mob.size() > 0) {
                //如果订单为已全部付款则不显示全选
                if (_list_mob.get(0).getPayment() == 1) {
                    wechatpackgoods_footer_cb_chooseAll.setVisibility(View.GONE);
                    wechatpackgoods_footer_tv_chb_label.setVisibility(View.GONE);
                }

                // The button label follows the first order only: sendType 0 labels it for pickup,
                // any other value for shipping.
                if (_list_mob.get(0).getSendType() == 0) {
                    wechatpackgoods_footer_btn_up.setText("提货");
                } else {
                    wechatpackgoods_footer_btn_up.setText("发货");
                }
            }
        }
        // Moves the cursor to the end of the prefilled number.
        search_bar_txt_name.setSelection(search_bar_txt_name.length());
    }

    private void initData() {
        // Both branches hand the footer views to the adapter and then expand every group so all
        // goods lines show at once; a showType other than 1 or 2 leaves the list empty.
        if (_showType == 1) {
            moadapter = new MicPackGoodsOrderAdapter(this, _list_mob, wechatpackgoods_footer_text_totalValue, wechatpackgoods_footer_text_qty, wechatpackgoods_footer_titel_rebatevalue, wechatpackgoods_footer_cb_chooseAll, wechatpackgoods_footer_text_info);
            wechatpackgoods_expandablelistview.setAdapter(moadapter);
            int size = moadapter.getGroupCount();
            for (int i = 0; i < size; i++) {
                wechatpackgoods_expandablelistview.expandGroup(i);
            }
        } else if (_showType == 2) {
            modateilsadapter = new MicPackGoodsOrderDetailsAdapter(this, _list_mob, wechatpackgoods_footer_text_totalValue, wechatpackgoods_footer_text_qty, wechatpackgoods_footer_titel_rebatevalue, wechatpackgoods_footer_cb_chooseAll, wechatpackgoods_footer_text_info, _phone);
            wechatpackgoods_expandablelistview.setAdapter(modateilsadapter);
            int size = modateilsadapter.getGroupCount();
            for (int i = 0; i < size; i++) {
                wechatpackgoods_expandablelistview.expandGroup(i);
            }
        }
        // Fills the footer from the selections the list arrived with; search results arrive fully
        // selected.
        statsData();
    }

    private void initListener() {

        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return only closes this screen; nothing is sent.
                WechatPackGoodsActivity.this.finish();
            }
        });

        wechatpackgoods_footer_cb_chooseAll
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Applies select-all only when the change follows a touch, then clears the
                        // flag so the next change from code is ignored again.
                        if (handClickAllGoods) {
                            WechatPackGoodsActivity.this.cheakAll(isChecked);
                        }
                        handClickAllGoods = false;
                    }
                });
        wechatpackgoods_footer_cb_chooseAll
                .setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touch-down marks the change as user-made; returning false lets the
                        // checkbox still toggle and fire the change listener.
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                WechatPackGoodsActivity.this.handClickAllGoods = true;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        return false;
                    }
                });

        search_bar_txt_name
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        boolean handled = false;
                        // Only the keyboard's search action triggers a query; any other action is
                        // left to the default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            String name = search_bar_txt_name.getText()
                                    .toString().trim();
                            // Empty input is ignored without a message; an entry of, say, 10
                            // digits shows the 11-digit toast, and only an 11-character entry is
                            // searched.
                            if (!"".equals(name)) {
                                if (name.length() != 11) {
                                    ToastShow.showToast(
                                            WechatPackGoodsActivity.this,
                                            "手机号码必须11位!", 1000);
                                } else {
                                    name = WechatPackGoodsActivity.this
                                            .removeAllSpace(name);
                                    WechatPackGoodsActivity.this
                                            .sendSeachYoopRPCRequest(name);
                                }
                            }
                            // The search action is reported as handled even when input is
                            // rejected, so the keyboard does not run its own default for it.
                            handled = true;
                        }
                        return handled;
                    }
                });

        wechatpackgoods_footer_btn_up
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The first tap clears the flag and posts its reset 3000 ms later on this
                        // thread's looper; taps in between fall through and do nothing.
                        if (flag) {
                            flag = false;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    flag = true;
                                }
                            }, 3000);
                            createDeliveryOrder();
                        }
                    }
                });
    }

    private void updateItems() {
        // Refreshes whichever adapter the mode uses and recomputes the footer; with no list or no
        // adapter it does nothing.
        if (_list_mob != null) {
            if (_showType == 1) {
                if (moadapter != null) {
                    moadapter.notifyDataSetChanged();
                    statsData();
                }
            } else if (_showType == 2) {
                if (modateilsadapter != null) {
                    modateilsadapter.notifyDataSetChanged();
                    statsData();
                }
            }
        }
    }

    private void cheakAll(boolean check) {
        // Sets the flag on every order and every goods line, then hands the list back to the
        // adapter before refreshing; an empty list changes nothing.
        if (_list_mob.size() > 0) {
            for (int i = 0; i < _list_mob.size(); i++) {
                MicPackGoodsOrderBean mob = _list_mob.get(i);
                mob.setSelect(check);
                for (int j = 0; j < mob.getGoodsitem().size(); j++) {
                    MicPackGoodsOrderGoodsBean mogb = (MicPackGoodsOrderGoodsBean) mob.getGoodsitem().get(j);
                    mogb.setSelect(check);
                }
            }
            if (_showType == 1) {
                moadapter.setList(_list_mob);
                updateItems();
            } else if (_showType == 2) {
                modateilsadapter.setList(_list_mob);
                updateItems();
            }
        }
    }

    private void statsData() {
        // Counts selected goods lines, not units. Each selected line adds its payPrice once to the
        // order total, its preferValue times bulkQty to the rebate, and its payPrice to the paid
        // sum when its order has payment 1.
        if (_list_mob.size() > 0) {
            int countqty = 0;
            double preferValue = 0.00d;
            double totalorder = 0.00d;
            double paidvalue = 0.00d;
            for (int i = 0; i < _list_mob.size(); i++) {
                MicPackGoodsOrderBean mob = _list_mob.get(i);
                for (int j = 0; j < mob.getGoodsitem().size(); j++) {
                    MicPackGoodsOrderGoodsBean mogb = (MicPackGoodsOrderGoodsBean) mob.getGoodsitem().get(j);
                    if (mogb.isSelect()) {
                        countqty++;
                        totalorder += mogb.getPayPrice();
                        preferValue += mogb.getPreferValue()
                                * mogb.getBulkQty();
                        if (mob.getPayment() == 1) {
                            paidvalue += mogb.getPayPrice();
                        }
                    }
                }
            }
            // Owed amount is total minus paid. Example: selected lines of 10.00 and 5.00 in a paid
            // order plus 3.00 in an unpaid one give total 18.00, paid 15.00, owed 3.00.
            double totalvlue = totalorder - paidvalue;
            // Search-result mode shows the owed amount, the total-minus-paid breakdown, the line
            // count and the rebate.
            if (_showType == 1) {
                String payValue = "应付:" + "¥"
                        + CodeUtil.formatNum(totalvlue);
                wechatpackgoods_footer_text_totalValue.setText(payValue);
                wechatpackgoods_footer_text_info.setText("总单:" + "¥"
                        + CodeUtil.formatNum(totalorder) + "-" + "已付:" + "¥"
                        + CodeUtil.formatNum(paidvalue));
                wechatpackgoods_footer_text_qty.setText("种类数: " + countqty);
                this._preferValue = preferValue;
                wechatpackgoods_footer_titel_rebatevalue.setText("¥"
                        + CodeUtil.formatNum(preferValue));
            } else if (_showType == 2) {
                String charge = "";
                if (_list_mob != null && _list_mob.size() > 0) {
                    if (_list_mob.get(0).getSendType() == 1) {
                        charge = "运费:" + "¥"
                                + CodeUtil.formatNum(_list_mob.get(0).getSendCharge());
                        _sendCharge = _list_mob.get(0).getSendCharge();
                    }
                }
                String payValue = "商品金额:" + "¥"
                        + CodeUtil.formatNum(totalvlue);
                wechatpackgoods_footer_text_totalValue.setText(payValue);
                wechatpackgoods_footer_text_info.setText("种类数: " + countqty + "   " + charge);
            }
        }
    }

    /**
     * 发送搜索提货单请求
     *
     * @param strphone 手机号码
     */
    public void sendSeachYoopRPCRequest(String strphone) {
        // Final copy so the callback can store the searched number.
        final String phone = strphone;
        QueryMicOrderRequest request = new QueryMicOrderRequest();
        // The query carries the session user's eid and userId along with the phone.
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());
        request.setMobilePhone(phone);

        RPCEngine.getInstance().sendRPCRequest(this, request,
                new RPCEngine.YoopResponseListener() {

                    @Override
                    public void onResponse(YoopResponse response) {
                        QueryMicOrderResponse queryMicOrderResponse = (QueryMicOrderResponse) response;
                        // The phone is stored only when the query succeeds with at least one
                        // order, so the restarted screen receives the number that produced its
                        // list.
                        if (queryMicOrderResponse.isSuccess()
                                && queryMicOrderResponse.getRows().size() > 0) {
                            _phone = phone;
                        }
                        WechatPackGoodsActivity.this
                                .onSeachYoopResponse(queryMicOrderResponse);
                    }
                }, ShopRemoteService.instance().getWscServiceUrl());
    }

    /**
     * 搜索提货单的返回
     */
    public void onSeachYoopResponse(QueryMicOrderResponse response) {
        // Converts each returned order and its goods into beans, marking every order and goods
        // line selected, so the new screen opens with everything chosen.
        if (response.isSuccess()) {
            List<QueryMicOrderResponse.MicOrderDTO> list_mod = response.getRows();
            if (list_mod.size() > 0) {
                List<MicPackGoodsOrderBean> orderitem = new ArrayList<MicPackGoodsOrderBean>();
                for (int i = 0; i < list_mod.size(); i++) {
                    MicPackGoodsOrderBean mob = new MicPackGoodsOrderBean();
                    mob.setSheetId(list_mod.get(i).getSheetId());
                    mob.setEidtDate(list_mod.get(i).getEditDate());
                    mob.setPayment(list_mod.get(i).getPayment());
                    mob.setVenderId(list_mod.get(i).getVenderId());
                    mob.setVenderName(list_mod.get(i).getVenderName());

                    List<MicPackGoodsOrderGoodsBean> goodsitem = new ArrayList<MicPackGoodsOrderGoodsBean>();
                    for (int j = 0; j < list_mod.get(i).getGoodsItems().size(); j++) {
                        MicPackGoodsOrderGoodsBean mogb = new MicPackGoodsOrderGoodsBean();
                        mogb.setGoodsId(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems().get(j))
                                .getGoodsId());
                        mogb.setGoodsName(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems().get(j))
                                .getGoodsName());
                        mogb.setPayPrice(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems().get(j))
                                .getPayPrice());
                        mogb.setPromPrice(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems()
                                .get(j)).getPromPrice());
                        mogb.setBulkSpec(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems().get(j))
                                .getBulkSpec());
                        mogb.setBulkUnit(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems().get(j))
                                .getBulkUnit());
                        mogb.setBulkQty(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems().get(j))
                                .getBulkQty());
                        // The server's rebateValue becomes the bean's preferValue, which statsData
                        // multiplies by bulkQty.
                        mogb.setPreferValue(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems()
                                .get(j)).getRebateValue());
                        mogb.setRemainQty(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems().get(j))
                                .getRemainQty());
                        mogb.setBuyLimitQty(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems()
                                .get(j)).getBuyLimitQty());
                        mogb.setPicUrl(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems().get(j))
                                .getPicUrl());
                        mogb.setPicVersion(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems()
                                .get(j)).getPicVersion());
                        mogb.setRefSheetId(((QueryMicOrderResponse.MicOrderGoodsDTO) list_mod.get(i).getGoodsItems()
                                .get(j)).getRefSheetId());
                        mogb.setSelect(true);
                        goodsitem.add(mogb);
                    }
                    mob.setGoodsitem(goodsitem);
                    mob.setSelect(true);
                    orderitem.add(mob);
                }
                // Closes this screen and starts a fresh copy in showType 1 with the converted
                // orders, so the whole screen is rebuilt for the new list instead of refreshed in
                // place.
                this.finish();
                Intent intent = new Intent(this, WechatPackGoodsActivity.class);
                Bundle bundle = new Bundle();
                // Passes the number whose orders were just found.
                bundle.putString("phone", _phone);
                bundle.putInt("showType", 1);
                bundle.putSerializable("order", (Serializable) orderitem);
                intent.putExtras(bundle);
                this.startActivity(intent);
            } else {
                // A successful query with no orders only shows a toast; the current list stays.
                ToastShow.showToast(this, "此手机号码无提货数据!", 1000);
            }
        } else {
            // A failed query is reported through the shared error handler with the server message.
            Base.getInstance().onErrorResponse(TAG,
                    new VolleyError(response.getMessage()));
        }
    }

    private void createDeliveryOrder() {
        // Takes the active adapter's list so the checks and the request use what the adapter
        // currently holds.
        if (_showType == 1) {
            _list_mob = moadapter.getList();
        } else if (_showType == 2) {
            _list_mob = modateilsadapter.getList();
        }
        // With nothing selected, a toast worded for pickup or shipping is shown; in details mode
        // the wording follows the first order's sendType, and an empty list shows nothing.
        if (!checkDeliveryOrderChoose()) {
            if (_showType == 1) {
                ToastShow.showToast(this, "您未选择任何提货商品,不能进行提货!", 2000);
            } else if (_showType == 2 && _list_mob != null && _list_mob.size() > 0) {
                if (_list_mob.get(0).getSendType() == 0) {
                    ToastShow.showToast(this, "您未选择任何提货商品,不能进行提货!", 2000);
                } else {
                    ToastShow.showToast(this, "您未选择任何提货商品,不能进行发货!", 2000);
                }
            }
        } else {
            // checkDeliveryOrderQty returns the literal "success" when every selected line has a
            // quantity, otherwise the message to show; only "success" leads to the request.
            String info = checkDeliveryOrderQty();
            if (!info.equals("success")) {
                ToastShow.showToast(this, info, 2000);
            } else {
                submitDeliveryOrder();
            }
        }
    }

    private boolean checkDeliveryOrderChoose() {
        boolean result = false;
        // Returns true at the first selected goods line; an empty list or no selection gives
        // false.
        if (_list_mob.size() > 0) {
            for (int i = 0; i < _list_mob.size(); i++) {
                MicPackGoodsOrderBean mob = _list_mob.get(i);
                for (int j = 0; j < mob.getGoodsitem().size(); j++) {
                    MicPackGoodsOrderGoodsBean mogb = (MicPackGoodsOrderGoodsBean) mob.getGoodsitem().get(j);
                    if (mogb.isSelect()) {
                        result = true;
                        return result;
                    }
                }
            }
        }
        return result;
    }

    private String checkDeliveryOrderQty() {
        String result = "success";
        // Stops at the first selected line whose bulkQty is 0 and returns a message naming it,
        // worded for pickup or shipping like the selection check. In a showType other than 1 or 2
        // such a line is passed over.
        for (int i = 0; i < _list_mob.size(); i++) {
            MicPackGoodsOrderBean mob = _list_mob.get(i);
            for (int j = 0; j < mob.getGoodsitem().size(); j++) {
                MicPackGoodsOrderGoodsBean mogb = (MicPackGoodsOrderGoodsBean) mob.getGoodsitem().get(j);
                if (mogb.isSelect()) {
                    if (mogb.getBulkQty() == 0) {
                        if (_showType == 1) {
                            result = "您选择了:" + mogb.getGoodsName()
                                    + ",但提货数量为0,不能进行提货!";
                            return result;
                        } else if (_showType == 2 && _list_mob != null && _list_mob.size() > 0) {
                            if (_list_mob.get(0).getSendType() == 0) {
                                result = "您选择了:" + mogb.getGoodsName()
                                        + ",但提货数量为0,不能进行提货!";
                                return result;
                            } else {
                                result = "您选择了:" + mogb.getGoodsName()
                                        + ",但提货数量为0,不能进行发货!";
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private void submitDeliveryOrder() {
        // The request carries the session user's eid and userId.
        CreateDeliveryOrderRequest request = new CreateDeliveryOrderRequest();
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());

        List<CreateDeliveryOrderRequest.DeliverOrderDTO> list_dod = new ArrayList<CreateDeliveryOrderRequest.DeliverOrderDTO>();
        // One entry per order that has at least one selected line; orders with nothing selected
        // are left out. Example: order A with 2 of 3 lines selected and order B with none give one
        // entry holding A's 2 lines.
        for (int i = 0; i < _list_mob.size(); i++) {
            MicPackGoodsOrderBean mob = _list_mob.get(i);
            CreateDeliveryOrderRequest.DeliverOrderDTO dod = new CreateDeliveryOrderRequest.DeliverOrderDTO();
            dod.setSheetId(mob.getSheetId());
            dod.setVenderId(mob.getVenderId());
            List<CreateDeliveryOrderRequest.DeliverOrderGoodsDTO> list_dogd = new ArrayList<CreateDeliveryOrderRequest.DeliverOrderGoodsDTO>();
            boolean isselect = false;
            for (int j = 0; j < mob.getGoodsitem().size(); j++) {
                MicPackGoodsOrderGoodsBean mogb = (MicPackGoodsOrderGoodsBean) mob.getGoodsitem().get(j);
                if (mogb.isSelect()) {
                    // Each selected line sends its refSheetId, goodsId and bulkQty.
                    CreateDeliveryOrderRequest.DeliverOrderGoodsDTO dogd = new CreateDeliveryOrderRequest.DeliverOrderGoodsDTO();
                    dogd.setRefSheetId(mogb.getRefSheetId());
                    dogd.setGoodsId(mogb.getGoodsId());
                    dogd.setBulkQty(mogb.getBulkQty());
                    list_dogd.add(dogd);
                    isselect = true;
                }
            }
            if (isselect) {
                dod.setGoodsItems(list_dogd);
                list_dod.add(dod);
            }
        }
        request.setOrderItems(list_dod);

        RPCEngine.getInstance().sendRPCRequest(this, request,
                new RPCEngine.YoopResponseListener() {

                    @Override
                    public void onResponse(YoopResponse response) {
                        CreateDeliveryOrderResponse createDeliveryOrderResponse = (CreateDeliveryOrderResponse) response;
                        WechatPackGoodsActivity.this
                                .onCompleteYoopResponse(createDeliveryOrderResponse);
                    }
                }, ShopRemoteService.instance().getWscServiceUrl());
    }

    private void onCompleteYoopResponse(CreateDeliveryOrderResponse response) {
        // Copies each returned order into a completion bean, with the post code set empty, and
        // opens the completion screen for a result; a success with no orders does nothing.
        if (response.isSuccess()) {
            List<CreateDeliveryOrderResponse.DeliverOrderDTO> list_resdod = response.getOrderItems();
            if (list_resdod.size() > 0) {
                List<MicPackGoodsCompleteBean> list_mpc = new ArrayList<MicPackGoodsCompleteBean>();
                for (int i = 0; i < list_resdod.size(); i++) {
                    MicPackGoodsCompleteBean mpc = new MicPackGoodsCompleteBean();
                    CreateDeliveryOrderResponse.DeliverOrderDTO dod = list_resdod.get(i);
                    mpc.setSheetId(dod.getSheetId());
                    mpc.setGoodsTypes(dod.getGoodsTypes());
                    mpc.setRebateValue(dod.getRebateValue());
                    mpc.setStatus(dod.getStatus());
                    mpc.setVenderName(dod.getVenderName());
                    mpc.setVenderId(dod.getVenderId());
                    mpc.setPayStatus(dod.getPayStatus());
                    mpc.setPayValue(dod.getPayValue());
                    mpc.setSendType(dod.getSendType());
                    mpc.setContact(dod.getContact());
                    mpc.setPhone(dod.getPhone());
                    mpc.setAddress(dod.getAddress());
                    mpc.setPostCode("");
                    list_mpc.add(mpc);
                }

                Intent intent = new Intent(this, WechatPackGoodsCompleteActivity.class);
                Bundle bundle = new Bundle();
                // The completion screen receives the phone, the mode and the freight kept by
                // statsData.
                bundle.putString("phone", _phone);
                bundle.putInt("showType", _showType);
                bundle.putDouble("sendCharge", _sendCharge);
                bundle.putSerializable("list_mpc", (Serializable) list_mpc);
                intent.putExtras(bundle);
                this.startActivityForResult(intent, SEND_REQUEST);
            }
        } else {
            // A failed request is reported through the shared error handler with the server
            // message.
            Base.getInstance().onErrorResponse(TAG,
                    new VolleyError(response.getMessage()));
        }
    }

    public String removeAllSpace(String text) {
        // Removes ASCII spaces only, anywhere in the string; other whitespace stays.
        String tmpstr = text.replace(" ", "");
        return tmpstr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //activity调用因返回值自动调用
        switch (requestCode) {
            // Any result code from the completion screen, including cancel, finishes this screen
            // so the user does not land back on the submitted list.
            case SEND_REQUEST:
                this.finish();
                break;
        }
    }
}
