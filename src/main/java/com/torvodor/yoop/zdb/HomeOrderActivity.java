/*
 * Shows one of two order lists chosen at launch by the "orderType" extra: a purchase-order list
 * driven by OrderUiutil and an OrderQueryBean, or a WeChat order list driven by WechatOrderUiutil
 * and a QueryMicOrderListRequest. Purchase filters come from the search box and a filter dialog.
 * Both paths collect their values in private fields, copy them into the request bean and then call
 * the helper's doSearch. WeChat filters come from four tab labels that open a shared list popup or
 * a phone-entry popup. Each selection updates a field, refreshes the tab text and arrow icons
 * through changeView, copies the fields into qoresult in initParam and searches again.
 */
package com.torvodor.yoop.zdb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.micromall.proto.wsc.order.request.QueryMicOrderListRequest;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderListResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.zdb.analysis.request.OrderBean;
import com.torvodor.yoop.zdb.analysis.request.OrderQueryBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.dialog.SeachDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.dialog.filterdialog.GoodAndOrderFilterDialog;
import com.torvodor.yoop.zdb.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdb.ui.ListPopupBean;
import com.torvodor.yoop.zdb.ui.ListPopupWindow;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.DateUtil;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.PayFlagUtil;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.OrderStateUtil;
import com.torvodor.yoop.zdb.util.business.OrderUiutil;
import com.torvodor.yoop.zdb.util.business.WechatOrderUiutil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomeOrderActivity extends BaseActivity implements WscOrderUpdateDataInterface {
    @ViewInject(R.id.search_bar_txt_name)
    private EditText search_bar_txt_name;
    @ViewInject(R.id.search_bar_right_img)
    private ImageView img_rfilter;
    @ViewInject(R.id.search_bar_right_txt)
    private Button search_bar_right_txt;
    @ViewInject(R.id.search_bar_left_lyt)
    private LinearLayout search_bar_left_lyt;
    @ViewInject(R.id.search_bar_img_icon)
    private ImageView search_bar_img_icon;
    @ViewInject(R.id.search_bar_right_scan)
    private TextView search_bar_right_scan;
    @ViewInject(R.id.frm_order_search_bar)
    private RelativeLayout frm_order_search_bar;
    @ViewInject(R.id.frm_order_line_one)
    private ImageView frm_order_line_one;
    @ViewInject(R.id.frm_order_text_payState)
    private TextView frm_order_text_payState;
    @ViewInject(R.id.frm_order_text_packgoodsState)
    private TextView frm_order_text_packgoodsState;
    @ViewInject(R.id.frm_order_text_customerphone)
    private TextView frm_order_text_customerphone;
    @ViewInject(R.id.frm_order_text_sendType)
    private TextView frm_order_text_sendType;
    @ViewInject(R.id.frm_order_linlayout_search)
    private LinearLayout frm_order_linlayout_search;// 微信订单搜索框
    @ViewInject(R.id.tv_title_order)
    private TextView tv_title_order;
    @ViewInject(R.id.frm_order_listview)
    private PullToRefreshListView order_listview;
    @ViewInject(R.id.frm_order_tag_bg_left)
    private ImageView frm_order_tag_bg_left;
    @ViewInject(R.id.frm_order_tag_bg_right)
    private ImageView frm_order_tag_bg_right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.header_img_home)
    private ImageView header_img_home;

    @ViewInject(R.id.frm_order_layout_bg)
    private FrameLayout frm_order_layout_bg;// 微信订单列表布局外层

    @ViewInject(R.id.tv_title_wechatorder)
    private TextView tv_title_wechatorder;
    @ViewInject(R.id.header_tv_title)
    private TextView header_tv_title;
    @ViewInject(R.id.frm_order_layout_listview)
    private LinearLayout frm_order_layout_listview;
    @ViewInject(R.id.frm_order_layout_info)
    private LinearLayout frm_order_layout_info;
    @ViewInject(R.id.header_img_return)
    private ImageView header_img_return;
    @ViewInject(R.id.item_frm_odr_lyt_hsc_img)
    private LinearLayout layout_image;
    /**
     * Shared by the pay, pickup and delivery tabs; it is recreated by initData or
     * initWechatOrderData, and initListener must run afterwards so its listeners attach to the
     * current instance.
     */
    private ListPopupWindow listPopupWindow;
    private CustomViewPopupWindow customPopup;
    /**
     * Rebuilt by each get...PopupData call just before the popup is shown, so it always holds the
     * menu of the tab last tapped.
     */
    private List<ListPopupBean> _list_lpb;
    private GoodAndOrderFilterDialog dlg_filter;

    /**
     * Created lazily by initParam and refilled on every WeChat filter change, so it always carries
     * the latest phone, pay, status and delivery values.
     */
    private QueryMicOrderListRequest qoresult;// 获取筛选条件的对象
    /**
     * Set to this activity in initListener, so other code can push updated WeChat orders into
     * updateOrderDataInterface through this static field.
     */
    public static WscOrderUpdateDataInterface _wscOrderUpdateDataInterface = null;
    private OrderUiutil ou;
    private WechatOrderUiutil wou;

    public OrderUiutil getOu() {
        return ou;
    }

    public void setOu(OrderUiutil ou) {
        this.ou = ou;
    }

    public WechatOrderUiutil getWou() {
        return wou;
    }

    public void setWou(WechatOrderUiutil wou) {
        this.wou = wou;
    }

    private final int wsc_requestcode = 2;


    /** 订单 **/
    private OrderQueryBean request = new OrderQueryBean();

    // 查询相关条件start
    private String _goodsname = "";
    /**
     * Order status code sent to the server; setState fills it with "" for all or a code from "-1"
     * to "7".
     */
    private String _state = "";
    private String _beginDt = "";
    private String _endDt = "";
    private String _venderName = "";// 供应商名称
    /**
     * -1 means no order-number filter; setOrderQueryBean writes the parsed number here, e.g. "123"
     * gives 123.
     */
    private long _sheetId = -1;// 条码订单号
    /**
     * -1 means no pay filter; setPayState replaces it only when the dialog label matches one of
     * PayFlagUtil's four texts.
     */
    private int _payFlag = -1;// 支付状态
    /**
     * Holds the five filter-dialog results under "goodsname", "orderno", "date", "state" and
     * "payState". setOrderQueryBean reads it only when it is non-empty, so clearing it makes the
     * next build reuse the current field values.
     */
    private HashMap<String, Object> querymap = new HashMap<String, Object>();

    /** 微信订单状态 **/
    // 微信订单支付状态
    private final int _payStatus = 1;
    // 微信订单交易状态
    private final int _status = 2;
    // 微信订单录入状态
    private final int _inPut = 3;
    // 微信订单配送方式
    private final int _sendType = 4;

    // 微信筛选条件start
    private final boolean _up = true;
    /**
     * _up and _down are passed to changeView as isShow: true draws the red up arrow while a menu
     * is open, false draws the red down arrow.
     */
    private final boolean _down = false;

    /**
     * Each WeChat filter starts at -1, the "全部" entry's pId, which the list popups treat as no
     * restriction.
     */
    private int _spayStatus = -1;// 支付类型
    private int _sstatus = -1;// 交易状态

    private int _sType = -1;// 配送方式

    private String _sphone = "";// 电话号码

    /**
     * 0 selects the purchase-order path and 1 the WeChat path. The back key and the header's left
     * button navigate home only while it is 0.
     */
    private int _orderType = -1;// 订单类型

    /**
     * Records which menu was opened last, using the ids 1 to 4 of the constants above. The popup
     * dismiss listener reads it to reset that tab's arrow.
     */
    private int _typeId = -1;// 当前弹出菜单类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_order);
        ViewUtils.inject(this);

        // Runs after ViewUtils.inject because every init path writes to the injected views, which
        // are null before injection.
        receiveData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so extras without "orderType" open the
     * purchase list. With no extras at all, nothing is initialised and the list stays empty.
     */
    private void receiveData() {
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // Values other than 0 and 1 only show a two-second toast, and no list is built.
                _orderType = b.getInt("orderType");
                if (_orderType == 0) {
                    initOrder();
                } else if (_orderType == 1) {
                    initWechatOrder();
                } else {
                    ToastShow.showToast(this, "获取单据类型失败", 2000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CodeUtil.dBug(TAG, e.toString());
        }
    }

    /**
     * Order matters: initData creates the popups that initListener attaches listeners to, and
     * initUi configures the search bar before the first search fills the list.
     */
    private void initOrder() {
        initUi();
        initData();
        initListener();
    }


    /**
     * Sets up purchase mode: a header titled "采购订单", the text-search button visible, the filter,
     * scan and left icons hidden, and the WeChat tab bar hidden.
     */
    public void initUi() {
        // 标题
        View.OnClickListener leftclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In WeChat mode the left header button does nothing; in purchase mode it returns
                // to HomeActivity with CLEAR_TOP, which removes activities stacked above it.
                if (_orderType == 0) {
                    Intent intent = new Intent(HomeOrderActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        };

        Base.getInstance().initHeadView(this, "采购订单", false, leftclick, true, null);
        search_bar_right_txt.setVisibility(View.VISIBLE);// 设置查询框
        img_rfilter.setVisibility(View.GONE);
        search_bar_right_scan.setVisibility(View.GONE);
        search_bar_left_lyt.setVisibility(View.GONE);
        search_bar_txt_name.setHint("请输入供应商名称");

        frm_order_search_bar.setVisibility(View.VISIBLE);
        frm_order_linlayout_search.setVisibility(View.GONE);
    }

    /**
     * setOrderQueryBean runs first so request already holds the session eid and userId and the
     * default filters (-1 and "") when OrderUiutil is built and runs its first search.
     */
    public void initData() {
        setOrderQueryBean();
        ou = new OrderUiutil(this, "querystoreorderlist", order_listview, request);
        ou.initGridList(this);
        ou.doSearch(request);
        listPopupWindow = new ListPopupWindow(this);
        customPopup = new CustomViewPopupWindow(this);
    }

    /**
     * Called from both initOrder and initWechatOrder, so it registers every listener for both
     * modes each time. It also makes this activity the static update target.
     */
    public void initListener() {
        _wscOrderUpdateDataInterface = this;
        search_bar_right_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setViewSx();
            }

        });

        // Pressing Enter in the vendor box replaces all other filters with a vendor-name-only
        // search.
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes the search run once per key press rather than on both
                // the down and up events.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Resets every purchase filter to its default, so a vendor search ignores any
                    // earlier dialog choices, for example a date range or order number.
                    clearResult();
                    // 回车执行第一步操作
                    querymap.clear();
                    // Clearing querymap first makes setOrderQueryBean skip the dialog block and
                    // build the request only from the reset fields plus this trimmed vendor name.
                    _venderName = search_bar_txt_name.getText().toString().trim();
                    setOrderQueryBean();
                    ou.doSearch(request);
                    // Clearing again keeps later setOrderQueryBean calls from reapplying old
                    // dialog values.
                    querymap.clear();

                    // Hides the soft keyboard after the search so the results list is not covered.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);


                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default Enter handling.
                return false;
            }
        });

        tv_title_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initOrderView();
            }
        });
        tv_title_wechatorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the application's stored order-query bean before switching to the WeChat
                // list.
                getSelfApplication().setOqb(null);
                initWechatOrder();
            }
        });

        // 通用列表弹出窗口
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Records the selected item's menu id before queryProcessing, so the dismiss
                // listener that fires after it resets the matching tab.
                _typeId = lpb.getTypeId();
                queryProcessing(lpb);
            }
        });

        // After a list menu closes, the tab recorded in _typeId keeps its red highlight and turns
        // its arrow back to red-down. Ids other than 1 to 4 change nothing.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (_typeId) {
                    case 1:// 支付状态
                        frm_order_text_payState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                        break;
                    case 2:// 提货状态
                        frm_order_text_packgoodsState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                        break;
                    case 3:// 顾客电话
                        frm_order_text_customerphone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                        break;
                    case 4:// 配送方式
                        frm_order_text_sendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // 自定义View window
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text) {
                // Confirming a phone number highlights the phone tab with a down arrow, stores the
                // text, copies all filters into qoresult and searches again.
                changeView(_inPut, false);
                _sphone = text;
                initParam();
                wou.doSearch();
            }
        });

        // Closing the phone popup without confirming still resets the phone tab's arrow; _sphone
        // is left unchanged.
        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeView(_inPut, false);
            }
        });

        frm_order_text_payState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //修改字体颜色
                changeView(_payStatus, _up);

                // The tab is highlighted with an up arrow first. The menu data is then rebuilt,
                // passed to the popup and marked with the current _spayStatus, and the popup is
                // shown below frm_order_line_one.
                getPayStatePopupData();
                listPopupWindow.changeData(_list_lpb);
                // setData receives the currently active value, e.g. 0 after "未支付" was picked, so
                // the popup can show the active choice.
                listPopupWindow.setData(_spayStatus, "");
                // All three list tabs and the phone popup anchor below frm_order_line_one, so the
                // menus open in the same place whichever tab is tapped.
                listPopupWindow.showAsDropDown(frm_order_line_one);
                _typeId = _payStatus;
            }
        });

        frm_order_text_packgoodsState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //修改颜色
                changeView(_status, _up);
                getStatusPopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_sstatus, "");
                listPopupWindow.showAsDropDown(frm_order_line_one);
                _typeId = _status;
            }
        });

        frm_order_text_sendType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //修改颜色
                changeView(_sendType, _up);
                getSendTypePopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_sType, "");
                listPopupWindow.showAsDropDown(frm_order_line_one);
                _typeId = _sendType;
            }
        });

        frm_order_text_customerphone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeView(_inPut, _up);
                // Pre-fills the popup with the phone filter in use, so reopening it shows the last
                // confirmed number.
                customPopup.setText(_sphone);

                //自定义view弹出窗口
                customPopup.showAsDropDown(frm_order_line_one);
                _typeId = _inPut;
            }
        });

        header_img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 打开筛选窗口
     **/
    public void setViewSx() {
        DialogParam dlgParam = new DialogParam();
        dlgParam.type = 2;
        dlgParam.ordertype = 1;
        // Dialog type 2 with ordertype 1 is the purchase-order variant. querymap is handed to it
        // along with the result callback.
        dlg_filter = new GoodAndOrderFilterDialog(this, R.style.DialogFilter, dlgParam,
                querymap, null);
        dlg_filter.setOrderResultLister(new GoodAndOrderFilterDialog.OrderResultLister() {

            @Override
            public void backResult(String goodsname, String orderno, String date,
                                   String status, String payState) {
                // 商品名称，订单单号，时间范围，订单状态，支付状态
                querymap.clear();

                // All five keys are always written, even with empty strings, because
                // setOrderQueryBean calls toString on each one and needs every value present and
                // non-null.
                querymap.put("goodsname", goodsname);
                querymap.put("orderno", orderno);
                querymap.put("date", date);
                querymap.put("state", status);
                querymap.put("payState", payState);


                // Unlike the Enter path, querymap is not cleared here, so these dialog values are
                // reapplied by any later setOrderQueryBean call until the map is cleared.
                setOrderQueryBean();
                ou.doSearch(request);

            }
        });

        // The search runs only from the backResult callback, after the user confirms the dialog.
        dlg_filter.show();
    }

    /**
     * 查询参数
     **/
    public void setOrderQueryBean() {
        // 条码订单号 Long
        // 供应商名称 String
        // 商品名称 String
        // 开始日期 String
        // 结束日期 String
        // 订单状态 String
        // 支付状态 int
        if (querymap.size() > 0) {
            // Any non-empty querymap must contain all five keys with non-null values, or the
            // toString calls throw a NullPointerException.
            String goodsname = querymap.get("goodsname").toString();// 商品名
            String orderno = querymap.get("orderno").toString();// 订单号
            String date = querymap.get("date").toString();// 时间
            String state = querymap.get("state").toString();// 状态
            String payState = querymap.get("payState").toString();

            if (goodsname.length() > 0) {
                _goodsname = goodsname;

            } else {
                _goodsname = "";
            }

            // An empty order number turns the filter off (-1). A non-empty one must pass
            // StringUtil.isInteger before it is parsed.
            if (orderno.length() > 0) {
                if (!StringUtil.isInteger(orderno)) {
                    Toast toast = Toast.makeText(this, "订单单号必须为数字", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Returning here skips the date, state, pay and request updates, so request
                    // keeps its previous values and the caller's doSearch repeats the last query.
                    // _goodsname has already been updated at this point.
                    return;
                }
                // Integer.parseInt widens into the long field, so an order number that passes the
                // check but is beyond int range throws NumberFormatException.
                _sheetId = Integer.parseInt(orderno);

            } else {
                _sheetId = -1;
            }

            String timedate = date;
            setDate(timedate);

            String statusname = state;
            setState(statusname);

            // 支付状态设置
            setPayState(payState);

        }

        // 查询类型不变化
        request.setEid(String.valueOf(Session.getInstance().getUser().getEid()));
        // This block runs on every call, whether or not querymap was read, so the session ids and
        // all seven filter fields are copied into request right before each search.
        request.setUserId(String.valueOf(Session.getInstance().getUser().getUserId()));
        request.setSheetId(_sheetId);
        request.setVenderName(_venderName);
        request.setGoodsName(_goodsname);
        request.setBeginDt(_beginDt);
        request.setEndDt(_endDt);
        request.setStatus(_state);
        request.setPayFlag(_payFlag);
    }

    /**
     * A null or empty label leaves _beginDt and _endDt unchanged. Otherwise dateRange must return
     * at least two elements, because both index 0 and index 1 are read.
     */
    public void setDate(String datetext) {
        if (null != datetext && !"".equals(datetext)) {
            String[] range = dateRange(datetext);
            _beginDt = range[0];
            _endDt = range[1];
        }
    }

    /**
     * The date filter's label as {begin, end}; ReturnOrderActivity's filter reads it the same way.
     */
    static String[] dateRange(String datetext) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // "全部" yields two empty strings, which clears the date bounds in the request.
        if (datetext.equals("全部")) {
            return new String[]{"", ""};
        } else if (datetext.equals("今日")) {
            // "今日" uses today's date for both bounds, formatted "yyyy/MM/dd", so the range covers
            // a single day.
            return new String[]{sdf.format(new Date()), sdf.format(new Date())};
        } else if (datetext.equals("本周")) {
            return new String[]{sdf.format(DateUtil.getFirstDayOfWeek()), sdf.format(DateUtil.getLastDayOfWeek())};
        } else if (datetext.equals("本月")) {
            return new String[]{sdf.format(DateUtil.getFirstdayofMonth()), sdf.format(DateUtil.getLastdayofMonth())};
        } else if (datetext.equals("本年")) {
            return new String[]{sdf.format(DateUtil.getFirstdayofYear()), sdf.format(DateUtil.getLastdayofYear())};
        } else {
            // Any other label is taken as an explicit range and split on "-": "A-B" gives {"A",
            // "B"}. A label without a hyphen gives one element, and setDate's read of index 1 then
            // throws.
            return datetext.split("-");
        }
    }

    /**
     * Maps the dialog's status label, compared case-insensitively, to a server code: "全部" becomes
     * "", and the OrderStateUtil labels become "-1" through "7". An unmatched label leaves _state
     * as it was.
     */
    public void setState(String statusname) {
        if (statusname.equalsIgnoreCase("全部")) {
            _state = "";
        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state)) {
            _state = "-1";
        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state0)) {
            _state = "0";
        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state1)) {
            _state = "1";

        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state2)) {
            _state = "2";

        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state3)) {
            _state = "3";

        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state4)) {
            _state = "4";

        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state5)) {
            _state = "5";

        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state6)) {
            _state = "6";

        } else if (statusname.equalsIgnoreCase(OrderStateUtil.state7)) {
            _state = "7";

        }
    }

    /**
     * Exact-match lookup of the four PayFlagUtil labels. For an unmatched label, including the
     * empty string, _payFlag keeps its previous value rather than resetting to -1.
     */
    private void setPayState(String payState) {
        if (payState.equals(PayFlagUtil.state_text0)) {
            _payFlag = PayFlagUtil.state0;

        } else if (payState.equals(PayFlagUtil.state_text1)) {
            _payFlag = PayFlagUtil.state1;

        } else if (payState.equals(PayFlagUtil.state_text2)) {
            _payFlag = PayFlagUtil.state2;

        } else if (payState.equals(PayFlagUtil.state_text3)) {
            _payFlag = PayFlagUtil.state3;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In purchase mode, back first starts HomeActivity with CLEAR_TOP, then the event still
        // goes on to the default handling below.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && _orderType == 0) {
            Intent intent = new Intent(HomeOrderActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        return super.onKeyDown(keyCode, event);
    }

    // 清除查询结果
    public void clearResult() {

        // 查询相关条件

        _goodsname = "";

        // Restores the same defaults the fields start with: empty strings for text filters and -1
        // for the numeric ones.
        _state = "";
        _beginDt = "";
        _endDt = "";
        _venderName = "";// 供应商名称
        _sheetId = -1;// 条码订单号
        _payFlag = -1;// 支付状态

    }

    /**
     * 微信订单
     **/
    private void initWechatOrder() {
        // initParam must run before initWechatOrderData, so qoresult is non-null and already
        // filled when it is passed to WechatOrderUiutil. initListener runs last to bind listeners
        // to the popups created there.
        initWechatOrderView();
        initParam();
        initWechatOrderData();
        initListener();
    }

    private void initWechatOrderView() {
        header_tv_title.setText("微信订单");
        header_img_home.setVisibility(View.GONE);
        frm_order_search_bar.setVisibility(View.GONE);
        frm_order_linlayout_search.setVisibility(View.VISIBLE);
        tv_title_wechatorder.setTextColor(getResources().getColor(R.color.color_ea1c1c));
        tv_title_order.setTextColor(getResources().getColor(R.color.color_black_222222));
        frm_order_tag_bg_left.setVisibility(View.INVISIBLE);
        frm_order_tag_bg_right.setVisibility(View.VISIBLE);

    }

    private void initWechatOrderData() {

        // Builds the WeChat list helper on the shared order_listview and runs its first search
        // with the current filters.
        wou = new WechatOrderUiutil(this, order_listview, qoresult);
        wou.initList();
        wou.doSearch();

        // Fresh popup instances replace any left from purchase mode. Their listeners are attached
        // only by the initListener call that follows in initWechatOrder.
        listPopupWindow = new ListPopupWindow(this);

        customPopup = new CustomViewPopupWindow(this);
    }

    private void initWechatOrderListener() {

    }

    /**
     * Switches the tab highlight back to purchase orders and reloads that list with the existing
     * request, so earlier purchase filters still apply.
     */
    private void initOrderView() {
        frm_order_search_bar.setVisibility(View.VISIBLE);
        frm_order_linlayout_search.setVisibility(View.GONE);

        tv_title_wechatorder.setTextColor(getResources().getColor(R.color.color_black_222222));
        tv_title_order.setTextColor(getResources().getColor(R.color.color_ea1c1c));
        frm_order_tag_bg_left.setVisibility(View.VISIBLE);
        frm_order_tag_bg_right.setVisibility(View.INVISIBLE);

        // ou is null when the activity was opened in WeChat mode, so it is created here on the
        // first switch to purchase orders.
        if (ou == null) {
            ou = new OrderUiutil(this, "querystoreorderlist", order_listview, request);
        }
        ou.initGridList(this);
        ou.doSearch(request);
    }

    /**
     * Opens a SeachDialog anchored at the bottom of frm_order_line_one for one WeChat filter type
     * (1 pay, 2 pickup, 3 phone, 4 delivery), preselecting choosestatus or phone. The chosen value
     * then goes through the same update-and-search steps as queryProcessing.
     */
    private void doStateSeach(int type, int choosestatus, String phone) {
        DialogParam dlgParam = new DialogParam();
        dlgParam.direction = 5;
        dlgParam.y = frm_order_line_one.getBottom();
        SeachDialog sd = new SeachDialog(this, R.style.DialogListView, dlgParam, type, choosestatus, phone);
        sd.setOnItemChooseStateLister(new SeachDialog.OnItemChooseState() {
            @Override
            public void onItemChooseState(int type, String text) {
                // 支付状态和交易状态要求text非空
                if ((type == 1 || type == 2) ? (text != null && !text.equals("")) : (text != null)) {
                    changeView(type, false);
                    switch (type) {
                        case 1:// 支付状态
                            // Integer.valueOf throws NumberFormatException for non-numeric text. A
                            // numeric value with no label keeps the numeric string as the tab
                            // text, e.g. 7 shows "7".
                            _spayStatus = Integer.valueOf(text);
                            if (_spayStatus == -1) {
                                text = "支付状态";
                            } else if (_spayStatus == 0) {
                                text = "未支付";
                            } else if (_spayStatus == 1) {
                                text = "部分支付";
                            } else if (_spayStatus == 2) {
                                text = "已支付";
                            }
                            // text has already been replaced by a tab label or left numeric, so
                            // this check passes for every code handled above.
                            if (!("全部".equals(text))) {
                                frm_order_text_payState.setText(text);
                            }
                            break;
                        case 2:// 交易状态
                            _sstatus = Integer.valueOf(text);

                            if (_sstatus == -1) {
                                text = "提货状态";
                            } else if (_sstatus == 1) {
                                text = "未提货";
                            } else if (_sstatus == 2) {
                                text = "已提货";
                            } else if (_sstatus == 4) {
                                text = "未发货";
                            } else if (_sstatus == 5) {
                                text = "已发货";
                            } else if (_sstatus == 6) {
                                text = "已收货";
                            }
                            if (!("全部".equals(text))) {
                                frm_order_text_packgoodsState.setText(text);
                            }

                            break;
                        case 3:// 电话
                            // A phone choice only stores the number; the phone tab's text is not
                            // changed.
                            _sphone = text;
                            break;
                        case 4:// 配送方式
                            _sType = Integer.valueOf(text);
                            if (_sType == -1) {
                                text = "配送";
                            } else if (_sType == 0) {
                                text = "自提";
                            } else if (_sType == 1) {
                                text = "送货";
                            } else if (_sType == 2) {
                                text = "快递";
                            }

                            if (!("全部".equals(text))) {
                                frm_order_text_sendType.setText(text);
                            }
                            break;
                        default:
                            break;
                    }
                    //查询
                    initParam();
                    wou.doSearch();
                }
            }
        });
        sd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the arrow for types 1 to 3 when the dialog closes. Type 4 falls to
                // default, so its arrow is not reset here.
                switch (type) {
                    case 1:// 支付状态
                        frm_order_text_payState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                        break;
                    case 2:// 提货状态
                        frm_order_text_packgoodsState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                        break;
                    case 3:// 顾客电话
                        frm_order_text_customerphone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        sd.show();

    }

    /**
     * @param type   选择的菜单,1:支付状态,2:交易状态,3:录入,4:配送方式
     * @param isShow 是否打开菜单
     */
    private void changeView(int type, boolean isShow) {
        // Applies the tab style: the chosen tab gets red text and an up arrow if isShow is true,
        // otherwise a red down arrow. The other three tabs get grey 555555 text and the plain down
        // arrow. Unknown types change nothing.
        switch (type) {
            case 1:// 支付状态
                frm_order_text_payState.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                frm_order_text_packgoodsState.setTextColor(getResources().getColor(R.color.color_555555));
                frm_order_text_customerphone.setTextColor(getResources().getColor(R.color.color_555555));
                frm_order_text_sendType.setTextColor(getResources().getColor(R.color.color_555555));
                if (isShow) {
                    frm_order_text_payState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_up_ico, 0);
                } else {
                    frm_order_text_payState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                }
                frm_order_text_packgoodsState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                frm_order_text_customerphone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                frm_order_text_sendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                break;
            case 2:// 交易状态
                frm_order_text_packgoodsState.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                frm_order_text_payState.setTextColor(getResources().getColor(R.color.color_555555));
                frm_order_text_customerphone.setTextColor(getResources().getColor(R.color.color_555555));
                frm_order_text_sendType.setTextColor(getResources().getColor(R.color.color_555555));
                if (isShow) {
                    frm_order_text_packgoodsState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_up_ico, 0);
                } else {
                    frm_order_text_packgoodsState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                }
                frm_order_text_payState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                frm_order_text_customerphone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                frm_order_text_sendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                break;
            case 3:// 电话
                frm_order_text_customerphone.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                frm_order_text_payState.setTextColor(getResources().getColor(R.color.color_555555));
                frm_order_text_packgoodsState.setTextColor(getResources().getColor(R.color.color_555555));
                frm_order_text_sendType.setTextColor(getResources().getColor(R.color.color_555555));
                if (isShow) {
                    frm_order_text_customerphone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_up_ico, 0);
                } else {
                    frm_order_text_customerphone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                }
                frm_order_text_payState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                frm_order_text_packgoodsState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                frm_order_text_sendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                break;
            case 4:// 配送方式
                frm_order_text_sendType.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                frm_order_text_packgoodsState.setTextColor(getResources().getColor(R.color.color_555555));
                frm_order_text_payState.setTextColor(getResources().getColor(R.color.color_555555));
                frm_order_text_customerphone.setTextColor(getResources().getColor(R.color.color_555555));
                if (isShow) {
                    frm_order_text_sendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_up_ico, 0);
                } else {
                    frm_order_text_sendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_red_down_ico, 0);
                }
                frm_order_text_payState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                frm_order_text_customerphone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                frm_order_text_packgoodsState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wsc_wechatorder_down_ico, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the session's eid and userId and the four WeChat filter fields into qoresult,
     * creating it on first use. Every WeChat search calls this right before wou.doSearch.
     */
    private void initParam() {
        if (qoresult == null) {
            qoresult = new QueryMicOrderListRequest();
        }
        qoresult.setEid(Session.getInstance().getUser().getEid());
        qoresult.setUserId(Session.getInstance().getUser().getUserId());
        qoresult.setMobilePhone(_sphone);
        qoresult.setPayStatus(_spayStatus);
        qoresult.setStatus(_sstatus);
        qoresult.setSendType(_sType);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: a RESULT_OK reply carrying a "JSONSTR" extra updates the
        // purchase list.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    String datasStr = data.getStringExtra("JSONSTR");
                    // A null or empty JSON string is skipped, so a cancelled or empty reply leaves
                    // the list unchanged.
                    if (datasStr != null && datasStr != null && datasStr.length() > 0) {
                        JsonStrSerial json = new JsonStrSerial(datasStr);
                        // Parses the "items" array into OrderBean objects and hands them to
                        // OrderUiutil. ou must already exist, which holds once purchase mode has
                        // been initialised.
                        List<OrderBean> list = (List<OrderBean>) json.getList("items", OrderBean.class);
                        getOu().updateDatas(list);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 通用菜单数据
     */

    private void getPayStatePopupData() {

        // Pay-status menu with pIds -1 ("全部"), 0 and 2, all tagged typeId 1 so queryProcessing
        // routes them to _spayStatus. queryProcessing also labels 1 ("部分支付"), but this menu does
        // not offer it.
        _list_lpb = new ArrayList<ListPopupBean>();

        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(1);
        _list_lpb.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(0);
        lpb1.setpName("未支付");
        lpb1.setTypeId(1);
        _list_lpb.add(lpb1);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(2);
        lpb3.setpName("已支付");
        lpb3.setTypeId(1);
        _list_lpb.add(lpb3);
    }

    private void getStatusPopupData() {
        // Pickup and shipping menu for typeId 2. The pIds -1, 1, 2, 4, 5 and 6 match the codes
        // that queryProcessing labels.
        _list_lpb = new ArrayList<ListPopupBean>();

        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(2);
        _list_lpb.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("未提货");
        lpb1.setTypeId(2);
        _list_lpb.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("已提货");
        lpb2.setTypeId(2);
        _list_lpb.add(lpb2);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("未发货");
        lpb4.setTypeId(2);
        _list_lpb.add(lpb4);

        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("已发货");
        lpb5.setTypeId(2);
        _list_lpb.add(lpb5);

        ListPopupBean lpb6 = new ListPopupBean();
        lpb6.setpId(6);
        lpb6.setpName("已收货");
        lpb6.setTypeId(2);
        _list_lpb.add(lpb6);

    }

    private void getSendTypePopupData() {
        // Delivery menu for typeId 4 with pIds -1, 0, 1 and 2. The tab later shows the short label
        // that queryProcessing picks, e.g. "送货上门" becomes "送货".
        _list_lpb = new ArrayList<ListPopupBean>();

        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(4);
        _list_lpb.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(0);
        lpb1.setpName("消费者自提");
        lpb1.setTypeId(4);
        _list_lpb.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("送货上门");
        lpb2.setTypeId(4);
        _list_lpb.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(2);
        lpb3.setpName("快递运输");
        lpb3.setTypeId(4);
        _list_lpb.add(lpb3);

    }


    /**
     * 查询筛选处理
     **/
    private void queryProcessing(ListPopupBean lpb) {
        // Stays empty unless a case assigns it, so typeId 3 stores an empty phone filter and an
        // unmatched code leaves the tab text blank.
        String text = "";
        //将所有颜色设为默认color,并改变最近点击view
        changeView(lpb.getTypeId(), false);

        // Example: picking "未提货" (typeId 2, pId 1) sets _sstatus to 1 and the tab text to "未提货".
        // initParam then copies it into qoresult and the list is searched again.
        switch (lpb.getTypeId()) {
            case 1:// 支付状态
                _spayStatus = lpb.getpId();
                if (_spayStatus == -1) {
                    // -1 ("全部") shows the bare category name, so the tab reads as unfiltered
                    // rather than showing "全部".
                    text = "支付";
                } else if (_spayStatus == 0) {
                    text = "未支付";
                } else if (_spayStatus == 1) {
                    text = "部分支付";
                } else if (_spayStatus == 2) {
                    text = "已支付";
                }
                if (!("全部".equals(text))) {
                    frm_order_text_payState.setText(text);
                }
                break;
            case 2:// 交易状态
                _sstatus = lpb.getpId();

                if (_sstatus == -1) {
                    text = "提货";
                } else if (_sstatus == 1) {
                    text = "未提货";
                } else if (_sstatus == 2) {
                    text = "已提货";
                } else if (_sstatus == 4) {
                    text = "未发货";
                } else if (_sstatus == 5) {
                    text = "已发货";
                } else if (_sstatus == 6) {
                    text = "已收货";
                }
                if (!("全部".equals(text))) {
                    frm_order_text_packgoodsState.setText(text);
                }

                break;
            case 3:// 电话
                _sphone = text;
                break;
            case 4:// 配送方式
                _sType = lpb.getpId();
                if (_sType == -1) {
                    text = "配送";
                } else if (_sType == 0) {
                    text = "自提";
                } else if (_sType == 1) {
                    text = "送货";
                } else if (_sType == 2) {
                    text = "快递";
                }
                if (!("全部".equals(text))) {
                    frm_order_text_sendType.setText(text);
                }
                break;
            default:
                break;
        }
        //查询
        initParam();
        // Runs even when the typeId matched no case, so any menu click causes a new search with
        // the current filters.
        wou.doSearch();
    }

    @Override
    public void updateOrderDataInterface(List<QueryMicOrderListResponse.MicOrderDTO> list_update) {
        // A null or empty update list is ignored. A non-empty one is passed to the WeChat helper,
        // so this expects WeChat mode to have been set up and wou to exist.
        if (null != list_update && list_update.size() > 0) {
            wou.updateStatus(list_update);
        }

    }

}
