/*
 * Lets the user pick shop labels. The labels chosen so far arrive as a JSON extra "labels", the
 * full list is fetched from the server, and both go into WscShopLabelAdapter. Pressing finish
 * serializes the labels list back to JSON under the same key and returns it with RESULT_OK. The
 * adapter and onFinish share one list instance, so whatever the adapter changes in it is what gets
 * returned.
 */
package com.torvodor.yoop.zdb.wsc.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lib.proto.YoopResponse;
import com.torvodor.micromall.wsc.common.request.LoadWscOrgCateListRequest;
import com.torvodor.micromall.wsc.common.response.LoadMircoShopResponse;
import com.torvodor.micromall.wsc.common.response.LoadWscOrgCateListResponse;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.GsonUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商家标签（最多三个，loadwscorgcatelist）："labels" 带入已选标签，点完成带回
 */
public class WscChooseLabelActivity extends BaseActivity {

	@ViewInject(R.id.wsc_label_list)
	private ListView wsc_label_list;
	@ViewInject(R.id.header_txt_finish)
	private TextView header_txt_finish;

	private List<WscShopLabelDto> labels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_choose_label);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "店铺标签", false, true);
		header_txt_finish.setText("完成");
		header_txt_finish.setVisibility(View.VISIBLE);
		// The TypeToken keeps the generic element type, so Gson builds WscShopLabelDto entries
		// rather than maps. A missing extra is a null string, and fromJson returns null for it.
		labels = GsonUtil.getInstance().fromJson(getIntent().getStringExtra("labels"), new TypeToken<List<WscShopLabelDto>>() {
		}.getType());
		LoadWscOrgCateListRequest request = new LoadWscOrgCateListRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				// On failure only a toast is shown. The list stays empty, and finish still returns
				// the incoming labels.
				if (!response.isSuccess()) {
					ToastShow.showToast(WscChooseLabelActivity.this, response.getMessage(), 2000);
					return;
				}
				List<WscShopLabelDto> all = new ArrayList<WscShopLabelDto>();
				// Each server category is converted with WscShopLabelDto.of into the item type the
				// adapter works with.
				for (LoadMircoShopResponse.WscOrgCateDto cate : ((LoadWscOrgCateListResponse) response).getItems()) {
					all.add(WscShopLabelDto.of(cate));
				}
				// The adapter receives the same labels instance that onFinish later serializes.
				wsc_label_list.setAdapter(new WscShopLabelAdapter(WscChooseLabelActivity.this, labels, all));
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	@OnClick(R.id.header_txt_finish)
	private void onFinish(View v) {
		// If the server never answered, labels is still exactly the list parsed from the incoming
		// extra.
		setResult(RESULT_OK, new Intent().putExtra("labels", GsonUtil.getInstance().toJson(labels)));
		finish();
	}
}
