/*
 * Shows a sales report for the current month. On creation it formats the first day of the month
 * and today as yyyy-MM-dd and sends a report query for the session user's eid and userId to the
 * site service URL. It then lists the returned rows and shows the sum of their pay values. A
 * failure or a null row list only shows the server message as a toast and leaves the list and
 * total untouched.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.order.request.QueryOrderReportRequest;
import com.torvodor.yoop.proto.zdb.order.response.QueryOrderReportResponse;
import com.torvodor.yoop.proto.zdb.order.response.QueryOrderReportResponse.OrderReportDto;
import com.torvodor.yoop.zdb.adapter.SaleReportAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

// 销售报表: 本月按供应商汇总 (orderreport)
public class SaleReportActivity extends BaseActivity {

	private ListView salereport_listview;
	private TextView salereport_text_date;
	private TextView salereport_text_total;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_salereport);
		Base.getInstance().initHeadView(this, "销售报表", false, true);
		salereport_listview = (ListView) findViewById(R.id.salereport_listview);
		salereport_text_date = (TextView) findViewById(R.id.salereport_text_date);
		salereport_text_total = (TextView) findViewById(R.id.salereport_text_total);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		doSeach(sdf.format(DateUtil.getFirstdayofMonth()), sdf.format(new Date()));
	}

	private void doSeach(String starDate, String endDate) {
		// The date label is set before the request is sent, so it shows the range even when the
		// query fails.
		salereport_text_date.setText(starDate + " ~ " + endDate);
		QueryOrderReportRequest request = new QueryOrderReportRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setStarDate(starDate);
		request.setEndDate(endDate);
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				QueryOrderReportResponse queryResponse = (QueryOrderReportResponse) response;
				// A successful response with null rows is treated as a failure. An empty list
				// passes and gives a total of 0 and an empty list.
				if (!queryResponse.isSuccess() || queryResponse.getRows() == null) {
					ToastShow.showToast(SaleReportActivity.this, queryResponse.getMessage(), 2000);
					return;
				}
				// The total is a double sum of each row's pay value. For example, rows of 10.5 and
				// 4.5 give 15.0, which CodeUtil formats before display.
				double total = 0;
				for (OrderReportDto dto : queryResponse.getRows()) {
					total = total + dto.getPayValue();
				}
				salereport_text_total.setText("总金额: ¥" + CodeUtil.formatNum(total));
				salereport_listview.setAdapter(new SaleReportAdapter(SaleReportActivity.this,
						queryResponse.getRows()));
			}
		}, ShopRemoteService.instance().getSiteServiceUrl());
	}
}
