/*
 * Shows two choices and, on a tap, finishes with result code 10023 and an int typeValue extra
 * using the same 20/31 codes as orgType in LoadStoreResponse.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvodor.yoop.zdb.util.Base;

/**
 * 选择门店类型：返回 resultCode 10023，"typeValue" 20 批发商 / 31 门店
 */
public class ChooseStoreTypeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_choose_storetype);
		Base.getInstance().initHeadView(this, "门店类型", false, true);
		findViewById(R.id.act_choose_storetype_wholesaler).setOnClickListener(this);
		findViewById(R.id.act_choose_storetype_store).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Only the wholesaler view maps to 20; any other clicked view, here the store view, gives
		// 31.
		intent.putExtra("typeValue", v.getId() == R.id.act_choose_storetype_wholesaler ? 20 : 31);
		setResult(10023, intent);
		finish();
	}
}
