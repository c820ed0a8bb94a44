/*
 * Shows a statistics screen with a line chart and a list for one of two report kinds, picked by
 * the integer "type" Intent extra: 1 loads a monthly delivery report and any other value loads a
 * daily access-count report. onCreate binds the views, then initData sets the titles and sends one
 * RPC request. Its listener hands a successful response to the matching onYoopResponse overload.
 * That overload converts the DTO items twice: once in server order for the chart, whose y-axis
 * step and unit label come from getYaverage, and once reversed for the ListView adapter.
 */
package com.torvodor.yoop.zdb.wsc;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.report.request.QueryAccessQtyReportRequest;
import com.torvodor.micromall.proto.wsc.report.request.QueryDeliveryReportRequest;
import com.torvodor.micromall.proto.wsc.report.response.QueryAccessQtyReportResponse;
import com.torvodor.micromall.proto.wsc.report.response.QueryAccessQtyReportResponse.AccessQtyReportDTO;
import com.torvodor.micromall.proto.wsc.report.response.QueryAccessQtyReportResponse.DayAccessQtyReportDTO;
import com.torvodor.micromall.proto.wsc.report.response.QueryDeliveryReportResponse;
import com.torvodor.micromall.proto.wsc.report.response.QueryDeliveryReportResponse.DeliveryReportDTO;
import com.torvodor.micromall.proto.wsc.report.response.QueryDeliveryReportResponse.MouthReportDTO;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.adapter.StatisticsAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.StatisticsInfo;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.StatisticsLineView;
import com.torvodor.yoop.zdb.ui.StatisticsLineView.LineStyle;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity {

	@ViewInject(R.id.wsc_act_stc_slineview)
	StatisticsLineView statisticsLineView;
	@ViewInject(R.id.wsc_act_stc_listview)
	ListView wsc_act_stc_listview;

	@ViewInject(R.id.wsc_stc_titel_left)
	private TextView wsc_stc_titel_left;
	@ViewInject(R.id.wsc_stc_titel_right)
	private TextView wsc_stc_titel_right;

	StatisticsAdapter staAdapter;

	private final String TAG = "StatisticsActivity";

	/**
	 * 业务类型 1：微信提货, 2: 访问量
	 */
	private int businessType;

	/**
	 * Holds the most recently built list; after a response is handled it is the reversed list
	 * backing the ListView, not the chart data.
	 */
	ArrayList<StatisticsInfo> traces = new ArrayList<StatisticsInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_statistics);
		// Must run after setContentView, because the @ViewInject fields are resolved from the
		// layout just set.
		ViewUtils.inject(this);
		initData();
		initListener();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void initUi() {
		if (businessType == 1) {
			Base.getInstance()
					.initHeadView(this, "微信提货", false, true);

			wsc_stc_titel_left.setText("月份");
			wsc_stc_titel_right.setText("微信提货金额(￥)");
		} else if (businessType == 2) {
			Base.getInstance().initHeadView(this, "访问量", false,
					true);

			wsc_stc_titel_left.setText("日期");
			wsc_stc_titel_right.setText("访问量");

		}
	}

	public void initData() {

		if (getIntent() != null) {

			// A missing extra defaults to 1, the delivery report; initUi sets titles only for 1
			// and 2, so other values leave the header and column titles unset.
			businessType = getIntent().getIntExtra("type", 1);
			initUi();

			// Any value other than 1, not just 2, takes the access-count branch.
			if (businessType == 1) {
				queryDeliveryReport();
			} else {
				queryAccessQtyReport();
			}
		} else {
			ToastShow.showToast(this, "获取业务类型失败,请返回!", 2000);
		}

	}

	/**
	 * 月份统计
	 */
	public void queryDeliveryReport() {
		QueryDeliveryReportRequest request = new QueryDeliveryReportRequest();

		// Needs a logged-in user in Session; the eid and userId identify whose report the server
		// returns.
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		RPCEngine.getInstance().sendRPCRequest(this, request,
				new RPCEngine.YoopResponseListener() {
					@Override
					public void onResponse(YoopResponse response) {
						// On failure only a toast with the server message appears; the chart and
						// list stay empty.
						if (response.isSuccess()) {

							QueryDeliveryReportResponse queryDeliveryReportresponse = (QueryDeliveryReportResponse) response;
							onYoopResponse(queryDeliveryReportresponse);
						} else {
							ToastShow.showToast(
									TempletApplication.getInstance(),
									response.getMessage(), 1000);
						}
					}
				}, ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * 访问量统计
	 */
	public void queryAccessQtyReport() {
		QueryAccessQtyReportRequest request = new QueryAccessQtyReportRequest();

		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		RPCEngine.getInstance().sendRPCRequest(this, request,
				new RPCEngine.YoopResponseListener() {
					@Override
					public void onResponse(YoopResponse response) {
						if (response.isSuccess()) {
							QueryAccessQtyReportResponse queryAccessQtyresponse = (QueryAccessQtyReportResponse) response;
							onYoopResponse(queryAccessQtyresponse);
						} else {
							ToastShow.showToast(
									TempletApplication.getInstance(),
									response.getMessage(), 1000);
						}
					}
				}, ShopRemoteService.instance().getWscServiceUrl());
	}

	public void initListener() {

	}

	public void onYoopResponse(QueryDeliveryReportResponse response) {

		DeliveryReportDTO dto = response.getItem();

		List<MouthReportDTO> listMouthReportDTO = dto.getItems();

		// Type 1 keeps server order for the chart; the same DTO list is converted again below in
		// reverse for the table.
		traces = mouthReporttoInfo(listMouthReportDTO, 1);

		int unit = 4;

		// Type 0 makes getYaverage round the y step to multiples of 100, for currency amounts.
		initStatistics(traces, unit, 0);

		traces = mouthReporttoInfo(listMouthReportDTO, 2);

		staAdapter = new StatisticsAdapter(this, traces, businessType);
		wsc_act_stc_listview.setAdapter(staAdapter);
	}

	public void onYoopResponse(QueryAccessQtyReportResponse response) {
		AccessQtyReportDTO dto = response.getItem();
		List<DayAccessQtyReportDTO> listDayAccessQtyReport = dto.getItems();

		String starDate = dto.getStarDate();
		String endDate = dto.getEndDate();
		traces = accessQtyReporttoInfo(starDate, endDate,
				listDayAccessQtyReport, 1);
		int unit = 4;
		// Type 1 rounds the y step to multiples of 10, since daily visitor counts are smaller.
		initStatistics(traces, unit, 1);

		traces = accessQtyReporttoInfo(starDate, endDate,
				listDayAccessQtyReport, 2);
		staAdapter = new StatisticsAdapter(this, traces, businessType);

		wsc_act_stc_listview.setAdapter(staAdapter);

	}

	/**
	 * 月报数据封装
	 * 
	 * @param listMouthReportDTO
	 * @param type
	 *            1 正序, 2 倒序
	 */
	public ArrayList<StatisticsInfo> mouthReporttoInfo(
			List<MouthReportDTO> listMouthReportDTO, int type) {
		ArrayList<StatisticsInfo> infos = new ArrayList<StatisticsInfo>();
		// Null or empty input yields an empty list, so the chart sees max 0 instead of a
		// NullPointerException.
		if (listMouthReportDTO == null || listMouthReportDTO.size() <= 0) {
			return infos;
		}
		int size = listMouthReportDTO.size();
		if (type == 1) {

			for (int i = 0; i < size; i++) {
				StatisticsInfo info = new StatisticsInfo();
				info.setxWord(listMouthReportDTO.get(i).getMouth());
				info.setValue(listMouthReportDTO.get(i).getSubsidy());
				infos.add(info);
			}
		} else if (type == 2) {

			for (int i = size - 1; i >= 0; i--) {
				StatisticsInfo info = new StatisticsInfo();
				info.setxWord(listMouthReportDTO.get(i).getMouth());
				info.setValue(listMouthReportDTO.get(i).getSubsidy());
				infos.add(info);
			}
		}

		return infos;
	}

	/**
	 * 访问量报数据封装
	 * 
	 * @param listDayAccessQtyDTO
	 * @param type
	 *            1 正序, 其他 倒序
	 */
	public ArrayList<StatisticsInfo> accessQtyReporttoInfo(String starDate,
			String endDate, List<DayAccessQtyReportDTO> listDayAccessQtyDTO,
			int type) {

		ArrayList<StatisticsInfo> infos = new ArrayList<StatisticsInfo>();

		if (listDayAccessQtyDTO == null || listDayAccessQtyDTO.size() <= 0) {
			return infos;
		}
		int size = listDayAccessQtyDTO.size();
		if (type == 1) {

			for (int i = 0; i < size; i++) {
				// Only the first and last points get labels (start and end date), so the x-axis is
				// not crowded; with a single item the end date wins because its check runs second.
				String m = "";
				if (i == 0) {
					m = starDate;
				}
				if (i == size - 1) {
					m = endDate;
				}
				int subsidy = listDayAccessQtyDTO.get(i).getVisitorNum();
				StatisticsInfo info = new StatisticsInfo();
				info.setxWord(m);

				info.setValue((double) subsidy);
				infos.add(info);
			}
		} else {
			// The reversed list keeps each day's own date, since every table row shows it.
			for (int i = size - 1; i >= 0; i--) {
				int subsidy = listDayAccessQtyDTO.get(i).getVisitorNum();
				StatisticsInfo info = new StatisticsInfo();
				info.setxWord(listDayAccessQtyDTO.get(i).getVistorDate());
				info.setValue((double) subsidy);
				infos.add(info);
			}
		}
		return infos;
	}

	/**
	 * Written by getYaverage and read by initStatistics when it configures the view, so
	 * getYaverage must run first.
	 */
	private String yUnit = "";

	private void initStatistics(ArrayList<StatisticsInfo> trace, int unit,
			int type) {
		String xUnit = "";
		double max = getStatisticsMaxValue(trace);

		int yaverage = getYaverage(max, unit, type);

		int xLiftMargintDip = 30;

		// The left margin grows with the widest y label: for example max 12000 gives 40 dp, and
		// anything below 5000 keeps 30 dp.
		if (max >= 5 * 1000 && max < 10 * 1000) {
			xLiftMargintDip = 35;
		} else if (max >= 10 * 1000 && max < 100 * 1000) {
			xLiftMargintDip = 40;
		} else if (max >= 100 * 1000 && max < 1000 * 1000) {
			xLiftMargintDip = 50;
		} else if (max >= 1000 * 1000) {
			xLiftMargintDip = 60;
		}

		// The dp value is converted to pixels, which the line view expects.
		int xLiftMargint = CodeUtil.dip2px(TempletApplication.getInstance(),
				xLiftMargintDip);

		statisticsLineView.initStatisticsLineView(trace, yaverage, unit, xUnit,
				yUnit, xLiftMargint, LineStyle.Line);
		// postInvalidate rather than invalidate, so the redraw request also works off the UI
		// thread.
		statisticsLineView.postInvalidate();

	}

	private double getStatisticsMaxValue(ArrayList<StatisticsInfo> trace) {
		double max = 0;
		// Starting from 0 means an empty list, or one with only negative values, gives a max of 0.
		for (int i = 0; i < trace.size(); i++) {
			if (trace.get(i).getValue() > max) {
				max = trace.get(i).getValue();
			}
		}
		return max;
	}

	private int getYaverage(Double max, int unit, int type) {
		int yaverage = 0;
		// The per-division value is truncated to an int, e.g. max 1234 over 4 divisions gives 308.
		Double dyaverage = max / unit;

		yaverage = dyaverage.intValue();

		// rounded-up step value, 0 if no step matched
		int d = 0;

		if (type == 0) {// type 1表示 小数据 type 0表示 大数据
			int u = 100;
			// Finds the multiple of u strictly above yaverage: 308 with u 100 matches i 3 and
			// returns 400; an exact 300 also returns 400; 0 returns 100. If yaverage reaches u
			// times 100000, no i matches and d stays 0.
			for (int i = 0; i < 100000; i++) {

				if (yaverage >= u * i && yaverage < u * (i + 1)) {
					d = u * (i + 1);
					Log.i("getYaverage", i + "");
					break;
				}
				Log.i("getYaverage", "u*i" + u * i + " yaverage:" + yaverage);
			}

			// The label tiers follow yaverage, not max; with empty data yaverage is 0 and falls to
			// the last branch, "1000w".
			if (yaverage > 0 && yaverage < 10 * 1000) {
				yUnit = "10k";

			} else if (yaverage > 10 * 1000 && yaverage < 50 * 1000) {
				yUnit = "50k";

			} else if (yaverage > 50 * 1000 && yaverage < 100 * 1000) {
				yUnit = "10w";

			} else if (yaverage > 100 * 1000 && yaverage < 500 * 1000) {
				yUnit = "50w";

			} else if (yaverage > 500 * 1000 && yaverage < 1000 * 1000) {
				yUnit = "100w";
			} else if (yaverage > 1000 * 1000 && yaverage < 5000 * 1000) {
				yUnit = "500w";
			} else {
				yUnit = "1000w";
			}
		} else {// type 1表示 小数据 type 0表示 大数据

			int u = 10;
			for (int i = 0; i < 100000; i++) {
				if (yaverage >= u * i && yaverage < u * (i + 1)) {
					d = u * (i + 1);
					break;
				}

				Log.i("getYaverage1", "u*i" + u * i + " yaverage:" + yaverage);
			}
			if (yaverage > 0 && yaverage < 10 * 1000) {
				yUnit = "10k";

			} else if (yaverage > 10 * 1000 && yaverage < 50 * 1000) {
				yUnit = "50k";

			} else if (yaverage > 50 * 1000 && yaverage < 100 * 1000) {
				yUnit = "10w";

			} else if (yaverage > 100 * 1000 && yaverage < 500 * 1000) {
				yUnit = "50w";

			} else if (yaverage > 500 * 1000 && yaverage < 1000 * 1000) {
				yUnit = "100w";
			} else if (yaverage > 1000 * 1000 && yaverage < 5000 * 1000) {
				yUnit = "500w";
			} else {
				yUnit = "1000w";
			}

		}

		// Returned as the y step passed to initStatistics, never below u unless the loop found no
		// match.
		return d;
	}

	/**
	 * Returns the value of the first numeral character found, tested from one upward and ten last,
	 * so a string with both ten and two gives 2.0. No match gives 0.0, and a null argument throws
	 * NullPointerException.
	 */
	public Double toDigit(String m) {

		Double d = 0.0;

		if (m.contains("一")) {
			d = 1.0;
		} else if (m.contains("二")) {
			d = 2.0;
		} else if (m.contains("二")) {
			d = 2.0;
		} else if (m.contains("三")) {
			d = 3.0;
		} else if (m.contains("四")) {
			d = 4.0;
		} else if (m.contains("五")) {
			d = 5.0;
		} else if (m.contains("六")) {
			d = 6.0;
		} else if (m.contains("七")) {
			d = 7.0;
		} else if (m.contains("八")) {
			d = 8.0;
		} else if (m.contains("九")) {
			d = 9.0;
		} else if (m.contains("十")) {
			d = 10.0;
		}

		return d;

	}

}
