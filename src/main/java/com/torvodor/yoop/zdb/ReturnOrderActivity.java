/*
 * One OrderQueryBean is filled from the session with blank filters and handed, with the command
 * name "queryretorder" and the list view, to ReturnOrderUiutil, which runs the first search.
 * Pressing Enter in the vendor box and confirming the filter dialog both change that same request
 * object and search again. A result coming back from the detail screen replaces the rows with the
 * list it carries, including updated statuses.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.zdb.analysis.request.OrderQueryBean;
import com.torvodor.yoop.zdb.analysis.request.ReturnOrderBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.dialog.filterdialog.GoodAndOrderFilterDialog;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.business.ReturnOrderStateUtil;
import com.torvodor.yoop.zdb.util.business.ReturnOrderUiutil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// 退货单列表 (queryretorder); 按供应商名称查询, 筛选 (订单筛选框的退货单情形), 点行看详情
public class ReturnOrderActivity extends BaseActivity {

	private ReturnOrderUiutil rou;
	/**
	 * The same object is reused for every search, so filters add up: a vendor name typed earlier
	 * stays set when the filter dialog searches, and the other way round.
	 */
	private OrderQueryBean request = new OrderQueryBean();
	private EditText returnorder_edit_vendername;
	/**
	 * Holds the dialog's last choices and is passed back into the dialog, so it reopens showing
	 * them.
	 */
	private HashMap<String, Object> querymap = new HashMap<String, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_returnorder);
		Base.getInstance().initHeadView(this, "退货单", false, true);
		returnorder_edit_vendername = (EditText) findViewById(R.id.returnorder_edit_vendername);
		// Needs a logged-in session, because getUser() is read directly; eid and userId are sent
		// as strings here.
		request.setEid(String.valueOf(Session.getInstance().getUser().getEid()));
		request.setUserId(String.valueOf(Session.getInstance().getUser().getUserId()));
		// -1 is the value the filter callback also uses when no order number is given.
		request.setSheetId(-1);
		request.setVenderName("");
		request.setGoodsName("");
		request.setBeginDt("");
		request.setEndDt("");
		request.setStatus("");
		rou = new ReturnOrderUiutil(this, "queryretorder",
				(PullToRefreshListView) findViewById(R.id.returnorder_listview), request);
		// The list is set up before the first doSearch so results have rows to fill.
		rou.initGridList(this);
		rou.doSearch(request);
		returnorder_edit_vendername.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the ACTION_DOWN of Enter searches, so one key press runs one search;
				// returning true consumes it, and other keys go on to the field.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					// The text is trimmed, so an empty or blank box clears the vendor filter on
					// the next search.
					request.setVenderName(returnorder_edit_vendername.getText().toString().trim());
					rou.doSearch(request);
					return true;
				}
				return false;
			}
		});
		findViewById(R.id.search_bar_right_txt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogParam dlgParam = new DialogParam();
				dlgParam.type = 2;
				dlgParam.ordertype = 2;
				GoodAndOrderFilterDialog dlg_filter = new GoodAndOrderFilterDialog(ReturnOrderActivity.this, R.style.DialogFilter,
						dlgParam, querymap, null);
				dlg_filter.setOrderResultLister(new GoodAndOrderFilterDialog.OrderResultLister() {
					@Override
					public void backResult(String goodsname, String orderno, String date, String status, String payState) {
						// The raw choices are stored for the dialog's next opening, apart from the
						// converted values put on the request.
						querymap.put("goodsname", goodsname);
						querymap.put("orderno", orderno);
						querymap.put("date", date);
						querymap.put("state", status);
						// range[0] and range[1] become the begin and end dates of the request.
						String[] range = HomeOrderActivity.dateRange(date);
						// 状态的字在 ReturnOrderStateUtil 里的序号即状态码; "全部" 不限
						int state = Arrays.asList(ReturnOrderStateUtil.state0, ReturnOrderStateUtil.state1, ReturnOrderStateUtil.state2,
								ReturnOrderStateUtil.state3, ReturnOrderStateUtil.state4, ReturnOrderStateUtil.state5,
								ReturnOrderStateUtil.state6, ReturnOrderStateUtil.state7).indexOf(status);
						request.setGoodsName(goodsname);
						// orderno must be empty or a whole decimal number; any other text makes
						// parseLong throw.
						request.setSheetId(orderno.length() > 0 ? Long.parseLong(orderno) : -1);
						request.setBeginDt(range[0]);
						request.setEndDt(range[1]);
						request.setStatus(state < 0 ? "" : String.valueOf(state));
						// The search runs with every filter from this dialog together with
						// whatever vendor name is already on the request.
						rou.doSearch(request);
					}
				});
				dlg_filter.show();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first so BaseActivity's handling still happens before the list is updated.
		super.onActivityResult(requestCode, resultCode, data);
		// 详情页返回 (取消后) 的列表
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String datasStr = data.getStringExtra("JSONSTR");
			// A missing or empty JSONSTR leaves the list as it is.
			if (datasStr != null && datasStr.length() > 0) {
				JsonStrSerial json = new JsonStrSerial(datasStr);
				rou.updateDatas((List<ReturnOrderBean>) json.getList("items", ReturnOrderBean.class));
			}
		}
	}
}
