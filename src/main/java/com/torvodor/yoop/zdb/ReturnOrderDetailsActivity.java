/*
 * The sheet id comes from the list page's JSONSTR extra (id plus the list's rows) or otherwise
 * from a Transfer's _id. getOrderData fetches the return order and showViewData fills the header
 * and rows, also copying the fetched status onto the matching rows of the carried list. Cancel is
 * shown only in status 0; a successful cancel fetches the order again. On back, the carried list
 * is sent back as JSON for the list page to show.
 */
package com.torvodor.yoop.zdb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.order.request.CancelStoreRetOrderRequest;
import com.torvodor.yoop.proto.zdb.order.request.QueryStroeRetOrderDetailsRequest;
import com.torvodor.yoop.proto.zdb.order.response.QueryStroeRetOrderDetailsResponse;
import com.torvodor.yoop.proto.zdb.order.response.QueryStroeRetOrderDetailsResponse.RetOrderItem;
import com.torvodor.yoop.proto.zdb.order.response.QueryStroeRetOrderDetailsResponse.StroeRetOrderDTO;
import com.torvodor.yoop.zdb.adapter.ReturnOrderDetailsAdapter;
import com.torvodor.yoop.zdb.analysis.request.ReturnOrderBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.business.ReturnOrderStateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 退货单详情: 退货单列表 (JSONSTR: id, items) 或 消息/退货成功页 (Transfer._id) 进入
public class ReturnOrderDetailsActivity extends BaseActivity {

	/**
	 * Stays -1 when neither extra is present, and the detail request is then sent with -1.
	 */
	private long sheetId = -1;
	/**
	 * This list is null when the screen opens from a Transfer, and the back result then carries a
	 * null items value.
	 */
	private List<ReturnOrderBean> list;// 退货单列表, 返回时带回
	private TextView text_sheetid, text_status, text_vendername, text_retdate, text_refsheetid, text_retvalue;
	private ListView listview;
	private Button btn_cancel;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_returnorderdetails);
		Base.getInstance().initHeadView(this, "退货单详情", false, true);
		text_sheetid = (TextView) findViewById(R.id.returnorderdetails_text_sheetid);
		text_status = (TextView) findViewById(R.id.returnorderdetails_text_status);
		text_vendername = (TextView) findViewById(R.id.returnorderdetails_text_vendername);
		text_retdate = (TextView) findViewById(R.id.returnorderdetails_text_retdate);
		text_refsheetid = (TextView) findViewById(R.id.returnorderdetails_text_refsheetid);
		text_retvalue = (TextView) findViewById(R.id.returnorderdetails_text_retvalue);
		listview = (ListView) findViewById(R.id.returnorderdetails_listview);
		btn_cancel = (Button) findViewById(R.id.returnorderdetails_btn_cancel);

		String datasStr = getIntent().getStringExtra("JSONSTR");
		Transfer t = getIntent().getParcelableExtra("bundle_turn_activity_key");
		// JSONSTR wins over the Transfer when both are present.
		if (datasStr != null && datasStr.length() > 0) {
			JsonStrSerial json = new JsonStrSerial(datasStr);
			// The id is read as a Number, so a JSON value parsed as 6005.0 and one parsed as 6005
			// both give 6005L.
			sheetId = ((Number) json.get("id")).longValue();
			list = (List<ReturnOrderBean>) json.getList("items", ReturnOrderBean.class);
		} else if (t != null) {
			sheetId = t._id;
		}
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});
		// The first load runs after the cancel listener is set; the button's visibility is decided
		// once the order arrives.
		getOrderData();
	}

	// 查询退货单详情
	private void getOrderData() {
		QueryStroeRetOrderDetailsRequest request = new QueryStroeRetOrderDetailsRequest();
		// Needs a logged-in session; the ids are read from it on every call.
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setSheetId(sheetId);
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				QueryStroeRetOrderDetailsResponse result = (QueryStroeRetOrderDetailsResponse) response;
				// A successful reply without a retorder is treated like a failure and shows the
				// server's message.
				if (result.isSuccess() && result.getRetorder() != null) {
					showViewData(result.getRetorder());
				} else {
					ToastShow.showToast(ReturnOrderDetailsActivity.this, result.getMessage(), 2000);
				}
			}
		}, ShopRemoteService.instance().getSiteServiceUrl());
	}

	private void showViewData(StroeRetOrderDTO order) {
		text_sheetid.setText("退货单号: " + order.getSheetId());
		// The status text comes from getStateText, which gives blank text for unknown codes.
		text_status.setText(getStateText(order.getStatus()));
		text_vendername.setText("供应商: " + order.getVenderName());
		text_retdate.setText("退货日期: " + order.getRetDate());
		text_refsheetid.setText("原订单号: " + order.getRefSheetId());
		text_retvalue.setText("退货金额: ¥" + CodeUtil.formatNum(order.getRetValue()));
		// 申请中的退货单可以取消
		btn_cancel.setVisibility(order.getStatus() == 0 ? View.VISIBLE : View.GONE);
		// Rows are rebuilt and a new adapter is set on each load, so a reload after a cancel
		// replaces every row.
		List<ReturnOrderDetailsBean> beans = new ArrayList<ReturnOrderDetailsBean>();
		// A null item list shows an empty table rather than failing.
		if (order.getItems() != null) {
			for (RetOrderItem item : order.getItems()) {
				ReturnOrderDetailsBean bean = new ReturnOrderDetailsBean();
				bean.setPicUrl(item.getPicUrl());
				bean.setPicVersion(item.getPicVersion());
				bean.setGoodsName(item.getGoodsName());
				bean.setPackSpec(item.getPackSpec());
				bean.setBulkPrice(item.getBulkPrice());
				bean.setBulkQty(item.getBulkQty());
				bean.setBulkUnit(item.getBulkUnit());
				bean.setPackPrice(item.getPackPrice());
				bean.setPackQtry(item.getPackQty());
				bean.setPackUnit(item.getPackUnit());
				bean.setSalePack(item.getSalePack());
				bean.setRetValue(item.getRetValue());
				bean.setNotes(item.getNotes());
				beans.add(bean);
			}
		}
		listview.setAdapter(new ReturnOrderDetailsAdapter(this, beans));
		// 列表行里的状态跟着详情走
		if (list != null) {
			// Every row with the same sheetId is updated, so the list page sees the new status
			// without a new query.
			for (ReturnOrderBean b : list) {
				if (b.getSheetId() == order.getSheetId()) {
					b.setStatus(order.getStatus());
				}
			}
		}
	}

	/**
	 * Codes 0 to 7 map to ReturnOrderStateUtil.state0 to state7, in the same order
	 * ReturnOrderActivity uses to turn text back into codes; for example 2 gives state2.
	 */
	private String getStateText(int status) {
		switch (status) {
		case 0: return ReturnOrderStateUtil.state0;
		case 1: return ReturnOrderStateUtil.state1;
		case 2: return ReturnOrderStateUtil.state2;
		case 3: return ReturnOrderStateUtil.state3;
		case 4: return ReturnOrderStateUtil.state4;
		case 5: return ReturnOrderStateUtil.state5;
		case 6: return ReturnOrderStateUtil.state6;
		case 7: return ReturnOrderStateUtil.state7;
		default: return "";
		}
	}

	// 取消退货单
	private void cancelOrder() {
		// Uses the same session ids and sheetId as the detail query.
		CancelStoreRetOrderRequest request = new CancelStoreRetOrderRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setSheetId(sheetId);
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				// The toast shows either the fixed success text or the server's message.
				ToastShow.showToast(ReturnOrderDetailsActivity.this,
						response.isSuccess() ? "退货单已取消" : response.getMessage(), 2000);
				if (response.isSuccess()) {
					// A successful cancel fetches the order again, which refreshes the header,
					// hides the button for any status other than 0, and updates the carried list.
					getOrderData();
				}
			}
		}, ShopRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set before super handles back and finishes the activity, so the list page
		// receives the updated list.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			Map<String, Object> datas = new HashMap<String, Object>();
			datas.put("items", list);
			// The list is wrapped under "items", the key ReturnOrderActivity reads with getList.
			intent.putExtra("JSONSTR", GsonUtil.getInstance().toJson(datas));
			setResult(Activity.RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}
}
