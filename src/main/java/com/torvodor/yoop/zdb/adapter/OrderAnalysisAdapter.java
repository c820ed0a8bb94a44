/*
 * Reuses SaleReportAdapter's rows for the order analysis screen and only adds a redraw after new
 * data is set.
 */
package com.torvodor.yoop.zdb.adapter;

import java.util.List;

import com.torvodor.yoop.proto.zdb.order.response.QueryOrderReportResponse.OrderReportDto;
import com.torvodor.yoop.zdb.OrderAnalysisActivity;

/** 订货分析列表: 与销售报表同一行 (供应商, 金额, 订单数, 商品种类数)。 */
public class OrderAnalysisAdapter extends SaleReportAdapter {

	public OrderAnalysisAdapter(OrderAnalysisActivity context, List<OrderReportDto> data) {
		super(context, data);
	}

	@Override
	public void setData(List<OrderReportDto> data) {
		// The redraw follows so the list shows the new rows at once.
		super.setData(data);
		notifyDataSetChanged();
	}
}
