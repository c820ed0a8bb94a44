/*
 * Loads one earlier store order from the server and lets the user choose which of its items to
 * return. It then submits those items as a return order and opens the success screen. onCreate
 * injects the views and calls init, which builds the load request from the Transfer id and the
 * session user, starts getData, and wires up the adapter, the select-all checkbox and the date
 * picker. getData refills listOrv and calls updateItems, which recounts the selected items and
 * their total. submit checks the selection and quantities, posts the return, and on success passes
 * the new return number, vendor, pay type and sum to goToOrderSucceed.
 */
package com.torvodor.yoop.zdb;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.adapter.OrderReturnGoodsAdapter;
import com.torvodor.yoop.zdb.analysis.request.LoadOrderReturnBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.common.model.OrderReturnValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.dialog.DateChooseDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.DateUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.JsonStrSerial;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 申请退货(原订单退货)
 */
public class OrderReturnGoodsActivity extends BaseActivity {

    @ViewInject(R.id.frm_orderreturngoods_listview)
    private ListView frm_orderreturngoods_listview;
    @ViewInject(R.id.frm_orderreturngoods_checkbox)
    private CheckBox frm_orderreturngoods_checkbox;
    @ViewInject(R.id.frm_orderreturngoods_text_vendername)
    private TextView frm_orderreturngoods_text_vendername;
    @ViewInject(R.id.frm_orderreturngoods_text_linkman)
    private TextView frm_orderreturngoods_text_linkman;
    @ViewInject(R.id.frm_orderreturngoods_text_tel)
    private TextView frm_orderreturngoods_text_tel;
    @ViewInject(R.id.frm_orderreturngoods_titel_orderno)
    private TextView frm_orderreturngoods_titel_orderno;
    @ViewInject(R.id.frm_orderreturngoods_text_orderno)
    private TextView frm_orderreturngoods_text_orderno;
    @ViewInject(R.id.frm_orderreturngoods_text_paytype)
    private TextView frm_orderreturngoods_text_paytype;
    @ViewInject(R.id.frm_orderreturngoods_titel_date)
    private TextView frm_orderreturngoods_titel_date;
    @ViewInject(R.id.frm_orderreturngoods_text_date)
    private TextView frm_orderreturngoods_text_date;
    @ViewInject(R.id.frm_orderreturngoods_text_total)
    private TextView frm_orderreturngoods_text_total;
    @ViewInject(R.id.frm_orderreturngoods_text_count)
    private TextView frm_orderreturngoods_text_count;

    /**
     * Created in init only after getData has been queued, and null until then; updateItems checks
     * it before refreshing.
     */
    private OrderReturnGoodsAdapter orga;
    /**
     * Items of the loaded order, passed to the adapter in init; getData clears it before adding
     * the response items, so a reload does not duplicate rows.
     */
    private List<OrderReturnValue> listOrv = new ArrayList<OrderReturnValue>();

    // 厂商名称
    private String _venderName;

    // 厂商id
    private int _venderId;
    /**
     * Id of the original order, taken from Transfer._id; it is sent in both the load and the
     * submit request and shown as the order number.
     */
    private long sheetId;

    /**
     * Built once in init from the session user and sheetId, then handed to getData.
     */
    private LoadOrderReturnBean request;

    // 处理全选
    private boolean handClickAllGoods = false;

    // 处理第一次进入界面
    private boolean firstClick = true;

    // 防止重复提交
    private boolean flag = true;

    /**
     * Views must be injected before init runs, because init reads the injected fields straight
     * away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_orderreturngoods);
        ViewUtils.inject(this);
        View.OnClickListener rightclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Base.getInstance().goHome(OrderReturnGoodsActivity.this);
            }
        };
        // The header has no left handler; its right button goes back to the home screen.
        Base.getInstance().initHeadView(this, "申请退货", false, null, false, rightclick);
        init();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If the intent has no extras, or no Transfer under "bundle_turn_activity_key", nothing here
     * is set up: no request, adapter or listeners.
     */
    public void init() {
        Bundle arguments = getIntent().getExtras();
        if (null != arguments) {
            Transfer t = (Transfer) arguments.getParcelable("bundle_turn_activity_key");
            if (null != t) {
                sheetId = t._id;
                request = new LoadOrderReturnBean();
                request.setEid(Session.getInstance().getUser().getEid());
                request.setSheetId(sheetId);
                request.setUserId(Session.getInstance().getUser().getUserId());
                // getData only queues the request, so its callback fills the list later and then
                // calls updateItems to show the rows.
                getData(request);
                orga = new OrderReturnGoodsAdapter(OrderReturnGoodsActivity.this, listOrv, frm_orderreturngoods_text_total,
                        frm_orderreturngoods_text_count, frm_orderreturngoods_checkbox);
                frm_orderreturngoods_listview.setAdapter(orga);

                // Returns false so the checkbox still handles the touch and toggles; the touch
                // only marks the coming check change as the user's own.
                frm_orderreturngoods_checkbox.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // setOnCheckedChangeListener()是onclik、onTouch等事件之后才执行的。
                            // 如果触摸时间先触发，onclik随后触发，这个时候，onclick知道自己是手动触发的,可以根据情况判断要不要执行。

                            // 触摸模式时，设为全部点击
                            if (!handClickAllGoods)
                                handClickAllGoods = true;

                        }
                        return false;
                    }
                });
                // Select-all runs only when a touch set handClickAllGoods first, and the flag is
                // reset after every change. A change made in code with no touch before it
                // therefore only resets the flag and leaves every item's selection as it is.
                frm_orderreturngoods_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (handClickAllGoods)
                            cheakAll(isChecked, orga.getList(), orga);
                        handClickAllGoods = false;
                    }
                });
                // The chosen date replaces the date text, and submit sends that text as retDate.
                frm_orderreturngoods_text_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        DateChooseDialog dcd = new DateChooseDialog(OrderReturnGoodsActivity.this, "退货日期不能早于今天!");
                        dcd.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {
                            @Override
                            public void onItemOKDate(String date) {
                                // 退货日期有效
                                frm_orderreturngoods_text_date.setText(date);
                            }
                        });
                        dcd.show();
                    }
                });
            }
        }

    }

    /**
     * Posts "cmd=loadstoreorder&param=" with the serialized request to the site service URL under
     * a progress dialog. On retCode 0 it fills the header views and listOrv. On any other code it
     * only refreshes the existing rows. A missing key or malformed JSON throws, is logged by
     * CodeUtil.dBug, and drops the rest of the response.
     */
    public void getData(LoadOrderReturnBean request) {
        Base.getInstance().showProgressDialog(this);
        final String requestName = "cmd=loadstoreorder&param=";
        final String requestparam = Constant.createRequestParam(requestName, request);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam, new Response.Listener() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(Object response) {
                String json = (String) response;
                try {
                    JSONObject jomessage = new JSONObject(json);
                    jomessage.getString("message");
                    int redcode = jomessage.getInt("retCode");
                    if (redcode == 0) {
                        Base.getInstance().closeProgressDialog();
                        listOrv.clear();
                        JSONObject jsorder = jomessage.getJSONObject("order");
                        String venderName = jsorder.getString("venderName");
                        _venderName = venderName;
                        frm_orderreturngoods_text_vendername.setText(venderName);
                        String contact = jsorder.getString("contact");
                        frm_orderreturngoods_text_linkman.setText(contact);
                        String contactMobile = jsorder.getString("contactMobile");
                        frm_orderreturngoods_text_tel.setText(contactMobile);
                        frm_orderreturngoods_titel_orderno.setVisibility(View.VISIBLE);
                        frm_orderreturngoods_text_orderno.setText(String.valueOf(sheetId));
                        frm_orderreturngoods_text_paytype.setVisibility(View.VISIBLE);
                        frm_orderreturngoods_text_paytype.setText("退款方式:现金支付");
                        frm_orderreturngoods_titel_date.setVisibility(View.VISIBLE);
                        // The default return date comes from DateUtil.getNextDay; the user can
                        // replace it through the date dialog.
                        String ndate = DateUtil.getNextDay(null, "1");
                        frm_orderreturngoods_text_date.setText(ndate);
                        int venderId = jsorder.getInt("venderId");
                        _venderId = venderId;
                        JSONArray jsimage = jsorder.getJSONArray("items");
                        JSONObject jsonObj1;
                        for (int y = 0; y < jsimage.length(); y++) {
                            jsonObj1 = jsimage.getJSONObject(y);
                            OrderReturnValue orv = new OrderReturnValue();
                            int goodsId = jsonObj1.getInt("goodsId");
                            orv.setGoodsId(goodsId);
                            String goodsName = jsonObj1.getString("goodsName");
                            orv.setGoodsName(goodsName);
                            String spec = jsonObj1.getString("spec");
                            orv.setSpec(spec);
                            Double bulkPrice = jsonObj1.getDouble("bulkPrice");
                            orv.setBulkPrice(bulkPrice);
                            int bulkQty = jsonObj1.getInt("bulkQty");
                            orv.setBulkQty(bulkQty);
                            String bulkUnit = jsonObj1.getString("bulkUnit");
                            orv.setBulkUnit(bulkUnit);
                            Double packPrice = jsonObj1.getDouble("packPrice");
                            orv.setPackPrice(packPrice);
                            int packQty = jsonObj1.getInt("packQty");
                            orv.setPackQty(packQty);
                            String packUnit = jsonObj1.getString("packUnit");
                            orv.setPackUnit(packUnit);
                            int packUnitQty = jsonObj1.getInt("packUnitQty");
                            orv.setPackUnitQty(packUnitQty);
                            Double payValue = jsonObj1.getDouble("payValue");
                            orv.setPayValue(payValue);
                            int salePack = jsonObj1.getInt("salePack");
                            orv.setSalePack(salePack);
                            String fileName = jsonObj1.getString("picUrl");
                            // The regex "\\\\" matches one backslash, so each backslash becomes a
                            // slash, e.g. "img\a.jpg" becomes "img/a.jpg".
                            orv.setPicUrl(fileName.replaceAll("\\\\", "/"));
                            orv.setPicVersion(jsonObj1.getInt("picVersion"));
                            // Every loaded item starts selected, so the first count equals the
                            // item count and the first total is the sum of all payValues.
                            orv.setSelect(true);

                            orv.setNotes("");

                            // Packs are converted to bulk units and added to the loose ones, e.g.
                            // bulkQty 3, packQty 2, packUnitQty 12 gives 3 + 2 * 12 = 27.
                            int totalBulkQty = bulkQty + packQty * packUnitQty;

                            orv.setTotalBulkQty(totalBulkQty);

                            listOrv.add(orv);

                        }
                        // Refreshes once, after all items are added, so the count and total cover
                        // the whole order.
                        updateItems();

                    } else if (redcode != 0) {
                        updateItems();
                        Base.getInstance().closeProgressDialog();
                    }
                } catch (Exception e) {
                    CodeUtil.dBug(TAG, "异常信息:" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the failure is reported through Base and the dialog is
                // closed; listOrv keeps its current contents.
                Base.getInstance().onErrorResponse(TAG, error);
                Base.getInstance().closeProgressDialog();
            }
        });
        Base.getInstance().getRequestQueue().add(sr);
    }

    /**
     * Count and total are read from orga.getList(), the adapter's current list, so they match the
     * rows on screen.
     */
    public void updateItems() {
        if (null != listOrv && null != orga) {
            // 刷新列表并更新种类数和合计
            orga.notifyDataSetChanged();
            getCount(orga.getList());
            getTotal(orga.getList());

        }
    }

    /**
     * @category 获取退货合计
     * @param listOrv
     */
    public void getTotal(List<OrderReturnValue> listOrv) {
        // Adds payValue over the selected items only, formatted with CodeUtil.DF; e.g. selected
        // 10.5 and 4.5 with one unselected give 15. An empty list shows the fixed 0.00 text.
        if (listOrv.size() > 0) {
            Double temptotal = 0.00;
            for (int i = 0; i < listOrv.size(); i++) {
                if (listOrv.get(i).isSelect()) {
                    temptotal = temptotal + listOrv.get(i).getPayValue();
                }
            }
            frm_orderreturngoods_text_total.setText("合计: ¥" + CodeUtil.DF.format(temptotal));
        } else {
            frm_orderreturngoods_text_total.setText("合计: ¥0.00");
        }
    }

    /**
     * @category 获取选中的退货品种数
     * @param listOrv
     */
    public void getCount(List<OrderReturnValue> listOrv) {
        // Counts the selected items. An empty list shows 0, and a non-empty list with nothing
        // selected also ends at 0.
        if (listOrv.size() > 0) {
            int tempcount = 0;
            for (int i = 0; i < listOrv.size(); i++) {
                if (listOrv.get(i).isSelect()) {
                    tempcount++;
                }
                // Set inside the loop, so each pass overwrites the text and the last pass leaves
                // the full count.
                frm_orderreturngoods_text_count.setText("种类数:" + tempcount);
            }

        } else {
            frm_orderreturngoods_text_count.setText("种类数:0");
        }
    }

    /**
     * @category 全选
     */
    public void cheakAll(boolean b, List<OrderReturnValue> listOrv, OrderReturnGoodsAdapter orga) {
        // Gives every item the same selection as b; with an empty list nothing changes, but the
        // count and total are still refreshed below.
        if (b) {
            if (listOrv.size() > 0) {
                for (int i = 0; i < listOrv.size(); i++) {
                    listOrv.get(i).setSelect(true);
                }
            }
        } else {
            if (listOrv.size() > 0) {
                for (int i = 0; i < listOrv.size(); i++) {
                    listOrv.get(i).setSelect(false);
                }
            }
        }
        // Hands the changed list back to the adapter before updateItems reads orga.getList() for
        // the new count and total.
        orga.setList(listOrv);
        updateItems();
    }

    /*
     * 提交申请退货
     */
    @OnClick(R.id.frm_orderreturngoods_submit)
    public void submit(View v) {
        // 防止重复提交
        if (flag) {
            // The flag drops at once and a Handler on this thread raises it again after 3000 ms.
            // Taps within 3 s are ignored, whether or not the request has finished.
            flag = false;
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flag = true;

                }
            }, 3000);
            // Any exception while building or sending the request is only logged, and no message
            // is shown to the user.
            try {
                Double payValue = 0.00;
                // 得到adapter中最新的数据
                List<OrderReturnValue> listOrv = orga.getList();
                // cheakResult returns true when no item is selected.
                boolean result = cheakResult(listOrv);
                if (result) {
                    // true 没有选中项-->提示至少选择一项退货商品
                    ToastShow.showToast(OrderReturnGoodsActivity.this, "请选择退货明细!", 1000);

                } else {
                    Map<String, Object> paras = new HashMap<String, Object>();
                    // 商品datas
                    List<Map<String, Object>> goodsDatas = new ArrayList<Map<String, Object>>();
                    for (int i = 0; i < listOrv.size(); i++) {
                        if (listOrv.get(i).isSelect()) {
                            // 判断大小包装是否为0
                            int packQty = listOrv.get(i).getPackQty();
                            int bulkQty = listOrv.get(i).getBulkQty();
                            // One selected item with both quantities at 0 aborts the whole submit
                            // with a toast that names it. Items collected before it are discarded,
                            // and the 3 s lock still applies.
                            if (packQty == 0 && bulkQty == 0) {
                                ToastShow.showToast(OrderReturnGoodsActivity.this, "您选择的 " + listOrv.get(i).getGoodsName() + " 退货数量为0，请确认！", 1000);
                                return;
                            }
                            Map<String, Object> goodsMap = new HashMap<String, Object>();
                            goodsMap.put("goodsId", listOrv.get(i).getGoodsId());
                            goodsMap.put("bulkPrice", listOrv.get(i).getBulkPrice());
                            goodsMap.put("bulkQty", listOrv.get(i).getBulkQty());
                            goodsMap.put("packPrice", listOrv.get(i).getPackPrice());
                            goodsMap.put("packQty", listOrv.get(i).getPackQty());
                            goodsMap.put("notes", listOrv.get(i).getNotes());
                            // Sums payValue over the selected items, the same sum getTotal shows,
                            // and passes it to the success screen.
                            payValue = payValue + listOrv.get(i).getPayValue();
                            goodsDatas.add(goodsMap);
                        } else {
                            continue;
                        }
                    }
                    paras.put("eid", Session.getInstance().getUser().getEid());
                    paras.put("userId", Session.getInstance().getUser().getUserId());
                    paras.put("venderId", _venderId);
                    paras.put("sheetId", sheetId);
                    // payType is always 1, and goToOrderSucceed receives the same 1 as PayType.
                    paras.put("payType", 1);
                    // Sends whatever the date view holds: the default from getData or the date
                    // picked in the dialog.
                    paras.put("retDate", frm_orderreturngoods_text_date.getText().toString().trim());
                    paras.put("fromId", 1);
                    paras.put("goods", goodsDatas);
                    // A final copy, so the anonymous callback below can read the sum.
                    final Double tempPayValue = payValue;

                    new PlugHttpRequest(OrderReturnGoodsActivity.this) {
                        @Override
                        protected void comRequest(JsonStrSerial respReuslt) {

                            // The null check comes before the unboxed comparison, so a response
                            // without retCode shows the failure toast and does not throw.
                            if (null != respReuslt.getParaInt("retCode") && respReuslt.getParaInt("retCode") == 0) {
                                // The sheetId in the response is the new return order's number,
                                // not the original order id held in the sheetId field.
                                int returnorderno = respReuslt.getParaInt("sheetId");
                                goToOrderSucceed(returnorderno, _venderName, 1, tempPayValue);
                            } else {
                                Toast toast = Toast.makeText(OrderReturnGoodsActivity.this, "申请退货失败:" + respReuslt.getParaStr("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }

                    }.requestParaObj("createstoreretorder", paras);

                }
            } catch (Exception e) {
                CodeUtil.dBug(TAG, e + "提交异常");
            }
        }
    }

    /**
     * @category 跳转到生成退货单成功界面
     */
    private void goToOrderSucceed(int orders, String venderName, int PayType, Double payValue) {
        // The map is serialized by GsonUtil into Transfer._stateCode. Its keys "orders",
        // "venderName", "PayType" and "payValue" must match those read in
        // OrderReturnSucceedActivity.init, or the values there stay empty.
        Map<String, Object> paras = new HashMap<String, Object>();
        paras.put("comeFrom", "OrderReturn");// 标识来源
        paras.put("orders", orders);
        paras.put("venderName", venderName);
        paras.put("PayType", PayType);
        paras.put("payValue", payValue);
        Command cmd = new Command(1);
        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".OrderReturnSucceedActivity";
        cmd.getTransfer()._stateCode = GsonUtil.getInstance().toJson(paras);
        Operation.getInstance().sendTurnFragmentCmd(this, cmd);
    }

    /**
     * @category 判断视图是否有选中项
     * @param listOrv
     *            订单商品bean
     * @return true 没有选中项 false 有选中项
     */
    public boolean cheakResult(List<OrderReturnValue> listOrv) {
        // The result is inverted: it returns false at the first selected item and true when none
        // is selected, including for an empty list.
        boolean result = true;
        if (listOrv.size() > 0) {
            for (int i = 0; i < listOrv.size(); i++) {
                if (listOrv.get(i).isSelect()) {
                    return !result;
                }
            }
        }
        return result;
    }

}
