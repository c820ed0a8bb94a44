/*
 * Shows supplier bills as a list filtered by check status and a date window, totals their pay
 * values, and opens a per-supplier settlement detail when a row is tapped. A single
 * QueryMicBillRequest field is the shared state: initParam creates it, the status tabs and date
 * labels rewrite its status and dates through setDateRange, and doSearch sends it and replaces the
 * data list that BillListAdapter and showTotal read. onCreate injects views, builds the request,
 * then wires listeners, and onResume sends the first query. A row tap sends a settle-order query
 * reusing the request's dates, and its reply is converted into beans for WscAccountcheckActivity.
 */
package com.torvodor.yoop.zdb.wsc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicBillRequest;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicSettleOrderRequest;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicBillResponse;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicBillResponse.MicBillItemsDTO;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicSettleOrderResponse;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicSettleOrderResponse.MicSettleOrderDTO;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicSettleOrderResponse.MicSettleOrderGoodsDTO;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.dialog.DateDialog;
import com.torvodor.yoop.zdb.dialog.DateDialog.OnItemOKDate;
import com.torvodor.yoop.zdb.model.MicSettleOrderBean;
import com.torvodor.yoop.zdb.model.MicSettleOrderGoodsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.DateUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：已核算或者未核算供应商账单
 */
public class WechatCheckBillActivity extends BaseActivity {
    /**
     * Status values written into both requests and passed on as the "status" extra; the left tab
     * selects STATE_UNCHECK and the right tab STATE_CHECKED.
     */
    private static final int STATE_UNCHECK = 1;
    private static final int STATE_CHECKED = 2;
    /**
     * Date selectors are only compared inside this class. setDateRange has a branch for the first
     * four, while DATE_CUSTOM has none, so the dialog's dates stay in the request.
     */
    private static final int DATE_YESTEDAY = 0;
    private static final int DATE_WEEK = 1;
    private static final int DATE_MONTH = 2;
    private static final int DATE_YEAR = 3;
    private static final int DATE_CUSTOM = 4;

    @ViewInject(R.id.bill_listView)
    private ListView bill_listView;
    @ViewInject(R.id.header_img_return)
    private ImageView header_img_return;
    @ViewInject(R.id.header_tv_title)
    private TextView header_tv_title;
    @ViewInject(R.id.wsc_checkbill_filter_day_yestoday_tv)
    private TextView wsc_checkbill_filter_day_yestoday_tv;
    @ViewInject(R.id.wsc_checkbill_filter_day_week_tv)
    private TextView wsc_checkbill_filter_day_week_tv;
    @ViewInject(R.id.wsc_checkbill_filter_day_month_tv)
    private TextView wsc_checkbill_filter_day_month_tv;
    @ViewInject(R.id.wsc_checkbill_filter_day_year_tv)
    private TextView wsc_checkbill_filter_day_year_tv;
    @ViewInject(R.id.wsc_checkbill_filter_day_custom_tv)
    private TextView wsc_checkbill_filter_day_custom_tv;
    @ViewInject(R.id.wsc_checkbill_filter_tag_lyt)
    private LinearLayout wsc_checkbill_filter_tag_lyt;
    @ViewInject(R.id.wsc_checkbill_filter_day_ll)
    private LinearLayout wsc_checkbill_filter_day_ll;
    @ViewInject(R.id.wsc_check_bill_total_money)
    private TextView wsc_check_bill_total_money;
    @ViewInject(R.id.empty_layout)
    private LinearLayout empty_layout;

    /**
     * Single request object shared by every filter handler, doSearch and the row tap, so its
     * status and dates always reflect the last filter applied.
     */
    private QueryMicBillRequest request;
    /**
     * Current status tab, read when a row is tapped so the detail query asks for the same status
     * as the list.
     */
    private int billState;
    private int dateRange;
    private BillListAdapter billAdapter;
    private PlugGridListView bills_adapter;
    /**
     * Backing list for the adapter and for showTotal; doSearch replaces its contents in place so
     * the adapter keeps the same reference.
     */
    private List<MicBillItemsDTO> data = new ArrayList<MicBillItemsDTO>();

    /**
     * Row view holder stored as the row's tag so recycled rows skip the findViewById lookups.
     */
    class CachView {
        /** 供应商名称 */
        TextView check_bill_vender_name;
        /** 总金额 */
        TextView check_bill_total_amount;
        /** 供应商ICON */
        CustomView item_frm_hotgoods_one_img_left;
    }

    /**
     * The order matters: views are injected first because init uses them, and initParam builds the
     * request before any listener can touch it. No query is sent here; onResume sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wsc_act_wechat_check_bill);
        ViewUtils.inject(this);
        initParam();
        init();
    }

    /**
     * Sets the starting filter to unchecked status and the DATE_YESTEDAY window, and fills eid and
     * userId from the session user.
     */
    private void initParam() {
        request = new QueryMicBillRequest();
        billState = STATE_UNCHECK;
        dateRange = DATE_YESTEDAY;
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());
        request.setStatus(billState);
        // Writes the start and end dates for the initial DATE_YESTEDAY selection into the request.
        setDateRange();
    }

    /**
     * Sets the header title, hides the home icon, attaches the adapter and row click handler, and
     * wires the status tabs and date labels.
     */
    private void init() {
        header_tv_title.setText("提货核算");
        findViewById(R.id.header_img_home).setVisibility(View.GONE);

        billAdapter = new BillListAdapter();
        bill_listView.setAdapter(billAdapter);
        // A tap on a row sends a detail query for that supplier instead of opening a screen
        // directly; the screen opens only once the reply has rows.
        bill_listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MicBillItemsDTO bill = billAdapter.getItem(position);
                // Passes the billState field as it stands at tap time, so the detail query uses
                // the tab the user is viewing.
                sendSeachYoopRPCRequest(bill.getVenderId(), bill.getVenderName(), billState);
            }
        });

        // Both init methods reset their selector to the starting value already set in initParam,
        // keeping the field and the default highlight in step.
        initBillStateView();
        initTimeView();
    }

    /**
     * 
     * 方法描述：初始化是否核算视图
     * @see WechatCheckBillActivity
     */
    private void initBillStateView() {
        // The tab views are looked up inside the filter layout and held as final locals so the
        // click handlers can swap their background and text color.
        billState = STATE_UNCHECK;
        final ImageView wsc_checkbill_filter_tag_bg_left = (ImageView) wsc_checkbill_filter_tag_lyt
                .findViewById(R.id.wsc_checkbill_filter_tag_bg_left);
        final TextView wsc_checkbill_filter_tag_txt_left = (TextView) wsc_checkbill_filter_tag_lyt
                .findViewById(R.id.wsc_checkbill_filter_tag_txt_left);
        final ImageView wsc_checkbill_filter_tag_bg_right = (ImageView) wsc_checkbill_filter_tag_lyt
                .findViewById(R.id.wsc_checkbill_filter_tag_bg_right);
        final TextView wsc_checkbill_filter_tag_txt_right = (TextView) wsc_checkbill_filter_tag_lyt
                .findViewById(R.id.wsc_checkbill_filter_tag_txt_right);
        RelativeLayout wsc_checkbill_filter_tag_rl_left = (RelativeLayout) wsc_checkbill_filter_tag_lyt
                .findViewById(R.id.wsc_checkbill_filter_tag_rl_left);
        RelativeLayout wsc_checkbill_filter_tag_rl_right = (RelativeLayout) wsc_checkbill_filter_tag_lyt
                .findViewById(R.id.wsc_checkbill_filter_tag_rl_right);
        // Left tab: shows its background, hides the right one, recolors both labels, sets
        // unchecked status and reruns the query.
        wsc_checkbill_filter_tag_rl_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wsc_checkbill_filter_tag_bg_left.setVisibility(View.VISIBLE);
                wsc_checkbill_filter_tag_bg_right.setVisibility(View.INVISIBLE);
                wsc_checkbill_filter_tag_txt_left.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                wsc_checkbill_filter_tag_txt_right.setTextColor(getResources()
                        .getColor(R.color.color_black_595959));
                billState = STATE_UNCHECK;
                request.setStatus(billState);
                // Reapplies the preset dates on each tab switch, while custom dates are kept as
                // they are.
                setDateRange();
                doSearch(request);
            }
        });
        // Right tab mirrors the left one with the checked status; the same request object is
        // reused, only its status and preset dates change.
        wsc_checkbill_filter_tag_rl_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wsc_checkbill_filter_tag_bg_left.setVisibility(View.INVISIBLE);
                wsc_checkbill_filter_tag_bg_right.setVisibility(View.VISIBLE);
                wsc_checkbill_filter_tag_txt_left.setTextColor(getResources().getColor(R.color.color_black_595959));
                wsc_checkbill_filter_tag_txt_right.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                billState = STATE_CHECKED;
                request.setStatus(billState);
                setDateRange();
                doSearch(request);
            }
        });
    }

    /**
     * 
     * 方法描述：初始化时间相关
     * @see WechatCheckBillActivity
     */
    private void initTimeView() {
        // Each preset label resets all labels with setDfColor, highlights itself, writes its date
        // window into the request and queries again.
        dateRange = DATE_YESTEDAY;
        wsc_checkbill_filter_day_yestoday_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRange = DATE_YESTEDAY;
                setDfColor();
                wsc_checkbill_filter_day_yestoday_tv.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
                setDateRange();
                doSearch(request);
            }
        });
        wsc_checkbill_filter_day_week_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRange = DATE_WEEK;
                setDfColor();
                wsc_checkbill_filter_day_week_tv.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
                setDateRange();
                doSearch(request);
            }
        });
        wsc_checkbill_filter_day_month_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRange = DATE_MONTH;
                setDfColor();
                wsc_checkbill_filter_day_month_tv.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
                setDateRange();
                doSearch(request);
            }
        });
        wsc_checkbill_filter_day_year_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRange = DATE_YEAR;
                setDfColor();
                wsc_checkbill_filter_day_year_tv.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
                setDateRange();
                doSearch(request);
            }
        });
        wsc_checkbill_filter_day_custom_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom option sets dateRange to custom, so a later status toggle calls
                // setDateRange without replacing the dialog's dates in the request.
                dateRange = DATE_CUSTOM;
                setDfColor();
                wsc_checkbill_filter_day_custom_tv.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
                // The custom option highlights its label right away but sends no query until the
                // dialog reports a date.
                DateDialog dd = new DateDialog(WechatCheckBillActivity.this, R.style.DialogFilter);
                dd.setOnItemOKDateLister(new OnItemOKDate() {
                    @Override
                    public void onItemOKDate(String date) {
                        // Expects the dialog string to hold the start and end separated by "-":
                        // for a value "a-b" the start becomes "a" and the end "b".
                        String[] dates = date.split("-");
                        request.setStarDate(dates[0]);
                        request.setEndDate(dates[1]);
                        doSearch(request);
                    }
                });
                dd.show();
            }
        });
    }

    /**
     * Bound through the annotation to the header return icon; it closes this screen.
     */
    @OnClick({R.id.header_img_return})
    private void goBack(View view) {
        finish();
    }

    /**
     * Reruns the current query each time the screen comes back to the front, so the list reflects
     * changes made in the detail screen.
     */
    @Override
    protected void onResume() {
        doSearch(request);
        super.onResume();
    }

    /**
     * Sends the given request to the WSC service URL; the listener casts the reply to
     * QueryMicBillResponse.
     */
    private void doSearch(QueryMicBillRequest request) {
        RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
            @Override
            public void onResponse(YoopResponse response) {
                QueryMicBillResponse qmbResponse = (QueryMicBillResponse) response;
                // On an unsuccessful reply nothing is changed, so the list and total keep their
                // previous contents.
                if (qmbResponse.isSuccess()) {
                    List<MicBillItemsDTO> bill_list = qmbResponse.getRows();
                    // Clear then addAll keeps the list instance the adapter reads, and
                    // notifyDataSetChanged redraws the rows.
                    data.clear();
                    data.addAll(bill_list);
                    billAdapter.notifyDataSetChanged();

                    // An empty reply shows the empty layout with its no-record text and still runs
                    // showTotal, which then shows zero.
                    if (bill_list.size() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                        ((TextView) empty_layout.findViewById(R.id.tv_norecord)).setText("没有找到符合条件的厂家");
                    } else {
                        empty_layout.setVisibility(View.GONE);
                    }
                    showTotal();
                }
            }
        }, ShopRemoteService.instance().getWscServiceUrl());
    }

    /**
     * Adds up getPayValue over every row currently in data, for example rows of 12.5 and 7.5 give
     * 20.0, formatted by CodeUtil.formatNum after the "合计：¥" prefix.
     */
    private void showTotal() {
        double total = 0;
        for (int i = 0; i < data.size(); i++) {
            MicBillItemsDTO dto = data.get(i);
            total += dto.getPayValue();
        }
        wsc_check_bill_total_money.setText("合计：¥" + CodeUtil.formatNum(total));
    }

    private View getCustomerView() {
        return null;
    }

    private void onChooseOrg(QueryMicBillResponse response) {

    }

    /**
     * Sets all five date labels to the grey color so the caller can then color only the chosen one
     * red.
     */
    private void setDfColor() {
        wsc_checkbill_filter_day_yestoday_tv.setTextColor(getResources().getColor(R.color.color_black_595959));
        wsc_checkbill_filter_day_week_tv.setTextColor(getResources().getColor(R.color.color_black_595959));
        wsc_checkbill_filter_day_month_tv.setTextColor(getResources().getColor(R.color.color_black_595959));
        wsc_checkbill_filter_day_year_tv.setTextColor(getResources().getColor(R.color.color_black_595959));
        wsc_checkbill_filter_day_custom_tv.setTextColor(getResources().getColor(R.color.color_black_595959));
    }

    /**
     * Each preset ends at the date DateUtil.getNextDay returns for offset "-1". DATE_YESTEDAY uses
     * that date for both ends, and week, month and year start at the first day DateUtil gives for
     * that period.
     */
    private void setDateRange() {
        if (dateRange == DATE_YESTEDAY) {
            request.setStarDate(DateUtil.getNextDay(null, "-1"));
            request.setEndDate(DateUtil.getNextDay(null, "-1"));
        } else if (dateRange == DATE_WEEK) {
            String firdtDayOfWeek = DateUtil.toDateTimeString(DateUtil.getFirstDayOfWeek(), null);
            String endDay = DateUtil.getNextDay(null, "-1");
            request.setStarDate(firdtDayOfWeek);
            request.setEndDate(endDay);
        } else if (dateRange == DATE_MONTH) {
            String firdtDayOfMonth = DateUtil.toDateTimeString(DateUtil.getFirstdayofMonth(), null);
            String endDay = DateUtil.getNextDay(null, "-1");
            request.setStarDate(firdtDayOfMonth);
            request.setEndDate(endDay);
        } else if (dateRange == DATE_YEAR) {
            String firdtDayOfYear = DateUtil.toDateTimeString(DateUtil.getFirstdayofYear(), null);
            String endDay = DateUtil.getNextDay(null, "-1");
            request.setStarDate(firdtDayOfYear);
            request.setEndDate(endDay);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter over the activity's data list; count and items come straight from data, so it must
     * only be read after data has been updated.
     */
    class BillListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public MicBillItemsDTO getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses the row's CachView when convertView is given; otherwise it inflates
         * wsc_check_bill_item, looks up the three views once and stores them as the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CachView cv = null;
            if (convertView == null) {
                cv = new CachView();
                convertView = getLayoutInflater().inflate(R.layout.wsc_check_bill_item, null);
                cv.item_frm_hotgoods_one_img_left = (CustomView) convertView
                        .findViewById(R.id.item_frm_hotgoods_one_img_left);
                cv.check_bill_vender_name = (TextView) convertView.findViewById(R.id.check_bill_vender_name);
                cv.check_bill_total_amount = (TextView) convertView.findViewById(R.id.check_bill_total_amount);

                convertView.setTag(cv);
            } else {
                cv = (CachView) convertView.getTag();
            }

            // Fills the supplier name and the row's pay value formatted the same way as the total,
            // with a "¥" prefix.
            cv.check_bill_vender_name.setText(data.get(position).getVenderName());
            cv.check_bill_total_amount.setText("¥" + CodeUtil.formatNum(data.get(position).getPayValue()));

            // Builds the image address from the row's picUrl through FileServiceUtil and hands it
            // to ImageHelperUtils to load into the row's icon.
            String picUrl = FileServiceUtil.getImgUrl(getItem(position).getPicUrl(), null, 0);
            ImageHelperUtils.getImageLoaderView(cv.item_frm_hotgoods_one_img_left, picUrl, -1, -1, -1);

            return convertView;
        }
    }

    /**
     * Builds a settle-order query for one supplier with the list's status and the request's
     * current dates, asking for page 1 with 10 rows. The parameters are final so the reply
     * listener can pass them on.
     */
    public void sendSeachYoopRPCRequest(final int venderId, final String venderName, final int billState) {
        QueryMicSettleOrderRequest qrequest = new QueryMicSettleOrderRequest();
        qrequest.setEid(Session.getInstance().getUser().getEid());
        qrequest.setUserId(Session.getInstance().getUser().getUserId());
        qrequest.setStatus(billState);
        qrequest.setVenderId(venderId);
        // Copying the dates from the shared request makes the detail cover the same window as the
        // list row that was tapped.
        qrequest.setStarDate(request.getStarDate());
        qrequest.setEndDate(request.getEndDate());
        qrequest.setPageNo(1);
        qrequest.setPageSize(10);

        RPCEngine.getInstance().sendRPCRequest(this, qrequest, new RPCEngine.YoopResponseListener() {
            @Override
            public void onResponse(YoopResponse response) {
                QueryMicSettleOrderResponse queryMicSettleOrderResponse = (QueryMicSettleOrderResponse) response;
                onSeachYoopResponse(queryMicSettleOrderResponse, venderName, venderId, billState);
            }
        }, ShopRemoteService.instance().getWscServiceUrl());
    }

    /**
     * Turns each settle-order DTO into a MicSettleOrderBean with pay date, pay value and goods
     * beans, and starts WscAccountcheckActivity with them.
     */
    public void onSeachYoopResponse(QueryMicSettleOrderResponse response, String venderName, int venderid,
            int billState) {
        if (response.isSuccess()) {
            List<MicSettleOrderDTO> list_mod = response.getRows();
            List<MicSettleOrderBean> _list_msob = new ArrayList<MicSettleOrderBean>();
            // With no rows, no screen is opened and a short toast is shown instead.
            if (list_mod.size() > 0) {
                for (int i = 0; i < list_mod.size(); i++) {
                    MicSettleOrderBean msob = new MicSettleOrderBean();
                    QueryMicSettleOrderResponse.MicSettleOrderDTO msod = list_mod.get(i);
                    msob.setPayDate(msod.getPayDate());
                    msob.setPayValue(msod.getPayValue());
                    List<MicSettleOrderGoodsDTO> list_msogd = msod.getItems();
                    List<MicSettleOrderGoodsBean> list_msogb = new ArrayList<MicSettleOrderGoodsBean>();
                    // Copies each goods DTO field by field into a MicSettleOrderGoodsBean, so the
                    // next screen receives only bean types.
                    for (int j = 0; j < list_msogd.size(); j++) {
                        MicSettleOrderGoodsBean msogb = new MicSettleOrderGoodsBean();
                        QueryMicSettleOrderResponse.MicSettleOrderGoodsDTO msogd = list_msogd.get(j);
                        msogb.setGoodsName(msogd.getGoodsName());
                        msogb.setBulkQty(msogd.getBulkQty());
                        msogb.setBulkUnit(msogd.getBulkUnit());
                        msogb.setBulkSpec(msogd.getBulkSpec());
                        msogb.setPicUrl(msogd.getPicUrl());
                        msogb.setPicVersion(msogd.getPicVersion());
                        msogb.setPayValue(msogd.getPayValue());
                        list_msogb.add(msogb);
                    }
                    msob.setGoodsitem(list_msogb);
                    // Every order is passed to the next screen already marked as selected.
                    msob.setSelect(true);
                    _list_msob.add(msob);
                }
                Intent intent = new Intent();
                intent.setClass(this, WscAccountcheckActivity.class);
                Bundle b = new Bundle();
                // The list is an ArrayList, which implements Serializable; it goes under the
                // "data" key next to the supplier name, id, status and the request's dates.
                b.putSerializable("data", (Serializable) _list_msob);
                b.putString("vendername", venderName);
                b.putInt("venderid", venderid);
                b.putInt("status", billState);
                b.putString("startdate", request.getStarDate());
                b.putString("enddate", request.getEndDate());
                intent.putExtras(b);
                startActivity(intent);
            } else {
                ToastShow.showToast(this, "未查询到核算核对数据!", 1000);
            }
        } else {
            // A failed reply is wrapped in a VolleyError with the server message and passed to the
            // shared error handler under this activity's TAG.
            VolleyError error = new VolleyError(response.getMessage());
            Base.getInstance().onErrorResponse(TAG, error);
        }
    }
}
