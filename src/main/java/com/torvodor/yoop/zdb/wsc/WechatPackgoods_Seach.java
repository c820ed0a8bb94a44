/*
 * Takes a customer phone number, checks it, queries that number's self-pickup orders from the
 * remote service, and hands the results to WechatPackGoodsActivity. onCreate inflates the layout,
 * injects the annotated views, then sets up the header and the click listeners. A confirm click
 * checks the number and calls sendYoopRPCRequest, whose callback passes the reply to
 * onYoopResponse. That method copies each order and its goods into selected beans, starts the next
 * screen with them, and closes this one.
 */
package com.torvodor.yoop.zdb.wsc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicOrderRequest;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderResponse;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderBean;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderGoodsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信自提 -> 提货 -> 微信自提首页 ->
 * 提货搜索页面
 */

public class WechatPackgoods_Seach extends BaseActivity{
	private final String TGA = "WechatPackgoods_Seach";
	@ViewInject(R.id.header_img_return)
	private ImageView img_return;// 返回按钮
	@ViewInject(R.id.header_img_home)
	private ImageView img_home;// 首页按钮
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;// 标题

	@ViewInject(R.id.wechat_wechatpackgoods_edit_phone)
	private ClearEditText wechat_wechatpackgoods_edit_phone;//查询手机号码
	@ViewInject(R.id.wechat_wechatpackgoods_button_confirm)
	private Button wechat_wechatpackgoods_button_confirm;//查询按钮


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mView = mInflater.inflate(R.layout.wsc_act_wechatpackgoods_seach , null);
		setContentView(mView);

		// Runs after setContentView so the annotated fields can be looked up in the inflated
		// layout; initUi and initListener use those fields, so they come after it.
		ViewUtils.inject(this);
		initUi();
		initListener();
	}

	/**
	 * 绑定控件
	 */
	private void initUi(){
		img_home.setVisibility(View.GONE);
		header_tv_title.setText("微信提货");
	}

	private void initData(){

	}

	/**
	 * 设置监听器
	 */
	private void initListener(){
		//header返回按钮
		img_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//确定按钮
		wechat_wechatpackgoods_button_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trace: " 138 0000 1234 " is trimmed, then its inner spaces are removed, giving
				// "13800001234", which has 11 characters and is sent. Empty input shows the first
				// toast, and "12345" shows the length toast. Only plain spaces are removed, so a
				// tab inside the text still counts toward the length.
				String phone = wechat_wechatpackgoods_edit_phone.getText().toString().trim();
				phone = removeAllSpace(phone);
				if(phone != null && "".equals(phone)){
					ToastShow.showToast(WechatPackgoods_Seach.this, "请输入顾客手机号码!", 1000);
				}else {
					if(phone.length() != 11){
						ToastShow.showToast(WechatPackgoods_Seach.this, "手机号码必须11位!", 1000);
					}else {
						// The request reads the phone number from the field again instead of
						// taking the value checked here.
						sendYoopRPCRequest();
					}

				}
			}
		});
	}

	/**
	 * 发送获取数据请求
	 */
	public void sendYoopRPCRequest(){
		// No trim here, but removeAllSpace also strips leading and trailing spaces, so the value
		// matches the one that was checked.
		String phone = wechat_wechatpackgoods_edit_phone.getText().toString();
		phone = removeAllSpace(phone);
		QueryMicOrderRequest request = new QueryMicOrderRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setMobilePhone(phone);
		// The listener casts the generic reply to QueryMicOrderResponse. The request goes to the
		// service URL held by ShopRemoteService.
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				QueryMicOrderResponse queryMicOrderResponse = (QueryMicOrderResponse)response;
				onYoopResponse(queryMicOrderResponse);
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}



	/**
	 * 处理获取数据请求返回值
	 */
	public void onYoopResponse(QueryMicOrderResponse response){
		// An unsuccessful reply goes to the shared error handler with its message, and the screen
		// stays open.
		if(response.isSuccess()){
			List<QueryMicOrderResponse.MicOrderDTO> list_mod = response.getRows();
			// An empty row list only shows a toast, so the user can try another number.
			if(list_mod.size()>0){
				// Each order DTO and each of its goods items is copied into a bean, and both
				// levels start out selected.
				List<MicPackGoodsOrderBean> orderitem = new ArrayList<MicPackGoodsOrderBean>();
				for(int i=0;i<list_mod.size();i++){
					MicPackGoodsOrderBean mob = new MicPackGoodsOrderBean();
					mob.setSheetId(list_mod.get(i).getSheetId());
					mob.setEidtDate(list_mod.get(i).getEditDate());
					mob.setPayment(list_mod.get(i).getPayment());
					mob.setVenderId(list_mod.get(i).getVenderId());
					mob.setVenderName(list_mod.get(i).getVenderName());
					mob.setNotes(list_mod.get(i).getNotes());
					List<MicPackGoodsOrderGoodsBean> goodsitem = new ArrayList<MicPackGoodsOrderGoodsBean>();
					for(int j=0;j<list_mod.get(i).getGoodsItems().size();j++){
						MicPackGoodsOrderGoodsBean mogb = new MicPackGoodsOrderGoodsBean();
						mogb.setGoodsId(list_mod.get(i).getGoodsItems().get(j).getGoodsId());
						mogb.setGoodsName(list_mod.get(i).getGoodsItems().get(j).getGoodsName());
						mogb.setPayPrice(list_mod.get(i).getGoodsItems().get(j).getPayPrice());
						mogb.setPromPrice(list_mod.get(i).getGoodsItems().get(j).getPromPrice());
						mogb.setBulkSpec(list_mod.get(i).getGoodsItems().get(j).getBulkSpec());
						mogb.setBulkUnit(list_mod.get(i).getGoodsItems().get(j).getBulkUnit());
						mogb.setBulkQty(list_mod.get(i).getGoodsItems().get(j).getBulkQty());
						// The DTO's rebate value is stored in the bean's prefer-value field.
						mogb.setPreferValue(list_mod.get(i).getGoodsItems().get(j).getRebateValue());
						mogb.setRemainQty(list_mod.get(i).getGoodsItems().get(j).getRemainQty());
						mogb.setBuyLimitQty(list_mod.get(i).getGoodsItems().get(j).getBuyLimitQty());
						mogb.setPicUrl(list_mod.get(i).getGoodsItems().get(j).getPicUrl());
						mogb.setPicVersion(list_mod.get(i).getGoodsItems().get(j).getPicVersion());
						mogb.setRefSheetId(list_mod.get(i).getGoodsItems().get(j).getRefSheetId());
						mogb.setSelect(true);
						goodsitem.add(mogb);
					}
					mob.setGoodsitem(goodsitem);
					mob.setSelect(true);
					orderitem.add(mob);
				}
				Intent intent = new Intent(WechatPackgoods_Seach.this,WechatPackGoodsActivity.class);
				Bundle bundle = new Bundle();
				// This extra is the trimmed text with any inner spaces kept, unlike the value sent
				// in the request.
				bundle.putString("phone",wechat_wechatpackgoods_edit_phone.getText().toString().trim());
				bundle.putInt("showType",1);
				// ArrayList is Serializable, so the cast holds. The bundle can only be written out
				// if the bean types are serializable too.
				bundle.putSerializable("order",(Serializable)orderitem);
				intent.putExtras(bundle);
				startActivity(intent);
				// Finishing here takes the search screen off the back stack, so going back from
				// the order screen skips it.
				finish();
			}else {
				ToastShow.showToast(WechatPackgoods_Seach.this, "此手机号码无提货数据!", 1000);
			}
		}else {
			Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
		}
	}


	/**
	 * 去掉字符串中所有空格
	 *
	 * @param s: 原始字符串
	 * @return : 去掉所有空格后的字符串
	 */
	public String removeAllSpace(String s) {
		// Replaces only the plain space character; for example, "a b  c" gives "abc". A null
		// argument fails on this call.
		String tmpstr = s.replace(" ", "");
		return tmpstr;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
