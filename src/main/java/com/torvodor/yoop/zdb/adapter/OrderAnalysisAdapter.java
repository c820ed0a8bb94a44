package com.torvodor.yoop.zdb.adapter;

import java.util.List;

import com.torvodor.yoop.proto.zdb.order.response.QueryOrderReportResponse.OrderReportDto;
import com.torvodor.yoop.zdb.OrderAnalysisActivity;

/** PLACEHOLDER so the rest compiles; the orders job writes this adapter. */
public class OrderAnalysisAdapter extends android.widget.ArrayAdapter<OrderReportDto> {

	public OrderAnalysisAdapter(OrderAnalysisActivity context, List<OrderReportDto> data) {
		super(context, android.R.layout.simple_list_item_1, data);
	}

	public void setData(List<OrderReportDto> data) {
	}
}
