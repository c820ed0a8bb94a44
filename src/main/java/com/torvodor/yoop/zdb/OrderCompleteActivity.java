/*
 * Shows the orders created by a submit and the sum of their pay values. It reads the JSON map
 * placed in the launching Transfer's _stateCode. Each row shows sheet id, amount and vendor. Rows
 * with payRules 1 get a pay icon that opens ToBalanceActivity with that order's details; other
 * rows show a pay type name instead. Tapping a row opens order details, the continue button turns
 * to the home order screen, and both back and the header's right button go home.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.ui.SimpleLVAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.common.model.ReturnOrder;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.PayFlagUtil;
import com.torvodor.yoop.zdb.util.business.ParaUtil;
import com.torvodor.zdb_pay.entity.OrderBaseParam;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.List;

//订单完成
public class OrderCompleteActivity extends BaseActivity {

	@ViewInject(R.id.lv_orders)
	private ListView lv_orders;
	@ViewInject(R.id.tv_totalOrderValue)
	private TextView tv_totalOrderValue;
	@ViewInject(R.id.header_img_home) private ImageView header_img_home;
	
	/**
	 * Kept from initGrid for goToOrder. It is null when the intent had no bundle or no transfer.
	 */
	private Transfer transfer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_ordercomplete);
		ViewUtils.inject(this);
		
		init();
	}

	public void init() {
		// Registers this screen in the shared pay stack before any setup step can throw.
		PayFlagUtil.payActivityStack.add(this);
		// Any exception from the header or list setup is only logged, which can leave the screen
		// partly built.
		try {
			View.OnClickListener rightclick = new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Base.getInstance().goHome(OrderCompleteActivity.this);
				}};
			Base.getInstance().initHeadView(this, "完成订单",true,null,false,rightclick);
			initGrid();
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + "初始化异常");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 加载grid
	 */
	private void initGrid() throws Exception{
		Bundle bundle = getIntent().getExtras();
		if(null != bundle){
			transfer =(Transfer) bundle.getParcelable("bundle_turn_activity_key");
			if(null != transfer){
				List<ReturnOrder> items = null;
				String datasStr = transfer._stateCode;
				// A missing or empty _stateCode leaves items null, so the adapter gets null and
				// the total shows zero.
				if(null != datasStr && datasStr.length() > 0){
					JsonStrSerial jsonStrSerial = new JsonStrSerial(datasStr);
					if(null != jsonStrSerial){
						jsonStrSerial.getParaStr("comeFrom");
						items = jsonStrSerial.getList("orders", ReturnOrder.class);
					}
				}
				// The anonymous adapter binds itself to lv_orders. Rows are built by
				// getViewOrders, and row taps go to goToOrderDetail with that row's ReturnOrder.
				SimpleLVAdapter simpleLVAdapter = new SimpleLVAdapter(lv_orders) {
					@Override
					public View getCustView(int position, View convertView, ViewGroup parent) {
						return getViewOrders(this,position, convertView, parent);
					}

					@Override
					public void onItemSelect(View v, int position) {
						goToOrderDetail((ReturnOrder)getItem(position));
					}
				};
				simpleLVAdapter.setItems(items);
				//计算总费用
				comTotal(items);
			}
		}
	}
	/**
	 * 计算订单总金额
	 * @param items
	 */
	private void comTotal(List<ReturnOrder> items){
		// Sums getPayValue over all orders; null or empty gives 0. For example, orders of 12.5 and
		// 30 show 42.5 after CodeUtil.formatNum.
		double totalValue = 0d;
		if(null != items && ! items.isEmpty()){
			for(ReturnOrder item : items){
				totalValue += item.getPayValue();
			}
		}
		tv_totalOrderValue.setText(CodeUtil.formatNum(totalValue));
	}
	
	/**
	 * 获取RowView
	 */
	private View getViewOrders(SimpleLVAdapter ordersAdapter, final int position, View view, ViewGroup container){
		// Reuses the recycled row when one is given, so every field and visibility below is set
		// again on each bind.
		if(null == view){
			view = getLayoutInflater().inflate(R.layout.frm_ordercomplete_orders_lv_row, null);
		}
		// Rows alternate colors: odd positions (1, 3, …) take grid_oddrow_bg, and even positions
		// take white.
		if(position%2 != 0){
			view.setBackgroundResource(R.color.grid_oddrow_bg);
		}else{
			view.setBackgroundResource(R.color.white);
		}
		//设置单元格值
		final ReturnOrder item = (ReturnOrder)ordersAdapter.getItem(position);
		((TextView)view.findViewById(R.id.tv_entryId)).setText(String.valueOf(item.getSheetId()));
		((TextView)view.findViewById(R.id.tv_totalValue)).setText(CodeUtil.formatNum(item.getPayValue()));
		((TextView)view.findViewById(R.id.tv_venderName)).setText(item.getVenderName());
		((TextView)view.findViewById(R.id.tv_billing_timeOut)).setText("(请在"+item.getTimeOut()+"小时内完成支付,否则订单将取消)");
		// payRules 1 shows the pay icon and the payment time-limit line. Any other value hides
		// both and shows the name ParaUtil gives for that payRules.
		if(item.getPayRules() == 1){
			((TextView)view.findViewById(R.id.tv_billing_type)).setVisibility(View.GONE);
			(view.findViewById(R.id.orderdetails_icon_gopay)).setVisibility(View.VISIBLE);
			ImageView goPay = (ImageView)view.findViewById(R.id.orderdetails_icon_gopay);
			((TextView)view.findViewById(R.id.tv_billing_timeOut)).setVisibility(View.VISIBLE);
			// The listener is replaced on every bind, so a recycled row always pays for the item
			// it currently shows.
			goPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//支付
					Intent intent = new Intent(OrderCompleteActivity.this,ToBalanceActivity.class);
					intent.putExtra("sheetId", item.getSheetId());
					intent.putExtra("venderId",item.getVenderId());
					intent.putExtra("fId", 1);
					intent.putExtra("venderName", item.getVenderName());
					intent.putExtra("status", -1);
					intent.putExtra("payValue",item.getPayValue());
					OrderCompleteActivity.this.startActivity(intent);
				}
			});
		}else{
			((TextView)view.findViewById(R.id.tv_billing_type)).setVisibility(View.VISIBLE);
			(view.findViewById(R.id.orderdetails_icon_gopay)).setVisibility(View.GONE);
			((TextView)view.findViewById(R.id.tv_billing_type)).setText(ParaUtil.getPayTypeName(item.getPayRules()));
			((TextView)view.findViewById(R.id.tv_billing_timeOut)).setVisibility(View.GONE);
		}
		
		return view;
	}

	/**
	 * 获取一个订单的参数请求参数
	 */
	private OrderBaseParam getOrderParams(long sheetId,String venderName,Double payValue, int venderId){
		OrderBaseParam orderBaseParam = new OrderBaseParam();
		orderBaseParam.setAppType(1);
		orderBaseParam.setEid(Session.getInstance().getUser().getEid());
		orderBaseParam.setPayValue(payValue);
		orderBaseParam.setVenderName(venderName);
		orderBaseParam.setSheetId(sheetId);
		orderBaseParam.setUserId(Session.getInstance().getUser().getUserId());
		orderBaseParam.setVenderId(venderId);
		orderBaseParam.setReqPayTypeUrl(ShopRemoteService.instance().getSiteServiceUrl() + "?cmd=querypaymenttype");
		orderBaseParam.setReqPayParamUrl(ShopRemoteService.instance().getSiteServiceUrl() + "?cmd=querypaycommand");
		return orderBaseParam;
	}
	/***
	 * 查看订单明细
	 * @param returnOrder
	 */
	private void goToOrderDetail(ReturnOrder returnOrder){
		if(null != returnOrder){
			try {
				// The detail screen gets the sheet id in Transfer._id, with isBackStack set.
				// Failures to switch are only logged.
				Command cmd = new Command(1);
				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
						+ ".OrderDetailsActivity";
				cmd.getTransfer()._id = returnOrder.getSheetId();
				cmd.getTransfer().isBackStack = true;
				Operation.getInstance().sendTurnFragmentCmd(OrderCompleteActivity.this, cmd);
			} catch (Exception e) {
				CodeUtil.dBug(TAG, e+"切换场景");
			}
		}
	}
	/***
	 * 继续下单
	 */
	@OnClick(R.id.tv_goOrder)
	public void goToOrder(View view){
		// Every branch turns to HomeOrderActivity, whatever the transfer or its _stateCode holds.
		if(null == transfer){
			Command cmd = new Command(1);
	        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME+ ".HomeOrderActivity";
			Operation.getInstance().sendTurnFragmentCmd(OrderCompleteActivity.this, cmd);
		}else{
			if(null != transfer._stateCode && transfer._stateCode.equalsIgnoreCase("快速订货")){
				Command cmd = new Command(1);
		        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME+ ".HomeOrderActivity";
				Operation.getInstance().sendTurnFragmentCmd(OrderCompleteActivity.this, cmd);
			}else{
				Command cmd = new Command(1);
		        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME+ ".HomeOrderActivity";
				Operation.getInstance().sendTurnFragmentCmd(OrderCompleteActivity.this, cmd);
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back goes home first; the event is still passed on to super afterwards.
		case KeyEvent.KEYCODE_BACK:
			Base.getInstance().goHome(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
