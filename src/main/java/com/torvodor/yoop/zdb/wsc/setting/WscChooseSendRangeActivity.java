/*
 * Shows four delivery-range buttons and, on a tap, returns the chosen distance in kilometres to
 * the caller as the double extra "sendArea", then closes. WscSettingActivity starts it for a
 * result and stores the value it returns.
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
 * 选择送货上门的配送范围，结果 "sendArea"（公里）
 */
public class WscChooseSendRangeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_choose_send_range);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "配送范围", false, true);
	}

	@OnClick({ R.id.wsc_range_half_km, R.id.wsc_range_one_km, R.id.wsc_range_three_km, R.id.wsc_range_five_km })
	private void onChoose(View v) {
		// Any id that is not one of the first three buttons gives 5. For example, the half-km
		// button gives 0.5 and the three-km button gives 3.
		double km = v.getId() == R.id.wsc_range_half_km ? 0.5 : v.getId() == R.id.wsc_range_one_km ? 1
				: v.getId() == R.id.wsc_range_three_km ? 3 : 5;
		setResult(RESULT_OK, new Intent().putExtra("sendArea", km));
		finish();
	}
}
