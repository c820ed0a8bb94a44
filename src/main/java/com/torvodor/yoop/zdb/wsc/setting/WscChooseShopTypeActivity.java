/*
 * Lets the user pick a shop type and returns it to the caller as the int extra "orgType", using
 * WscSettingActivity's TYPE_ADMIRAL (1) or TYPE_COMMUNITY (2), then finishes.
 */
package com.torvodor.yoop.zdb.wsc.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.Base;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.event.OnClick;

/**
 * 选择店铺类型：旗舰店或社区店，结果 "orgType"
 */
public class WscChooseShopTypeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_choose_shoptype);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "店铺类型", false, true);
	}

	@OnClick({ R.id.wsc_type_admiral, R.id.wsc_type_community })
	private void onChoose(View v) {
		// Every click other than the admiral row maps to TYPE_COMMUNITY.
		int orgType = v.getId() == R.id.wsc_type_admiral ? WscSettingActivity.TYPE_ADMIRAL : WscSettingActivity.TYPE_COMMUNITY;
		setResult(RESULT_OK, new Intent().putExtra("orgType", orgType));
		finish();
	}
}
