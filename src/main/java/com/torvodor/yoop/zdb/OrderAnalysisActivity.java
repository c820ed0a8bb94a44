/*
 * Shows an order report for a chosen date range. Five header buttons (today, this week, this
 * month, this year, custom) set _datetype. For the first four, doAction highlights the chosen
 * button, turns the type into _starDate/_endDate strings and calls doSeach. doSeach sends an RPC
 * request with the session user's eid and user id; its callback fills the list through the
 * adapter, or shows an empty-state view, and then statisticData sums the rows into the bottom
 * totals. The custom button is different: the date dialog's callback sets the range and calls
 * doSeach itself.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.order.request.QueryOrderReportRequest;
import com.torvodor.yoop.proto.zdb.order.response.QueryOrderReportResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshBase;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.GridEmptyValue;
import com.torvodor.yoop.zdb.adapter.OrderAnalysisAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.dialog.DateDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.DateUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//订货分析
public class OrderAnalysisActivity extends BaseActivity {

	private final String TAG = "OrderAnalysisFragment";

	@ViewInject(R.id.orderanalysis_listview)
	private PullToRefreshListView orderanalysis_listview;
	@ViewInject(R.id.head_date_lyt_today)
	private LinearLayout linlay_today;
	@ViewInject(R.id.head_date_lyt_thisweek)
	private LinearLayout linlay_thisweek;
	@ViewInject(R.id.head_date_lyt_thismonth)
	private LinearLayout linlay_thismonth;
	@ViewInject(R.id.head_date_lyt_thisyear)
	private LinearLayout linlay_thisyear;
	@ViewInject(R.id.head_date_lyt_custom)
	private LinearLayout linlay_custom;
	@ViewInject(R.id.head_date_today)
	private TextView text_today;
	@ViewInject(R.id.head_date_thisweek)
	private TextView text_thisweek;
	@ViewInject(R.id.head_date_thismonth)
	private TextView text_thismonth;
	@ViewInject(R.id.head_date_thisyear)
	private TextView text_thisyear;
	@ViewInject(R.id.head_date_custom)
	private TextView text_custom;
	@ViewInject(R.id.bottom_text_total)
	private TextView bottom_text_total;
	@ViewInject(R.id.bottom_text_ordercount)
	private TextView bottom_text_ordercount;
	@ViewInject(R.id.bottom_text_goodscount)
	private TextView bottom_text_goodscount;

	/**
	 * Created on the first non-empty response and attached to the list; later responses hand their
	 * rows to it through setData instead of building a new adapter.
	 */
	private OrderAnalysisAdapter _adapter;
	/**
	 * Rows from the latest successful response, read by statisticData; it holds whatever getRows
	 * returned, which may be null.
	 */
	private List<QueryOrderReportResponse.OrderReportDto> list_ord;

	/**
	 * The switches in showChooseDateView and getDateRange match the literal numbers 0 to 4 rather
	 * than these constants, so changing a value here also means changing those case labels.
	 */
	private final int type_today = 0; // 今天
	private final int type_thisweek = 1; // 本周
	private final int type_thismonth = 2; // 本月
	private final int type_thisyear = 3; // 本年
	private final int type_custom = 4; // 自定义

	/**
	 * Both are yyyy-MM-dd strings for the preset ranges and stay empty until getDateRange first
	 * runs.
	 */
	private String _starDate = "";
	private String _endDate = "";
	/**
	 * Starts at 0 (today), so the first search made from onCreate covers today only.
	 */
	private int _datetype = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ViewUtils.inject must run before initUi, because initUi uses the injected fields.
		// initData starts the first search before the click listeners are attached.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_orderanalysis);
		ViewUtils.inject(this);
		initUi();
		initData();
		initListener();
	}

	private void initUi() {
		Base.getInstance().initHeadView(this, "订货分析", false, true);
		// 设置刷新模式
		orderanalysis_listview.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
		orderanalysis_listview.displayGrid();
	}

	private void initData() {
		doAction();
	}

	private void initListener() {
		// 设置日期按钮点击事件
		linlay_today.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_datetype = type_today;
				doAction();
			}
		});
		// 设置日期按钮点击事件
		linlay_thisweek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_datetype = type_thisweek;
				doAction();
			}
		});
		// 设置日期按钮点击事件
		linlay_thismonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_datetype = type_thismonth;
				doAction();
			}
		});
		// 设置日期按钮点击事件
		linlay_thisyear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_datetype = type_thisyear;
				doAction();
			}
		});
		// 设置日期按钮点击事件
		linlay_custom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_datetype = type_custom;
				// No doSeach call here: getDateRange(4) only opens the dialog, and the search runs
				// from the dialog's callback once a date is confirmed.
				showChooseDateView(_datetype);
				getDateRange(_datetype);
			}
		});

	}

	/**
	 * getDateRange must run before doSeach, because doSeach reads _starDate and _endDate when it
	 * builds the request.
	 */
	private void doAction() {
		showChooseDateView(_datetype);
		getDateRange(_datetype);
		doSeach();
	}

	@SuppressWarnings("deprecation")
	private void showChooseDateView(int datetype) {
		// Exactly one button gets the bg_head_plan_press background and the color_ea1c1c text; the
		// other four are reset to no background and color_686868. A value outside 0 to 4 leaves
		// all styling unchanged.
		switch (datetype) {
		case 0:
			linlay_today
					.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_head_plan_press));
			text_today.setTextColor(getResources().getColor(R.color.color_ea1c1c));
			linlay_thisweek.setBackgroundDrawable(null);
			text_thisweek.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thismonth.setBackgroundDrawable(null);
			text_thismonth.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thisyear.setBackgroundDrawable(null);
			text_thisyear.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_custom.setBackgroundDrawable(null);
			text_custom.setTextColor(getResources().getColor(R.color.color_686868));
			break;
		case 1:
			linlay_today.setBackgroundDrawable(null);
			text_today.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thisweek.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.bg_head_plan_press));
			text_thisweek.setTextColor(getResources().getColor(R.color.color_ea1c1c));
			linlay_thismonth.setBackgroundDrawable(null);
			text_thismonth.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thisyear.setBackgroundDrawable(null);
			text_thisyear.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_custom.setBackgroundDrawable(null);
			text_custom.setTextColor(getResources().getColor(R.color.color_686868));
			break;
		case 2:
			linlay_today.setBackgroundDrawable(null);
			text_today.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thisweek.setBackgroundDrawable(null);
			text_thisweek.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thismonth.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_head_plan_press));
			text_thismonth.setTextColor(getResources().getColor(R.color.color_ea1c1c));
			linlay_thisyear.setBackgroundDrawable(null);
			text_thisyear.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_custom.setBackgroundDrawable(null);
			text_custom.setTextColor(getResources().getColor(R.color.color_686868));
			break;
		case 3:
			linlay_today.setBackgroundDrawable(null);
			text_today.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thisweek.setBackgroundDrawable(null);
			text_thisweek.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thismonth.setBackgroundDrawable(null);
			text_thismonth.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thisyear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_head_plan_press));
			text_thisyear.setTextColor(getResources().getColor(R.color.color_ea1c1c));
			linlay_custom.setBackgroundDrawable(null);
			text_custom.setTextColor(getResources().getColor(R.color.color_686868));
			break;
		case 4:
			linlay_today.setBackgroundDrawable(null);
			text_today.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thisweek.setBackgroundDrawable(null);
			text_thisweek.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thismonth.setBackgroundDrawable(null);
			text_thismonth.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_thisyear.setBackgroundDrawable(null);
			text_thisyear.setTextColor(getResources().getColor(R.color.color_686868));
			linlay_custom.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_head_plan_press));
			text_custom.setTextColor(getResources().getColor(R.color.color_ea1c1c));
			break;
		}
	}

	private void getDateRange(int datetype) {
		Date date = null;
		// Today's date is formatted with the default time zone and serves as the end of every
		// preset range.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String datetime = sdf.format(new Date());

		// Preset ranges run from a DateUtil start day up to today. For example, if today is the
		// 15th of a month, type 2 gives the 1st to the 15th, and type 0 gives today to today.
		switch (datetype) {
		case 0:
			_starDate = datetime;
			_endDate = datetime;
			break;
		case 1:
			date = DateUtil.getFirstDayOfWeek();
			_starDate = sdf.format(date);
			_endDate = datetime;
			break;
		case 2:
			date = DateUtil.getFirstdayofMonth();
			_starDate = sdf.format(date);
			_endDate = datetime;
			break;
		case 3:
			date = DateUtil.getFirstdayofYear();
			_starDate = sdf.format(date);
			_endDate = datetime;
			break;
		case 4:
			// In the custom case the fields are not set right away; they keep their previous
			// values until the dialog reports a date.
			DateDialog dateDialog = new DateDialog(this, R.style.DialogFilter);
			dateDialog.setOnItemOKDateLister(new DateDialog.OnItemOKDate() {
				@Override
				public void onItemOKDate(String date) {
					// A null or empty string from the dialog is ignored, so neither the range nor
					// the list changes.
					if (date != null && !date.equals("")) {
						try {
							// The string is split at every hyphen and only the first two pieces
							// are used, so "A-B" gives start A and end B. With fewer than two
							// pieces the indexing throws, the catch below swallows it, and no
							// search is made.
							String[] temp = date.split("-");
							_starDate = temp[0];
							_endDate = temp[1];
							doSeach();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			dateDialog.show();
			break;
		}
	}

	// 查询订货分析
	private void doSeach() {
		// The request is built from the session user and whatever range fields are current when
		// the call is made.
		QueryOrderReportRequest request = new QueryOrderReportRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setStarDate(_starDate);
		request.setEndDate(_endDate);
		// The last argument picks the endpoint from ShopRemoteService; the listener below handles
		// both success and failure.
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				QueryOrderReportResponse queryResponse = (QueryOrderReportResponse) response;
				if (queryResponse.isSuccess()) {
					// The fresh list is replaced at once by getRows(), so list_ord ends up as the
					// server rows or null.
					list_ord = new ArrayList<QueryOrderReportResponse.OrderReportDto>();
					list_ord = queryResponse.getRows();
					if (list_ord != null && list_ord.size() > 0) {
						if (_adapter == null) {
							_adapter = new OrderAnalysisAdapter(OrderAnalysisActivity.this,
									list_ord);
							orderanalysis_listview.setAdapter(_adapter);
						} else {
							_adapter.setData(list_ord);
						}
						orderanalysis_listview.displayGrid();
					} else {
						// Null or empty rows lead here. The -1 layout id makes getNoReceordView
						// use its default layout, while the image and message given here are kept.
						GridEmptyValue gridEmptyValue = new GridEmptyValue(-1,
								R.drawable.skyline_result_null, "没有找到符合条件的数据");
						try {
							orderanalysis_listview.emptyRecord(getNoReceordView(gridEmptyValue));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Runs after every successful response, including empty ones, so an empty
					// result also resets the bottom totals to zero.
					statisticData();
				} else {
					// On failure the list and totals keep their previous content, and only the
					// server message is shown, with 2000 passed as the duration.
					ToastShow.showToast(OrderAnalysisActivity.this, queryResponse.getMessage(),
							2000);
				}
			}
		}, ShopRemoteService.instance().getSiteServiceUrl());
	}

	/**
	 * Adds payValue, orderNum and goodsNum across all rows. For example, rows with payValue 10.5
	 * and 4.5 and orderNum 2 and 3 give a total of 15.0 and 5 orders.
	 */
	private void statisticData() {
		double totalvalue = 0; // 总金额
		int ordercount = 0; // 订单数
		int goodscount = 0; // 商品种类数
		if (list_ord != null && list_ord.size() > 0) {
			for (QueryOrderReportResponse.OrderReportDto ord : list_ord) {
				totalvalue = totalvalue + ord.getPayValue();
				ordercount = ordercount + ord.getOrderNum();
				goodscount = goodscount + ord.getGoodsNum();
			}
		}
		showBottomView(totalvalue, ordercount, goodscount);
	}

	private void showBottomView(double totalvalue, int ordercount, int goodscount) {
		// An order count of 0 picks the plain zero text without the currency sign, even when
		// totalvalue is not zero.
		if (ordercount == 0) {
			bottom_text_total.setText("总金额: 0");
			bottom_text_ordercount.setText("订单数: 0");
			bottom_text_goodscount.setText("商品种类数: 0");
		} else {
			bottom_text_total.setText("总金额: ¥" + CodeUtil.formatNum(totalvalue));
			bottom_text_ordercount.setText("订单数: " + ordercount);
			bottom_text_goodscount.setText("商品种类数: " + goodscount);
		}
	}

	/**
	 * Writes the same zero text as the ordercount == 0 branch of showBottomView.
	 */
	private void clearStatisticData() {
		bottom_text_total.setText("总金额: 0");
		bottom_text_ordercount.setText("订单数: 0");
		bottom_text_goodscount.setText("商品种类数: 0");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Each part of the GridEmptyValue falls back to a default when it is absent: a layout or image
	 * id of 0 or less, or a null message. The defaults are plug_norecord1, plug_norecrod1 and
	 * grid_norecord. A null argument gets all three defaults.
	 */
	private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
		if (gridEmptyValue == null) {
			gridEmptyValue = new GridEmptyValue(-1, -1, null);
		}
		int layoutId = 0;
		int imageId = 0;
		String promptText = null;
		if (gridEmptyValue.getLayouRId() <= 0) {
			layoutId = R.layout.plug_norecord1;
		} else {
			layoutId = gridEmptyValue.getLayouRId();
		}
		if (gridEmptyValue.getImgRId() <= 0) {
			imageId = R.drawable.plug_norecrod1;
		} else {
			imageId = gridEmptyValue.getImgRId();
		}
		if (gridEmptyValue.getPromptMess() == null) {
			promptText = getResources().getString(R.string.grid_norecord);
		} else {
			promptText = gridEmptyValue.getPromptMess();
		}

		View view = getLayoutInflater().inflate(layoutId, null);
		// The inflated layout must contain iv_norecord and tv_norecord; otherwise findViewById
		// returns null and the next call throws, which doSeach catches and prints.
		ImageView iv = (ImageView) view.findViewById(R.id.iv_norecord);
		iv.setImageResource(imageId);
		TextView tv = (TextView) view.findViewById(R.id.tv_norecord);
		tv.setText(promptText);

		// Inflating with a null parent drops the root's XML layout params, so MATCH_PARENT in both
		// directions is set here by hand.
		view.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		return view;
	}

}
