/*
 * Shows one purchase order in full and runs the actions allowed on it. onCreate sets up the header
 * and calls init. init reads the order number and the caller's order list from the launching
 * Transfer, wires the click handlers and posts a querystoreorder request. showViewData then fills
 * the header fields, the payment bar and the item list from the reply, and setBottomView chooses
 * the bottom buttons for the order status. Those buttons are dispatched by their label text to
 * cancel, delete, return, reorder or confirm-receipt flows; most of these post to the site service
 * and then reload or leave the screen. Fields such as status, venderId, payValue and
 * _storeOrderBean exist only after a successful load, and the caller's list is patched in place
 * and handed back as JSON when the screen closes.
 */
package com.torvodor.yoop.zdb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.adapter.OrderDetailsAdapter;
import com.torvodor.yoop.zdb.analysis.request.OrderBean;
import com.torvodor.yoop.zdb.analysis.request.OrderDetailsBean;
import com.torvodor.yoop.zdb.analysis.request.OrderItemReceiveBean;
import com.torvodor.yoop.zdb.analysis.request.OrderItemReceiveRequest;
import com.torvodor.yoop.zdb.analysis.request.OrderQueryBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.BaseResult;
import com.torvodor.yoop.zdb.analysis.result.OrderDetailsResult;
import com.torvodor.yoop.zdb.analysis.result.StoreOrderBean;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.LogUtils;
import com.torvodor.yoop.zdb.util.OrderStatusUtil;
import com.torvodor.yoop.zdb.util.PayFlagUtil;
import com.torvodor.yoop.zdb.util.business.OrderStateUtil;
import com.torvodor.zdb_pay.entity.OrderBaseParam;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for one order's details. Its state is split between the caller's list, the loaded order
 * bean and two copies of the item rows, and these are kept in step by the methods below.
 */
public class OrderDetailsActivity extends BaseActivity {
	private final String TAG = OrderDetailsActivity.class.getName();
	@ViewInject(R.id.frm_purchasingorder_listview_details)
	private ListView orderdetails_listview;
	@ViewInject(R.id.frm_purchasingorder_textview_orderno)
	private TextView orderdetails_orderno;
	@ViewInject(R.id.frm_purchasingorder_textview_orderstate)
	private TextView orderdetails_orderstate;
	@ViewInject(R.id.frm_purchasingorder_textview_ordertime)
	private TextView orderdetails_time;
	@ViewInject(R.id.frm_purchasingorder_textview_orderdeliveryDt)
	private TextView orderdetails_deliveryDt;
	@ViewInject(R.id.frm_purchasingorder_textview_orderamount)
	private TextView orderdetails_orderamount;
	@ViewInject(R.id.frm_purchasingorder_textview_supname)
	private TextView orderdetails_supname;
	@ViewInject(R.id.frm_purchasingorder_textview_supphone)
	private TextView orderdetails_supphone;
	@ViewInject(R.id.frm_purchasingorder_textview_note)
	private TextView orderdetails_note;
	@ViewInject(R.id.frm_purchasingorder_textview_supaddress)
	private TextView orderdetails_supaddress;
	@ViewInject(R.id.frm_orderdetails_button1)
	private Button frm_orderdetails_button1;
	@ViewInject(R.id.frm_orderdetails_button2)
	private Button frm_orderdetails_button2;
	@ViewInject(R.id.frm_orderdetails_button3)
	private Button frm_orderdetails_button3;
	@ViewInject(R.id.frm_purchasingorder_image_click)
	private ImageView frm_purchasingorder_image_click;
	@ViewInject(R.id.frm_purchasingorder_llayout_tabletitel)
	private LinearLayout frm_purchasingorder_llayout_tabletitel;
	@ViewInject(R.id.frm_purchasingorder_sl)
	private ScrollView frm_purchasingorder_sl;
	@ViewInject(R.id.frm_orderdetails_Bottom_layout)
	private LinearLayout frm_orderdetails_Bottom_layout;
	@ViewInject(R.id.frm_orderdetails_image)
	private ImageView frm_orderdetails_image;
	/**
	 * Row showing the amount already paid; showViewData toggles it with the unpaid row according
	 * to status and payFlag.
	 */
	@ViewInject(R.id.orderdetails_rellayout_paid)
	private RelativeLayout rellayout_paid;
	@ViewInject(R.id.orderdetails_rellayout_nopay)
	private RelativeLayout rellayout_nopay;
	@ViewInject(R.id.orderdetails_text_payValue)
	private TextView text_payValue;
	@ViewInject(R.id.orderdetails_text_paid)
	private TextView text_paid;
	@ViewInject(R.id.orderdetails_text_nopay)
	private TextView text_nopay;
	/**
	 * Tapping this icon opens ToBalanceActivity for the unpaid remainder; it is only made visible
	 * after an order has loaded.
	 */
	@ViewInject(R.id.orderdetails_icon_gopay)
	private ImageView icon_gopay;
	@ViewInject(R.id.orderdetails_text_paystate)
	private TextView text_paystate;
	@ViewInject(R.id.orderdetails_text_paydetail)
	private TextView text_paydetail;
	@ViewInject(R.id.frm_purchasingorder_agentName)
	private TextView frm_purchasingorder_agentName;
	@ViewInject(R.id.frm_purchasingorder_agentSheetId)
	private TextView frm_purchasingorder_agentSheetId;
	@ViewInject(R.id.frm_purchasingorder_linlayout_agent)
	private LinearLayout frm_purchasingorder_linlayout_agent;
	@ViewInject(R.id.frm_purchasingorder_line)
	private ImageView frm_purchasingorder_line;
	/**
	 * Return marker, visible only when the loaded order's retFlag is 1.
	 */
	@ViewInject(R.id.frm_purchasingorder_image_ret)
	private ImageView frm_purchasingorder_image_ret;

	/**
	 * Created on the first load that has items, or anew by each setDisplayType call; later loads
	 * reuse it through setStatus and setData.
	 */
	private OrderDetailsAdapter doAdapter;
	/**
	 * Query object copied from the application in init1 and written back to it on the back key, so
	 * the caller's query survives this screen.
	 */
	private OrderQueryBean _orequest;
	/**
	 * Display type passed to the adapter: 1 is the initial detail view, and the toggle icon
	 * switches between 1 and 2.
	 */
	private int showtype;
	/**
	 * Rows backing the adapter; replaced by the server's item list on every load that has items.
	 */
	private List<OrderDetailsBean> doBean = new ArrayList<OrderDetailsBean>();
	/**
	 * Snapshot copies of the items taken at load time, compared with doBean when receipt is
	 * confirmed.
	 */
	private List<OrderDetailsBean> _list_save = new ArrayList<OrderDetailsBean>();
	private String venderName = null;
	private int venderId;
	/**
	 * -1 means no order number came with the intent; init1 then shows a toast and does nothing
	 * else.
	 */
	private long orderno = -1;
	/**
	 * Server status of the order, set on each successful load; it also drives the adapter, the
	 * payment bar and the bottom buttons.
	 */
	private int status = -1;
	private double payValue;
	private double payMoney;
	/**
	 * First order from the most recent reply that contained one; earlier data is kept if a later
	 * reply lists no orders.
	 */
	private StoreOrderBean _storeOrderBean = null;
	/**
	 * Taken from Transfer.isBackStack; when true, leaving this screen also opens HomeOrderActivity
	 * with orderType 0.
	 */
	private boolean _isBackOrderList = false;
	/**
	 * A value of 1 shows the return marker and makes buttonClick refuse a new return request.
	 */
	private int retFlag;
	/**
	 * Query for this order, built in init1 and reused by onActivityResult and refreshDate to
	 * reload; it stays null if init1 stopped for want of an order number.
	 */
	private OrderQueryBean request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewUtils.inject, which looks the annotated views up in
		// it.
		setContentView(R.layout.frm_purchasingorder);
		ViewUtils.inject(this);
		// Header back button: it reopens the order list first when the screen came from there, and
		// then always returns the list and finishes.
		View.OnClickListener leftclick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_isBackOrderList) {
					// 返回订货单页面
					Intent intent = new Intent(OrderDetailsActivity.this,
							HomeOrderActivity.class);
					intent.putExtra("orderType", 0);
					startActivity(intent);
				}
				setResultOk();
			}
		};
		View.OnClickListener rightclick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Base.getInstance().goHome(OrderDetailsActivity.this);
			}
		};
		// Header titled 订单详情, with the back and home listeners defined above.
		Base.getInstance().initHeadView(OrderDetailsActivity.this, "订单详情",
				false, leftclick, false, rightclick);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init() {
		// Any exception thrown while reading the intent or wiring the views is only logged,
		// leaving the screen as far as it got.
		try {
			init1();
		} catch (Exception e) {
			LogUtils.e(TAG, e);
		}
	}

	/**
	 * The caller's order list decoded from the Transfer data. It is patched in place by the status
	 * helpers and sent back by setResultOk and refresh, and is null when no data string was
	 * passed.
	 */
	List<OrderBean> list;

	// 初始化参数
	private void initPara() throws Exception {
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			Transfer t = arguments
					.getParcelable("bundle_turn_activity_key");
			if (t != null) {
				this.orderno = t._id;// 单号
				this._isBackOrderList = t.isBackStack;// 是否从订货单跳转

				String datasStr = t._stateCode;// 数据
				// Only a non-null, non-empty data string is parsed; otherwise list stays null.
				if (datasStr != null && (datasStr != null && datasStr.length() > 0)) {
					JsonStrSerial json = new JsonStrSerial(datasStr);
					list = (List<OrderBean>) json.getList("items",
							OrderBean.class);
				}
			}
		}
	}

	/**
	 * Builds a new adapter from the current doBean and status on each call, so the type change
	 * shows at once; nothing is attached when the list view is absent.
	 */
	public void setDisplayType(int type) {
		doAdapter = new OrderDetailsAdapter(this, doBean, type, status);
		if (orderdetails_listview != null) {
			this.orderdetails_listview.setAdapter(doAdapter);
			this.doAdapter.notifyDataSetChanged();
		}
	}

	public void init1() throws Exception {
		initPara();// 初始化参数
		// The -1 sentinel from the field means initPara found no Transfer, so no listeners are set
		// and no request is sent.
		if (orderno < 0) {
			Toast.makeText(this, "单号不存在", Toast.LENGTH_SHORT).show();
			CodeUtil.dBug(TAG, "单号为空");
		} else {
			showtype = 1;
			// Keeps the application's current query so onKeyDown can restore it.
			if (getSelfApplication().getOqb() != null) {
				_orequest = getSelfApplication().getOqb();
			}

			// 底部按钮按其文字处理
			frm_orderdetails_button1.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The label is read at click time, so the action always follows the text set
					// by the latest setBottomView call.
					buttonClick(frm_orderdetails_button1.getText().toString());
				}
			});
			frm_orderdetails_button2.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttonClick(frm_orderdetails_button2.getText().toString());
				}
			});
			frm_orderdetails_button3.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttonClick(frm_orderdetails_button3.getText().toString());
				}
			});

			// 第一次默认是详情
			frm_purchasingorder_image_click.setVisibility(View.GONE);
			// Flips showtype between 1 and 2. In type 2 item clicks are disabled and the icon
			// changes; type 1 restores both. The adapter is then rebuilt and the list height
			// measured again.
			frm_purchasingorder_image_click
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (showtype == 1) {
								showtype = 2;
								orderdetails_listview.setEnabled(false);// 点击事件失效
								frm_purchasingorder_image_click
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.sykline_promotion_querybar_ico5));
							} else if (showtype == 2) {
								showtype = 1;
								doAdapter.getCount();
								frm_purchasingorder_image_click
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.sykline_promotion_querybar_ico51));
								orderdetails_listview.setEnabled(true);
							}
							setDisplayType(showtype);
							// The list height is fixed to its content by
							// setListViewHeightBasedOnChildren, so it must be measured again after
							// the rows change.
							setListViewHeightBasedOnChildren(orderdetails_listview);
						}
					});

			orderdetails_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Opens GoodDetailsActivity for the tapped row, with the supplier id in
					// _waitingResId and the row's goods id in _istateCode.
					Command cmd = new Command(1);
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
							+ ".GoodDetailsActivity";
					// 供应商id
					cmd.getTransfer()._waitingResId = venderId;
					// 商品id
					cmd.getTransfer()._istateCode = doBean.get(position)
							.getGoodsId();
					cmd.getTransfer()._stateCode = "GoodDetailsActivity";
					Operation.getInstance().sendTurnActivityCmd(OrderDetailsActivity.this,cmd);
				}
			});

			// 支付详情
			this.text_paydetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Payment detail screen, keyed by order number and supplier id.
					Intent intent = new Intent(OrderDetailsActivity.this,
							PayDetailActivity.class);
					intent.putExtra("sheetId", orderno);
					intent.putExtra("venderId", venderId);
					startActivity(intent);
				}
			});

			// 去支付
			this.icon_gopay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the unpaid remainder, not the total. For payValue 100 with 30 already
					// paid, payValue is 70. Request code 1002 is handled in onActivityResult.
					Intent intent = new Intent();
					intent.setClass(getApplication(), ToBalanceActivity.class);
					intent.putExtra("sheetId", orderno);// 单号
					intent.putExtra("venderId", venderId);// 供应商ID
					intent.putExtra("fId", 2);
					intent.putExtra("venderName", venderName);// 供应商名称
					intent.putExtra("status", status);// 状态码
					// Relies on _storeOrderBean set by showViewData; the icon is only shown after
					// that.
					intent.putExtra("payValue", payValue - _storeOrderBean.getPayMoney());
					intent.putExtra("payType", _storeOrderBean.getPayType());
					startActivityForResult(intent, 1002);
				}
			});

			// 查询订单数据
			request = new OrderQueryBean();
			request.setEid(String.valueOf(Session.getInstance().getUser()
					.getEid()));
			request.setUserId(String.valueOf(Session.getInstance().getUser()
					.getUserId()));
			request.setSheetId(orderno);
			getOrderData(request);

		}
	}

	/**
	 * 更新订单列表中本订单的状态和支付标志
	 */
	public void cancleOrderchangeStatus(int status,
			int payFlag) {
		if (list != null && list.size() > 0) {
			for (int k = 0; k < list.size(); k++) {
				OrderBean orderbean = list.get(k);
				if (orderbean.getSheetid() == orderno) {
					orderbean. setStatus(status);
					orderbean.setPayFlag(payFlag);
				}
			}
		}
	}

	/**
	 * 更新订单列表中本订单的支付标志
	 */
	private void changePayFlag(int payFlag) {
		if (list != null && list.size() > 0) {
			for (int k = 0; k < list.size(); k++) {
				OrderBean orderbean = list.get(k);
				if (orderbean.getSheetid() == orderno) {
					orderbean.setPayFlag(payFlag);
				}
			}
		}
	}

	/**
	 * Callback contract taking an order number and that order's new status.
	 */
	public interface CancelOrderBackCall {
		public void changeOrderStatus(long orderNo, int status);
	}

	/**
	 * 删除订单返回，刷新订单list页面
	 */
	public void delOrderChangeStatus(long status) {
		if (list != null && list.size() > 0) {
			for (int k = 0; k < list.size(); k++) {
				OrderBean orderbean = list.get(k);
				if (orderbean.getSheetid() == orderno) {
					list.remove(orderbean);
				}
			}
		}
		this.setResultOk();
	}

	// 查询订单信息数据
	public void getOrderData(OrderQueryBean request) {
		// The progress dialog opened here is closed by showViewData or by the error listener.
		Base.getInstance().showProgressDialog(this);
		// The query bean is turned into the querystoreorder parameter string and posted to the
		// site service URL.
		String requestparam = Constant.createRequestParam(
				"cmd=querystoreorder&param=", request);// 得到一个URL
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
				new Response.Listener<String>() {
					@SuppressLint("NewApi")
					public void onResponse(String response) {
						String json = response;
						// Every reply goes to showViewData, which decides between success and
						// failure from the parsed result.
						showViewData(json);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().closeProgressDialog();
						Base.getInstance().onErrorResponse(TAG, error);
					}
				});
		Base.getInstance().getRequestQueue().add(sr);
	}

	// 显示View数据
	private void showViewData(String json) {
		OrderDetailsResult result = new Gson().fromJson(json,
				new TypeToken<OrderDetailsResult>() {
				}.getType());
		// Only a successful result updates the screen; a failure shows the server's message
		// instead.
		if (result.isSuccess()) {
			Base.getInstance().closeProgressDialog();
			if (doBean != null) {
				// Emptied first so that an order with no items leaves no old rows in doBean.
				doBean.clear();
			}
			if (result.getOrder() != null && result.getOrder().size() > 0) {
				// Only the first order in the reply is used.
				_storeOrderBean = result.getOrder().get(0);
			}
			if (_storeOrderBean != null) {
				this.orderdetails_orderno.setText(String.valueOf(orderno));// 单号
				this.orderdetails_time.setText( _storeOrderBean.getBillDt());// 下单时间
				this.orderdetails_deliveryDt.setText( _storeOrderBean.getDeliveryDt());// 送货时间
				// status, venderId and retFlag are read later by the click handlers, buttonClick
				// and isShowGoPay.
				status = _storeOrderBean.getStatus();
				venderId = _storeOrderBean.getVenderId();
				retFlag = _storeOrderBean.getRetFlag();
				// 退货标签
				if (retFlag == 1) {
					this.frm_purchasingorder_image_ret.setVisibility(View.VISIBLE);
				} else {
					this.frm_purchasingorder_image_ret.setVisibility(View.GONE);
				}
				venderName = _storeOrderBean.getVenderName();
				this.orderdetails_supname.setText( _storeOrderBean.getVenderName());// 供应商名称
				this.orderdetails_supphone.setText(_storeOrderBean.getManager()
								+ "  "
								+ _storeOrderBean.getContactMobile());// 联系电话
				
				this.orderdetails_supaddress.setText( _storeOrderBean.getAddress());// 地址
				_storeOrderBean.getAgentId();
				String agentName = _storeOrderBean.getAgentName();
				long agentSheetId = _storeOrderBean.getAgentSheetId();
				int agentStatus = _storeOrderBean.getAgentStatus();
				// The agent block is hidden by default; only status 7 with a nonzero agentStatus
				// shows it.
				this.frm_purchasingorder_linlayout_agent.setVisibility(View.GONE);
				this.frm_purchasingorder_line.setVisibility(View.GONE);
				
				// 状态
				switch (status) {
				case -1:
					orderdetails_orderstate.setText( OrderStateUtil.state);
					break;
				case 0:
					orderdetails_orderstate
							.setText( OrderStateUtil.state0);
					break;
				case 1:
					orderdetails_orderstate
							.setText( OrderStateUtil.state1);
					break;
				case 2:
					orderdetails_orderstate
							.setText( OrderStateUtil.state2);
					break;
				case 3:
					orderdetails_orderstate.setText( OrderStateUtil.state3);
					break;
				case 4:
					orderdetails_orderstate.setText( OrderStateUtil.state4);
					break;
				case 5:
					orderdetails_orderstate.setText( OrderStateUtil.state5);
					break;
				case 6:
					orderdetails_orderstate
							.setText( OrderStateUtil.state6);
					break;
				case 7:
					orderdetails_orderstate
							.setText( OrderStateUtil.state7);
					// An agentStatus of 0 keeps the agent block hidden.
					if (agentStatus != 0) {
						this.frm_purchasingorder_linlayout_agent.setVisibility(View.VISIBLE);
						this.frm_purchasingorder_line.setVisibility(View.VISIBLE);
						showAgentView(agentName, agentSheetId, agentStatus);
					}
					// 支付不显示
					this.rellayout_paid.setVisibility(View.GONE);
					this.rellayout_nopay.setVisibility(View.GONE);
					this.text_paystate.setVisibility(View.GONE);
					break;
				}
				// 支付 PayFlagUtil
				int payFlag = _storeOrderBean.getPayFlag();
				 
				payValue =  _storeOrderBean.getPayValue();
				payMoney =	 _storeOrderBean.getPayMoney();
				// Amounts are formatted by CodeUtil.formatNum. The unpaid figure is payValue minus
				// the paid amount, so 100 and 30 give 70.
				this.text_payValue.setText("金额：¥"
						+ CodeUtil.formatNum(payValue));// 金额
				String paystate = PayFlagUtil.getPayFlag(payFlag);
				this.text_paystate.setText(paystate);
				this.text_paid.setText("已支付：¥"
						+ CodeUtil.formatNum( _storeOrderBean.getPayMoney()));
				this.text_nopay.setText("未支付：¥"
						+ CodeUtil.formatNum(payValue- _storeOrderBean.getPayMoney()));
				// Payment bar rules. Example: status 1, payFlag 1, payRules 1 shows the unpaid
				// row, the paid row and the detail link, and isShowGoPay returns true, so the pay
				// icon shows. payFlag 0 hides the paid row and the detail link. Any other payFlag
				// shows only the unpaid row, without the icon.
				if (status != 7) {
					// 支付
					if (payFlag == 0 || payFlag == 1) {// 显示支付条
						this.rellayout_nopay.setVisibility(View.VISIBLE);
						this.icon_gopay.setVisibility(View.VISIBLE);
						this.text_paydetail.setVisibility(View.VISIBLE);
						if (payFlag == 0) {
							this.rellayout_paid.setVisibility(View.GONE);
							this.text_paydetail.setVisibility(View.GONE);
						} else {
							this.rellayout_paid.setVisibility(View.VISIBLE);
							this.text_paydetail.setVisibility(View.VISIBLE);
						}

						if (isShowGoPay()) {
							this.icon_gopay.setVisibility(View.VISIBLE);
						} else {
							this.icon_gopay.setVisibility(View.GONE);
						}
					} else {
						this.rellayout_nopay.setVisibility(View.VISIBLE);
						this.icon_gopay.setVisibility(View.GONE);
					}
					// 这些状态不显示支付条
					if (status == 4
							|| status == 2
							|| status == 0) {
						this.icon_gopay.setVisibility(View.GONE);
						this.rellayout_paid.setVisibility(View.GONE);
						this.rellayout_nopay.setVisibility(View.GONE);
						this.text_paystate.setVisibility(View.GONE);
					}
				} else {
					// 支付不显示
					this.rellayout_paid.setVisibility(View.GONE);
					this.rellayout_nopay.setVisibility(View.GONE);
					this.text_paystate.setVisibility(View.GONE);
				}
				// 更新状态
				cancleOrderchangeStatus(status, payFlag);
				setBottomView(status);

				// cancelOrder reads this map back from button3's tag to pick its success message.
				HashMap<String, Object> orderState = new HashMap<String, Object>();
				orderState.put("payFlag", _storeOrderBean.getPayFlag());
				orderState.put("status", _storeOrderBean.getStatus());
				this.frm_orderdetails_button3.setTag(orderState);
				// 更新详情
				List<OrderDetailsBean> list_odb = _storeOrderBean.getItems();
				if (list_odb != null && list_odb.size() > 0) {
					this.doBean = list_odb;
					// The first load with items creates and attaches the adapter; later loads only
					// pass it the new status and rows.
					if (this.doAdapter == null) {
						this.doAdapter = new OrderDetailsAdapter(this, doBean,
								showtype, status);
						if (orderdetails_listview != null) {
							this.orderdetails_listview.setAdapter(doAdapter);
							// 控制listview滑动
							this.orderdetails_listview.setFocusable(false);
							setListViewHeightBasedOnChildren(orderdetails_listview);
						}
					} else {
						doAdapter.setStatus(status);
						this.doAdapter.setData(doBean);
						setListViewHeightBasedOnChildren(orderdetails_listview);
					}
					// 保存订货数据，用于确认收货时比较
					this._list_save.clear();
					for (int i = 0; i < list_odb.size(); i++) {
						OrderDetailsBean osave = new OrderDetailsBean();// 实体对象
						OrderDetailsBean orderDetailsBean = list_odb.get(i);
						osave.setPayValue(orderDetailsBean.getPayValue());
						osave.setSpec(orderDetailsBean.getSpec());
						osave.setPreferNotes(orderDetailsBean.getPreferNotes());
						osave.setBulkPrice(orderDetailsBean.getBulkPrice());
						osave.setBulkQty(orderDetailsBean.getBulkQty());
						osave.setBulkUnit(orderDetailsBean.getBulkUnit());
						osave.setPackPrice(orderDetailsBean.getPackPrice());
						osave.setPackUnit(orderDetailsBean.getPackUnit());
						osave.setPackQty(orderDetailsBean.getPackQty());
						// Backslashes in the picture path are turned into forward slashes. A
						// null picture path stays null.
						osave.setPicUrl(orderDetailsBean.getPicUrl() == null ? null : orderDetailsBean.getPicUrl().replaceAll("\\\\", "/"));// 图片
						osave.setPicVersion(orderDetailsBean.getPicVersion());// 图片版本号
						osave.setGoodsName(orderDetailsBean.getGoodsName());// 品名
						osave.setGoodsId(orderDetailsBean.getGoodsId());// 商品code
						osave.setDiscValue(orderDetailsBean.getDiscValue());
						osave.setIsprom(orderDetailsBean.isIsprom());
						osave.setGiftFlag(orderDetailsBean.getGiftFlag());
						osave.setPackUnitQty(orderDetailsBean.getPackUnitQty());
						// 收货数量
						osave.setRecPackQty(orderDetailsBean.getRecPackQty());
						osave.setRecBulkQty(orderDetailsBean.getRecBulkQty());
						this._list_save.add(osave);
					}

				}
			}
		} else {
			// On failure the old rows stay, the toggle icon is hidden and the dialog closed.
			if (this.doAdapter != null) {
				this.doAdapter.notifyDataSetChanged();
			}
			ToastShow.showToast(this, result.getMessage(),
					2000);
			if (frm_purchasingorder_image_click != null) {
				this.frm_purchasingorder_image_click
						.setVisibility(View.GONE);
			}
			Base.getInstance().closeProgressDialog();
		}
	}

	/**
	 * 支付参数
	 */
	private OrderBaseParam getOrderParams() {
		OrderBaseParam param = new OrderBaseParam();
		param.setAppType(1);
		param.setEid(Session.getInstance().getUser().getEid());
		param.setPayValue(payValue); // 付款总额
		param.setVenderName(venderName);//公司名字
		param.setSheetId(orderno);
		param.setUserId(Session.getInstance().getUser().getUserId());
		param.setVenderId(venderId);
		param.setReqPayTypeUrl(ShopRemoteService.instance().getSiteServiceUrl() + "?cmd=querypaymenttype");
		param.setReqPayParamUrl(ShopRemoteService.instance().getSiteServiceUrl() + "?cmd=querypaycommand");
		return param;
	}

	// 底部按钮控制
	public void setBottomView(int status) {
		switch (status) {
		case -1:
			frm_orderdetails_button1.setVisibility(View.GONE);
			frm_orderdetails_button2.setVisibility(View.GONE);
			frm_orderdetails_button3.setVisibility(View.VISIBLE);
			frm_orderdetails_button3.setText("取消订单");
			frm_orderdetails_button3.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2.0f));
			frm_orderdetails_image.setVisibility(View.VISIBLE);
			frm_orderdetails_image
					.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT, 1.0f));// 1 图标
			break;
		case 0:
			// When the user's org type is 20, status 0 shows no buttons at all.
			if (Session.getInstance().getUser().getOrgType() == 20) {
				frm_orderdetails_button1.setVisibility(View.GONE);
				frm_orderdetails_button2.setVisibility(View.GONE);
				frm_orderdetails_button3.setVisibility(View.GONE);
				frm_orderdetails_image.setVisibility(View.GONE);

			} else {
				frm_orderdetails_button1.setVisibility(View.GONE);
				frm_orderdetails_button2.setVisibility(View.GONE);
				frm_orderdetails_button3.setVisibility(View.VISIBLE);
				frm_orderdetails_button3.setText("取消订单");
				frm_orderdetails_button3.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						2.0f));
				frm_orderdetails_image.setVisibility(View.VISIBLE);
				frm_orderdetails_image
						.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT, 1.0f));// 1 图标
			}
			break;
		case 1:
		case 3:
			frm_orderdetails_button1.setVisibility(View.GONE);
			frm_orderdetails_button2.setVisibility(View.GONE);
			frm_orderdetails_button3.setVisibility(View.VISIBLE);
			frm_orderdetails_button3.setText("确认收货");
			frm_orderdetails_button3.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2.0f));
			frm_orderdetails_image.setVisibility(View.VISIBLE);
			frm_orderdetails_image
					.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT, 1.0f));// 1 图标
			break;
		case 2:
			frm_orderdetails_button1.setVisibility(View.GONE);
			frm_orderdetails_button2.setVisibility(View.GONE);
			frm_orderdetails_button3.setVisibility(View.GONE);
			frm_orderdetails_image.setVisibility(View.GONE);
			break;
		case 4:
			frm_orderdetails_button1.setVisibility(View.GONE);
			// button1 and button2 get their labels here but stay hidden; for status 4 only button3
			// is visible.
			frm_orderdetails_button1.setText("申请退货");
			frm_orderdetails_button2.setVisibility(View.GONE);
			frm_orderdetails_button2.setText("删除订单");
			frm_orderdetails_button3.setVisibility(View.VISIBLE);
			frm_orderdetails_button3.setText("再次订货");
			frm_orderdetails_button3.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2.0f));
			frm_orderdetails_image.setVisibility(View.VISIBLE);
			frm_orderdetails_image
					.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT, 1.0f));// 1 图标
			break;
		// Everything is hidden first. Org type 20 then shows only a return button. Other users get
		// return and reorder at weight 1 each, so they split the row evenly and the icon is
		// hidden.
		case 5:
			frm_orderdetails_button1.setVisibility(View.GONE);
			frm_orderdetails_button2.setVisibility(View.GONE);
			frm_orderdetails_button3.setVisibility(View.GONE);
			frm_orderdetails_image.setVisibility(View.GONE);

			if (Session.getInstance().getUser().getOrgType() == 20) {
				frm_orderdetails_button1.setVisibility(View.GONE);
				frm_orderdetails_button2.setVisibility(View.GONE);
				frm_orderdetails_button3.setVisibility(View.VISIBLE);
				frm_orderdetails_button3.setText("申请退货");
				frm_orderdetails_button3.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						2.0f));
				frm_orderdetails_image.setVisibility(View.VISIBLE);
				frm_orderdetails_image
						.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT, 1.0f));// 1 图标
			} else {
				frm_orderdetails_button1.setVisibility(View.VISIBLE);
				frm_orderdetails_button1.setText("申请退货");
				frm_orderdetails_button1.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						1.0f));
				frm_orderdetails_button2.setVisibility(View.GONE);
				frm_orderdetails_button2.setText("删除订单");
				frm_orderdetails_button2.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						1.0f));
				frm_orderdetails_button3.setVisibility(View.VISIBLE);
				frm_orderdetails_button3.setText("再次订货");
				frm_orderdetails_button3.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						1.0f));
				frm_orderdetails_image.setVisibility(View.GONE);
				frm_orderdetails_image
						.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT, 1.0f));// 1 图标
			}
			break;
		// Both branches show the same return button, so status 6 looks the same for every org
		// type.
		case 6:
			if (Session.getInstance().getUser().getOrgType() == 20) {
				frm_orderdetails_button1.setVisibility(View.GONE);
				frm_orderdetails_button2.setVisibility(View.GONE);
				frm_orderdetails_button3.setVisibility(View.VISIBLE);
				frm_orderdetails_button3.setText("申请退货");
				frm_orderdetails_button3.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						2.0f));
				frm_orderdetails_image.setVisibility(View.VISIBLE);
				frm_orderdetails_image
						.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT, 1.0f));// 1 图标

			} else {
				frm_orderdetails_button1.setVisibility(View.GONE);
				frm_orderdetails_button2.setVisibility(View.GONE);
				frm_orderdetails_button3.setVisibility(View.VISIBLE);
				frm_orderdetails_button3.setText("申请退货");
				frm_orderdetails_button3.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						2.0f));
				frm_orderdetails_image.setVisibility(View.VISIBLE);
				frm_orderdetails_image
						.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT, 1.0f));// 1 图标
			}
			break;
		// Any other status, 7 included, shows no buttons.
		default:
			frm_orderdetails_button1.setVisibility(View.GONE);
			frm_orderdetails_button2.setVisibility(View.GONE);
			frm_orderdetails_button3.setVisibility(View.GONE);
			frm_orderdetails_image.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1002, from the pay icon, is handled. For result 2002 the payResult extra
		// decides: 0 does nothing, 1 reopens the screen, 2 reloads and then reopens it, and a
		// missing or other value shows 支付异常. RESULT_OK only reloads.
		switch (requestCode) {
		case 1002:
			if (resultCode == 2002) {
				int payResult = data.getIntExtra("payResult",-1);
				switch (payResult) {
				case 0:
					break;
				case 1:
					refresh();
					break;
				case 2:
					getOrderData(request);
					refresh();
					break;
				default:
					Toast.makeText(this, "支付异常!", 1000).show();
					break;
				}
			} else if (resultCode == Activity.RESULT_OK) {
				getOrderData(request);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Public hook that reloads the order with the saved query.
	 */
	public void refreshDate() {
		getOrderData(request);
	}

	// 底部按钮按文字分发操作
	public void buttonClick(String buttontext) {
		if (buttontext != null && !buttontext.equalsIgnoreCase("")) {
			if (buttontext.equalsIgnoreCase("取消订单")) {
				cancelOrder(orderno);
			} else if (buttontext.equalsIgnoreCase("申请退货")) {
				if (retFlag == 1) {
					ToastShow.showToast(OrderDetailsActivity.this, "此订单已退货,不能重复退货",
							2000);
				} else {
					returnRequest(orderno);
				}
			} else if (buttontext.equalsIgnoreCase("删除订单")) {
				deleteOrder(orderno);
			} else if (buttontext.equalsIgnoreCase("再次订货")) {
				reOrder();
			} else if (buttontext.equalsIgnoreCase("确认收货")) {
				confirmReceipt();
			} else {
				ToastShow.showToast(OrderDetailsActivity.this, "未知操作!",
						2000);
			}
		}
	}

	// 删除订单
	public void deleteOrder(final long order) {
		Base.getInstance().showProgressDialog(this);
		ChooseDialog cd = new ChooseDialog(OrderDetailsActivity.this,
				"您确定要删除吗？");
		cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

			@Override
			public void onClickChoose(int reuslt) {
				if (reuslt == 0) {
					OrderQueryBean request = new OrderQueryBean();
					request.setEid(String.valueOf(Session.getInstance()
							.getUser().getEid()));
					request.setUserId(String.valueOf(Session.getInstance()
							.getUser().getUserId()));
					request.setSheetId(order);
					String requestparam = Constant.createRequestParam(
							"cmd=deletestoreorder&param=", request);// 得到一个URL
					StringRequest sr = Base.getInstance()
							.getStringPostRequest(
									ShopRemoteService.instance()
											.getSiteServiceUrl(),
									requestparam,
									new Response.Listener<String>() {
										@SuppressLint("NewApi")
										public void onResponse(String response) {
											String json = response;
											BaseResult baseResult = new Gson()
													.fromJson(
															json,
															new TypeToken<BaseResult>() {
															}.getType());
											if (baseResult.isSuccess()) {
												Base.getInstance()
														.closeProgressDialog();
												ToastShow
														.showToast(
																OrderDetailsActivity.this,
																"订单删除成功！",
																600);
												// 调用主页面的刷新页面
												delOrderChangeStatus(order);
											} else {
												ToastShow
														.showToast(
																OrderDetailsActivity.this,
																baseResult
																		.getMessage(),
																2000);
												Base.getInstance()
														.closeProgressDialog();
											}
										}
									}, new Response.ErrorListener() {
										@Override
										public void onErrorResponse(
												VolleyError error) {
											Base.getInstance().onErrorResponse(
													TAG, error);
											Base.getInstance()
													.closeProgressDialog();
										}
									});
					Base.getInstance().getRequestQueue().add(sr);
				} else if (reuslt == 1) {
					Base.getInstance().closeProgressDialog();
				}

			}
		});
		cd.show();
	}

	// 取消订单
	public void cancelOrder(final long order) {
		// The request carries the orderno field. On success the status and pay flag saved in
		// button3's tag pick the message, and the order is then reloaded with a fresh query.
		Base.getInstance().showProgressDialog(this);
		OrderQueryBean request = new OrderQueryBean();
		request.setEid(String.valueOf(Session.getInstance().getUser().getEid()));
		request.setUserId(String.valueOf(Session.getInstance().getUser()
				.getUserId()));
		request.setSheetId(orderno);
		String requestparam = Constant.createRequestParam(
				"cmd=cancelstoreorder&param=", request);// 得到一个URL
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
				new Response.Listener<String>() {
					@SuppressLint("NewApi")
					public void onResponse(String response) {
						String json = response;
						BaseResult baseResult = new Gson().fromJson(json,
								new TypeToken<BaseResult>() {
								}.getType());
						if (baseResult.isSuccess()) {
							Base.getInstance().closeProgressDialog();
							@SuppressWarnings("unchecked")
							HashMap<String, Object> state = (HashMap<String, Object>) frm_orderdetails_button3
									.getTag();

							// payFlag 1 with status 0 or 1 shows the message telling the user to
							// contact the supplier for a refund; every other combination shows the
							// plain success text.
							if (Integer
									.parseInt(state.get("payFlag").toString()) == 1
									&& (Integer.parseInt(state.get("status")
											.toString()) == 0 || Integer
											.parseInt(state.get("status")
													.toString()) == 1)) {

								Toast toast = Toast
										.makeText(
												OrderDetailsActivity.this,
												"取消订单成功，请直接联系供应商进行退款！",
												Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} else {
								Toast toast = Toast.makeText(
										OrderDetailsActivity.this, "订单取消成功！",
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
							// 更新展示数据
							OrderQueryBean request = new OrderQueryBean();
							request.setEid(String.valueOf(Session
									.getInstance().getUser().getEid()));
							request.setUserId(String.valueOf(Session
									.getInstance().getUser().getUserId()));
							request.setSheetId(orderno);
							getOrderData(request);
						} else {
							ToastShow.showToast(OrderDetailsActivity.this,
									baseResult.getMessage(),
									2000);
							Base.getInstance().closeProgressDialog();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().onErrorResponse(TAG, error);
						Base.getInstance().closeProgressDialog();
					}
				});
		Base.getInstance().getRequestQueue().add(sr);
	}

	// 退货
	public void returnRequest(long order) {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
				+ ".OrderReturnGoodsActivity";
		cmd.getTransfer()._id = order;
		Operation.getInstance().sendTurnFragmentCmd(this, cmd);
	}

	// 再次订货
	public void reOrder() {
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("eid", Session.getInstance().getUser().getEid());
		paras.put("userId", Session.getInstance().getUser().getUserId());
		paras.put("sheetId", orderno);
		paras.put("coEid", venderId);
		new PlugHttpRequest(OrderDetailsActivity.this) {
			@Override
			protected void comRequest(JsonStrSerial respReuslt) {
				// getParaInt can give null, so it is checked before comparing with 0.
				if (respReuslt.getParaInt("retCode") != null
						&& respReuslt.getParaInt("retCode") == 0) {

					Command cmd = new Command(1);
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
							+ ".ShoppingCartActivity";
					Operation.getInstance().sendTurnFragmentCmd(
							OrderDetailsActivity.this, cmd);

				} else {
					Toast toast = Toast.makeText(OrderDetailsActivity.this,
							"数据校验失败!" + respReuslt.getParaStr("message"),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}.requestParaObj("againaddstoregoods", paras);// 远程请求
	}

	/**
	 * 确认收货
	 */
	private void confirmReceipt() {
		if (verifySubmit()) {
			if (checkQty()) {
				submitConfirmReceipt();
			} else {
				// 收货数量与订货数量不一致时提示
				ChooseDialog cd = new ChooseDialog(this, "收货数量与订货数量不一致，请确认是否收货？");
				cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

					@Override
					public void onClickChoose(int reuslt) {
						if (reuslt == 0) {
							submitConfirmReceipt();
						}
					}
				});
				cd.show();
			}
		}
	}

	// 点击后退按钮时出发
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key: the application query is restored and setResultOk returns the list and
		// finishes. When the screen came from the order list, that list is reopened, and the key
		// is then passed on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (_orequest != null) {
				getSelfApplication().setOqb(_orequest);
			}
			setResultOk();
			if (_isBackOrderList) {
				// 返回订货单页面
				Intent intent = new Intent(this, HomeOrderActivity.class);
				intent.putExtra("orderType", 0);
				startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 控制listview滑动
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		if (listView != null) {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter != null) {
				int totalHeight = 0;
				for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
					{
						View listItem = listAdapter.getView(i, null, listView);
						// measure(0, 0) uses the unspecified mode, so each row reports its natural
						// height.
						listItem.measure(0, 0); // 计算子项View 的宽高
						totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
					}
				}

				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = totalHeight
						+ (listView.getDividerHeight() * (listAdapter
								.getCount() - 1));
				// listView.getDividerHeight()获取子项间分隔符占用的高度
				// params.height最后得到整个ListView完整显示需要的高度
				listView.setLayoutParams(params);
			}
		}
	}

	/**
	 * Every way out of the screen ends here: the caller's list goes under "items", is serialized
	 * into the JSONSTR extra with RESULT_OK, and the activity finishes.
	 */
	public void setResultOk() {
		Intent intent = new Intent();
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put("items", list);
		String JsonStr = GsonUtil.getInstance().toJson(datas);
		intent.putExtra("JSONSTR", JsonStr);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	// 显示分销商信息
	private void showAgentView(String agentName, long agentSheetId,
			int agentStatus) {
		this.frm_purchasingorder_agentName.setText("分销商:" + agentName);// 分销商名字
		OrderStatusUtil orderstatus = new OrderStatusUtil();
		String textstatus = orderstatus.getAgentStatus(agentStatus);
		this.frm_purchasingorder_agentSheetId.setText("分销单号:" + agentSheetId
				+ "  状态:" + textstatus);// 分销单号
	}

	// 1.验证收货数量是否一致
	private boolean checkQty() {
		boolean result = true;
		if (doBean != null && doBean.size() > 0) {
			for (OrderDetailsBean odb : doBean) {
				for (OrderDetailsBean save_odb : _list_save) {
					if (odb.getGoodsId() == save_odb.getGoodsId()) {
						if (odb.getBulkQty() + odb.getPackQty() != save_odb
								.getBulkQty() + save_odb.getPackQty()) {
							result = false;
							break;
						}
					}
				}
			}

		}

		return result;
	}

	// 2.获取确认收货商品
	private List<OrderItemReceiveBean> getConfirmGoods() {
		List<OrderItemReceiveBean> items = new ArrayList<OrderItemReceiveBean>();
		if (doBean != null && doBean.size() > 0) {
			for (OrderDetailsBean odb : doBean) {
				for (OrderDetailsBean save_odb : _list_save) {
					// 按商品号匹配
					if (odb.getGoodsId() == save_odb.getGoodsId()) {
						OrderItemReceiveBean orderItemReceiveBean = new OrderItemReceiveBean();

						orderItemReceiveBean.setGoodsId(odb.getGoodsId());
						orderItemReceiveBean.setGiftFlag(odb.getGiftFlag());//是否赠品
						orderItemReceiveBean.setPackQty(save_odb.getPackQty());// 此处为save_odb 						
						orderItemReceiveBean.setBulkQty(save_odb.getBulkQty());								
						orderItemReceiveBean.setPackPrice(save_odb.getPackPrice());	//单价				
						orderItemReceiveBean.setBulkPrice(save_odb.getBulkPrice());					
						orderItemReceiveBean.setDiscValue(save_odb.getDiscValue());//折扣
						orderItemReceiveBean.setRecPackQty(odb.getPackQty());//收货至大包数量
						orderItemReceiveBean.setRecBulkQty(odb.getBulkQty());//收货至小包装数量
						items.add(orderItemReceiveBean);
					}
				}
			}

		}
		return items;
	}

	// 3.验证信息是否完整
	private boolean verifySubmit() {
		boolean result = true;
		if (_list_save != null && _list_save.size() > 0) {
			if (doBean == null || doBean.size() == 0) {
				ToastShow.showToast(OrderDetailsActivity.this, "订单数据为空,不能确认收货!",
						2000);
				result = false;
			}
		} else {
			ToastShow.showToast(OrderDetailsActivity.this, "订单数据为空,不能确认收货!",
					2000);
			result = false;
		}
		return result;
	}

	// 提交商品确认接口
	private void submitConfirmReceipt() {
		Base.getInstance().showProgressDialog(this);
		OrderItemReceiveRequest request = new OrderItemReceiveRequest();
		// 用户信息
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());

		request.setSheetId(orderno);
		List<OrderItemReceiveBean> items = getConfirmGoods();
		// 设置数据
		request.setItems(items);

		String requestparam = Constant.createRequestParam(
				"cmd=orderitemreceive&param=", request);// 得到一个URL
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
				new Response.Listener<String>() {
					@SuppressLint("NewApi")
					public void onResponse(String response) {
						String json = response;
						BaseResult baseResult = new Gson().fromJson(json,
								new TypeToken<BaseResult>() {
								}.getType());
						if (baseResult.isSuccess()) {
							Base.getInstance().closeProgressDialog();
							ToastShow.showToast(OrderDetailsActivity.this,
									"确认收货成功!", 2000);
							// 如果商品收货成功后，进行界面刷新。
							OrderQueryBean request = new OrderQueryBean();
							request.setEid(String.valueOf(Session.getInstance()
									.getUser().getEid()));
							request.setUserId(String.valueOf(Session
									.getInstance().getUser().getUserId()));
							request.setSheetId(orderno);
							getOrderData(request);

						} else {
							ToastShow.showToast(OrderDetailsActivity.this,
									baseResult.getMessage(),
									2000);
							Base.getInstance().closeProgressDialog();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().onErrorResponse(TAG, error);
						Base.getInstance().closeProgressDialog();
					}
				});
		Base.getInstance().getRequestQueue().add(sr);
	}

	// 是否显示去付款
	private boolean isShowGoPay() {
		boolean isShow = true;
		if (this._storeOrderBean != null) {
			switch (_storeOrderBean.getStatus()) {
			// Status -1 shows the icon only for payRules 1.
			case -1:
				if (_storeOrderBean.getPayRules() == 1) {
					isShow = true;
				} else if (_storeOrderBean.getPayRules() == 2) {
					isShow = false;
				} else if (_storeOrderBean.getPayRules() == 3) {
					isShow = false;
				}
				break;
			case 0:
				isShow = false;
				break;
			// Statuses 1 and 3 show the icon for payRules 1 or 2 while payFlag is below 2, and
			// never for payRules 3.
			case 1:
				if (_storeOrderBean.getPayRules() == 1) {
					if (_storeOrderBean.getPayFlag() < 2) {
						isShow = true;
					} else {
						isShow = false;
					}
				} else if (_storeOrderBean.getPayRules() == 2) {
					if (_storeOrderBean.getPayFlag() < 2) {
						isShow = true;
					} else {
						isShow = false;
					}
				} else if (_storeOrderBean.getPayRules() == 3) {
					isShow = false;
				}
				break;
			case 2:
				isShow = false;
				break;
			case 3:
				if (_storeOrderBean.getPayRules() == 1) {
					if (_storeOrderBean.getPayFlag() < 2) {
						isShow = true;
					} else {
						isShow = false;
					}
				} else if (_storeOrderBean.getPayRules() == 2) {
					if (_storeOrderBean.getPayFlag() < 2) {
						isShow = true;
					} else {
						isShow = false;
					}
				} else if (_storeOrderBean.getPayRules() == 3) {
					isShow = false;
				}
				break;
			case 4:
				isShow = false;
				break;
			case 5:
				// Status 5 also needs an unpaid balance. payValue 100 with 100 paid gives 0, so
				// the icon is hidden; with 60 paid it gives 40, so it is shown.
				double noPay = payValue-_storeOrderBean.getPayMoney();
				if (_storeOrderBean.getPayRules() == 1) {
					if (_storeOrderBean.getPayFlag() < 2) {
						if(noPay<=0){
							isShow = false;
						}else{
							isShow = true;
						}						
					} else {
						isShow = false;
					}
				} else if (_storeOrderBean.getPayRules() == 2) {
					if (_storeOrderBean.getPayFlag() < 2) {
						if(noPay<=0){
							isShow = false;
						}else{
							isShow = true;
						}
					} else {
						isShow = false;
					}
				} else if (_storeOrderBean.getPayRules() == 3) {
					if (_storeOrderBean.getPayFlag() < 2) {
						if(noPay<=0){
							isShow = false;
						}else{
							isShow = true;
						}
					} else {
						isShow = false;
					}
				}
				break;
			case 6:
				isShow = false;
				break;
			case 7:
				isShow = false;
				break;
			}
		}
		return isShow;
	}

	/**
	 * 刷新
	 */
	private void refresh() {
		// Finishes this screen and starts a new copy of it. The order number is carried in _id and
		// the list JSON in _stateCode, the same shape initPara reads, so the new copy loads the
		// same order and list.
		finish();
		Command cmd = new Command(4); // 再次调用
		cmd.getTransfer()._id = orderno;
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
				+ ".OrderDetailsActivity"; // target
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put("items", list);
		String JsonStr = GsonUtil.getInstance().toJson(datas);
		cmd.getTransfer()._stateCode = JsonStr;
		Operation.getInstance().sendTurnActivityCmd(this, cmd);
	}
}
