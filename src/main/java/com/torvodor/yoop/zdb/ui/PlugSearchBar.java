/*
 * Wires existing search bar views inside a BaseActivity. scanBtnType shows nothing on the right
 * (0), an image with no listener (1), or a scan text that starts a barcode scan (any other value).
 * Pressing Enter in the text field and a successful scan both lead to goToSearchResultPage. That
 * method packs the source and value into JSON and sends a command to open
 * SupplierQeueryResultActivity. The activity must forward its activity results to onAfterScan for
 * scans to reach the search.
 */
package com.torvodor.yoop.zdb.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.ElementUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 
 * 搜索栏封装 
 * 
 */
public class PlugSearchBar {
	private ImageView search_bar_img_icon;
	private ImageView search_bar_right_img;
	private EditText search_bar_txt_name;
	private TextView search_bar_right_scan;
	private BaseActivity baseActivity;
	private int scanBtnType;

	public PlugSearchBar(BaseActivity curFragment,
			ImageView search_bar_img_icon, ImageView search_bar_right_img,
			EditText search_bar_txt_name, TextView search_bar_right_scan,
			int scanBtnType) {
		baseActivity = curFragment;
		this.search_bar_img_icon = search_bar_img_icon;
		this.search_bar_right_img = search_bar_right_img;
		this.search_bar_txt_name = search_bar_txt_name;
		this.search_bar_right_scan = search_bar_right_scan;
		this.scanBtnType = scanBtnType;
		initHeaderSearchBar(curFragment);
	}

	private void initHeaderSearchBar(final BaseActivity curFragment) {
		if (scanBtnType == 0) {
			this.search_bar_right_img.setVisibility(View.GONE);
			this.search_bar_right_scan.setVisibility(View.GONE);
		} else if (scanBtnType == 1) {
			this.search_bar_right_img.setVisibility(View.VISIBLE);
			this.search_bar_right_scan.setVisibility(View.GONE);
			// 如果需要此按钮，需要添加点击事件
		} else {
			this.search_bar_right_img.setVisibility(View.GONE);
			this.search_bar_right_scan.setVisibility(View.VISIBLE);
			this.search_bar_right_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onScan(curFragment);
				}
			});
		}

		// Returning false lets the EditText still handle the key itself after the search starts.
		this.search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// 按下回车键时触发搜索
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					doQuickSearchGoods();
				}
				return false;
			}
		});

	}

	/**
	 * setPackage limits the scan intent to activities in this app. The request code 1000 must
	 * equal the one onAfterScan checks.
	 */
	private void onScan(BaseActivity curFragment) {
		Intent intentScan = new Intent(
				"com.phonegap.plugins.barcodescanner.SCAN");
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		intentScan.setPackage(curFragment.getPackageName());
		curFragment.startActivityForResult(intentScan,
				1000);
	}

	private void doQuickSearchGoods() {
		// A null field value becomes "" so the "item" entry is never null.
		String key = ElementUtil.getVal(this.search_bar_txt_name);
		if (key == null)
			key = "";
		goToSearchResultPage("search", key);
	}

	/**
	 * "comeFrom" is "search" or "scan" and "item" is the typed key or barcode. The map is
	 * serialised by Gson into the command's _title, which carries it to the result activity.
	 */
	private void goToSearchResultPage(String stype, Object item) {
		Command cmd = new Command(1);
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put("comeFrom", stype);
		datas.put("item", item);

		cmd.getTransfer()._title = GsonUtil.getInstance().toJson(datas);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
				+ ".SupplierQeueryResultActivity";
		Operation.getInstance().sendTurnActivityCmd(baseActivity, cmd);
	}

	/**
	 * Ignores other request codes and non-OK results. A missing barcode or one shorter than 3
	 * characters is dropped, so "12" does nothing while "123" opens a search.
	 */
	public void onAfterScan(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 1000
				&& resultCode == Activity.RESULT_OK) {
			String barcodeId = intent.getStringExtra("MULTI_BARCODEID");
			if (barcodeId == null || barcodeId.length() < 3) {
				return;
			}
			goToSearchResultPage("scan", barcodeId);
		}
	}
}
