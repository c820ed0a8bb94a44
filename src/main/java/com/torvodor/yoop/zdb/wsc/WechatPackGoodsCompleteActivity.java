/*
 * Shows the result screen after a WeChat-number pick-up or sales order is completed, reading the
 * customer phone, a mode flag, a delivery charge and the completed order lines from the launching
 * intent. onCreate runs receiveData, initUi, initData and initListener in that order, so the views
 * and received values are set before any text or adapter uses them. initData also sends each
 * completed order's sheet id, status and pay value to HomeOrderActivity's static update interface
 * when one is registered. Tapping a row queries that order's details over RPC and, depending on
 * the returned status, opens the pick-up screen or the sales details screen. The button and the
 * back key close this screen with result -1.
 */
package com.torvodor.yoop.zdb.wsc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicOrderDetailsRequest;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderDetailsResponse;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderListResponse;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.HomeOrderActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.adapter.MicPackgoodsCompleteAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.MicPackGoodsCompleteBean;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderBean;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderGoodsBean;
import com.torvodor.yoop.zdb.model.WscWechatOrderBean;
import com.torvodor.yoop.zdb.model.WscWechatOrderDetailsBean;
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

/**
 * 微信号选货成功
 * 
 * 
 */
public class WechatPackGoodsCompleteActivity extends BaseActivity {

	@ViewInject(R.id.header_img_return)
	private ImageView img_return;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.header_img_home)
	private ImageView img_home;

	@ViewInject(R.id.wechatpackgoods_complete_text)
	private TextView wechatpackgoods_complete_text;

	@ViewInject(R.id.wechatpackgoods_complete_listview)
	private ListView complete_listview;

	@ViewInject(R.id.wechatpackgoods_complete_button)
	private Button complete_button;

	/**
	 * Completed order lines received under the "list_mpc" extra. The list backs the adapter, and
	 * its first element's sheet id and send type drive the mode-2 text and status calls.
	 */
	private List<MicPackGoodsCompleteBean> _list_mpc;

	private MicPackgoodsCompleteAdapter _mpc;

	private String _phone;
	/**
	 * Passed only to the list adapter. It stays 0.00 when the intent carries no extras.
	 */
	private double _sendCharge = 0.00;
	/** 1-提货，2-声明销售 */
	private int _showType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_wechatpackgoods_complete);
		ViewUtils.inject(this);

		receiveData();

		initUi();

		initData();

		initListener();

	}

	private final String TAG = "WechatPackGoodsCompleteActivity";

	/**
	 * All four values come from the intent extras. If there are no extras, the fields keep their
	 * defaults, and any exception is only logged under TAG.
	 */
	@SuppressWarnings("unchecked")
	private void receiveData() {
		try {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				_phone = b.getString("phone");
				_showType = b.getInt("showType");
				_sendCharge = b.getDouble("sendCharge");
				// The unchecked cast assumes the sender put an ArrayList of
				// MicPackGoodsCompleteBean. A missing extra leaves the list null.
				_list_mpc = (ArrayList<MicPackGoodsCompleteBean>) getIntent()
						.getSerializableExtra("list_mpc");
			}
		} catch (Exception e) {
			e.printStackTrace();
			CodeUtil.dBug(TAG, e.toString());
		}
	}

	/**
	 * With the back arrow hidden, the screen is left through the button, the home icon or the
	 * hardware back key.
	 */
	private void initUi() {
		img_return.setVisibility(View.GONE);
		header_tv_title.setText("完成订单");

		// _phone must have at least 11 characters. For example, "13812345678" is cut at offsets 3
		// and 7 and shown as "138-1234-5678"; anything past the eleventh character is dropped.
		String part1 = _phone.substring(0, 3);
		String part2 = _phone.substring(3, 7);
		String part3 = _phone.substring(7, 11);
		String newphoneNumber = part1 + "-" + part2 + "-" + part3;

		// Mode 1 always reads as a pick-up. Any value other than 1 or 2 leaves the message and
		// button label as the layout sets them.
		if (_showType == 1) {
			wechatpackgoods_complete_text.setText("【" + newphoneNumber
					+ "】 提货成功!");
			complete_button.setText("继续提货");
		} else if (_showType == 2) {
			if (null != _list_mpc && _list_mpc.size() > 0) {
				// Only the first line's send type decides the wording: 0 shows the pick-up
				// message, and any other value shows the shipped message. With a null or empty
				// list the message stays unset.
				if (_list_mpc.get(0).getSendType() == 0) {
					wechatpackgoods_complete_text.setText("【" + newphoneNumber
							+ "】 提货成功!");
				} else {
					wechatpackgoods_complete_text.setText("【" + newphoneNumber
							+ "】 发货成功!");
				}
			}
			complete_button.setText("返回微信销售");
		}

		img_home.setVisibility(View.VISIBLE);
	}

	/**
	 * The adapter gets the same list instance and the delivery charge. updateWscOrder then reports
	 * the completed orders back to the order home screen.
	 */
	public void initData() {
		_mpc = new MicPackgoodsCompleteAdapter(this, _list_mpc, _sendCharge);
		complete_listview.setAdapter(_mpc);

		updateWscOrder();
	}

	public void initListener() {

		complete_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In mode 2, the first line's sheet id is passed on before closing with result -1
				// (Activity.RESULT_OK). In mode 1, the search screen is started for another
				// pick-up before this one closes.
				if (_showType == 2) {
					orderChangeStatus(_list_mpc.get(0).getSheetId());

					setResult(-1);
					finish();
				} else if (_showType == 1) {
					Intent intent = new Intent(WechatPackGoodsCompleteActivity.this,
							WechatPackgoods_Seach.class);
					startActivity(intent);

					setResult(-1);
					finish();
				}
			}
		});

		img_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WechatPackGoodsCompleteActivity.this,
						HomeActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP returns to a HomeActivity already in the task and closes
				// the screens above it, instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// arg2 is the tapped row position, used as an index into _list_mpc. The details lookup is
		// always sent with status 2, whatever the mode.
		complete_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (_showType == 2) {
					// 修改订单完成状态
					orderChangeStatus(_list_mpc.get(0).getSheetId());
				}
				// 订单商品列表
				MicPackGoodsCompleteBean mpc = _list_mpc.get(arg2);
				// 查找订单
				seachYoopRPCRequest(mpc.getSheetId(), 2);
			}
		});
	}

	/**
	 * The back key closes with result -1 just like the button. The event is still handed to the
	 * superclass handler after finish is called.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (_showType == 2) {
				orderChangeStatus(_list_mpc.get(0).getSheetId());
			}

			setResult(-1);
			finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	public void updateReturnOrderFragmentList(List list_temp_wscorder) {
	}

	// 收货后修改订单完成状态
	public void orderChangeStatus(long sheetId) {

		List<QueryMicOrderListResponse.MicOrderDTO> list = null;

		if (list != null && list.size() > 0) {
			for (int k = 0; k < list.size(); k++) {
				QueryMicOrderListResponse.MicOrderDTO orderbean = list.get(k);
				if (orderbean.getSheetId() == sheetId) {
					orderbean.setStatus(2);
					updateReturnOrderFragmentList(list);
				}
			}
		}
	}

	/**
	 * 查找订单
	 * 
	 * @param sheetId
	 * @param status
	 */
	public void seachYoopRPCRequest(long sheetId, int status) {
		// The request carries the logged-in user's eid and user id from Session, plus the sheet id
		// and status. It is sent to the WSC service URL from ShopRemoteService, and the listener
		// casts the reply to QueryMicOrderDetailsResponse.
		QueryMicOrderDetailsRequest request = new QueryMicOrderDetailsRequest();

		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());

		request.setSheetId(sheetId);
		request.setStatus(status);

		RPCEngine.getInstance().sendRPCRequest(this, request,
				new RPCEngine.YoopResponseListener() {
					@Override
					public void onResponse(YoopResponse response) {
						QueryMicOrderDetailsResponse queryMicOrderDetailsResponse = (QueryMicOrderDetailsResponse) response;

						onDetailsYoopResponse(queryMicOrderDetailsResponse);
					}
				}, ShopRemoteService.instance().getWscServiceUrl());

	}

	/**
	 * Routes on the order status in the response. Status 1 becomes a one-order pick-up list for
	 * WechatPackGoodsActivity, 2 becomes a sales order for WscWeChatSalesDetails, and any other
	 * status shows a toast. A failed response goes to the shared error handler, and a successful
	 * response with no order does nothing.
	 */
	private void onDetailsYoopResponse(
			QueryMicOrderDetailsResponse wechatResponse) {
		if (wechatResponse.isSuccess()) {
			QueryMicOrderDetailsResponse.MicOrderDetailsDTO modd = wechatResponse
					.getOrder();
			if (modd != null) {
				int tempstatus = modd.getStatus();

				if (tempstatus == 1) {// 代表是提货订单
					List<MicPackGoodsOrderBean> orderitem = new ArrayList<>();

					MicPackGoodsOrderBean mob = new MicPackGoodsOrderBean();

					mob.setSheetId(modd.getSheetId());
					mob.setEidtDate(modd.getEditDate());
					mob.setPayment(modd.getPayStatus());

					mob.setVenderId(modd.getVenderId());
					mob.setVenderName(modd.getVenderName());

					List<MicPackGoodsOrderGoodsBean> goodsitem = new ArrayList<>();

					// Copies each goods line into a pick-up bean. getItems() must not be null at
					// this point.
					for (int j = 0; j < modd.getItems().size(); j++) {

						MicPackGoodsOrderGoodsBean mogb = new MicPackGoodsOrderGoodsBean();
						mogb.setGoodsId(modd.getItems().get(j).getGoodsId());
						mogb.setGoodsName(modd.getItems().get(j).getGoodsName());
						mogb.setPayPrice(modd.getItems().get(j).getPayValue());
						mogb.setPromPrice(modd.getItems().get(j).getPromPrice());
						mogb.setBulkSpec(modd.getItems().get(j).getBulkSpec());
						mogb.setBulkUnit(modd.getItems().get(j).getBulkUnit());
						mogb.setBulkQty(modd.getItems().get(j).getBulkQty());
						// The preference value is reset to 0.0, and every line and the order
						// itself are marked selected, so the pick-up screen opens with the whole
						// order chosen.
						mogb.setPreferValue(0.0);
						mogb.setRemainQty(modd.getItems().get(j).getRemainQty());
						mogb.setBuyLimitQty(modd.getItems().get(j)
								.getBuyLimitQty());
						mogb.setPicUrl(modd.getItems().get(j).getPicUrl());
						mogb.setPicVersion(modd.getItems().get(j)
								.getPicVersion());
						mogb.setRefSheetId(modd.getItems().get(j)
								.getRefSheetId());
						mogb.setSelect(true);

						goodsitem.add(mogb);
					}
					mob.setGoodsitem(goodsitem);
					mob.setSelect(true);
					orderitem.add(mob);

					Intent intent = new Intent(this,
							WechatPackGoodsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("phone", modd.getMobilePhone());
					// showType 2 tells the next screen that the order was found directly. The
					// phone comes from the order, not from this screen's _phone.
					bundle.putInt("showType", 2); // //// 直接找到订单 1-提货 2-发货
					bundle.putSerializable("order",
							(java.io.Serializable) orderitem);
					intent.putExtras(bundle);
					// The result is set with this intent, but this screen is not finished, so the
					// pick-up screen opens on top of it.
					setResult(-1, intent);

					startActivity(intent);

				} else if (tempstatus == 2) {// 代表是销售订单

					WscWechatOrderBean wwob = new WscWechatOrderBean();

					wwob.setMobilePhone(modd.getMobilePhone());
					wwob.setSheetId(modd.getSheetId());
					wwob.setEditDate(modd.getEditDate());
					wwob.setDeliveryDate(modd.getDeliveryDate());
					wwob.setPayValue(modd.getPayValue());
					wwob.setGoodsTypes(modd.getGoodsTypes());
					wwob.setRebateValue(modd.getRebateValue());
					wwob.setStatus(modd.getStatus());
					wwob.setVenderId(modd.getVenderId());
					wwob.setVenderName(modd.getVenderName());

					List<QueryMicOrderDetailsResponse.MicOrderDetailsGoodsDTO> modgd_items = modd
							.getItems();

					// The sales details screen opens only when the order has at least one goods
					// line. An empty order leaves this screen as it is.
					if (modgd_items.size() > 0) {
						List<WscWechatOrderDetailsBean> wwodb_items = new ArrayList<WscWechatOrderDetailsBean>();

						for (int i = 0; i < modgd_items.size(); i++) {
							QueryMicOrderDetailsResponse.MicOrderDetailsGoodsDTO modgd = modgd_items
									.get(i);

							WscWechatOrderDetailsBean wwodb = new WscWechatOrderDetailsBean();

							wwodb.setGoodsId(modgd.getGoodsId());
							wwodb.setGoodsName(modgd.getGoodsName());
							wwodb.setPayValue(modgd.getPayValue());
							wwodb.setPromPrice(modgd.getPromPrice());
							wwodb.setBulkSpec(modgd.getBulkSpec());
							wwodb.setBulkUnit(modgd.getBulkUnit());
							wwodb.setBulkQty(modgd.getBulkQty());
							wwodb.setRebateValue(modgd.getRebateValue());

							wwodb.setPicUrl(modgd.getPicUrl());
							wwodb.setPicVersion(modgd.getPicVersion());
							wwodb.setRemainQty(modgd.getRemainQty());
							wwodb.setBuyLimitQty(modgd.getBuyLimitQty());
							wwodb.setRefSheetId(modgd.getRefSheetId());

							wwodb_items.add(wwodb);
						}
						wwob.setItems(wwodb_items);

						Intent intent = new Intent(this,
								WscWeChatSalesDetails.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("order", wwob);
						intent.putExtras(bundle);
						startActivity(intent);
						// Unlike the pick-up branch, this branch finishes the current screen after
						// starting the details screen and sets no result here.
						finish();
					}
				} else {
					// Shown when the order status is neither a pick-up order (1) nor a sales order
					// (2).
					ToastShow.showToast(this, "未获取到订单明细数据!",
							1000);
				}
			}
		} else {
			// The server message is wrapped in a VolleyError so the common error path can report
			// it under this screen's TAG.
			Base.getInstance().onErrorResponse(TAG,
					new VolleyError(wechatResponse.getMessage()));
		}
	}

	/**
	 * Builds one MicOrderDTO per completed line, carrying only the sheet id, status and pay value.
	 * Nothing is sent if no listener is registered or if the list is null or empty.
	 */
	private void updateWscOrder() {

		if (HomeOrderActivity._wscOrderUpdateDataInterface != null &&
				_list_mpc != null && _list_mpc.size() > 0) {
			List<QueryMicOrderListResponse.MicOrderDTO> list_update = new ArrayList<>();
			for (MicPackGoodsCompleteBean mcb : _list_mpc) {
				QueryMicOrderListResponse.MicOrderDTO mDto = new QueryMicOrderListResponse.MicOrderDTO();
				mDto.setSheetId(mcb.getSheetId());
				mDto.setStatus(mcb.getStatus());
				mDto.setPayValue(mcb.getPayValue());
				list_update.add(mDto);
			}

			HomeOrderActivity._wscOrderUpdateDataInterface
					.updateOrderDataInterface(list_update);
		}

	}
}
