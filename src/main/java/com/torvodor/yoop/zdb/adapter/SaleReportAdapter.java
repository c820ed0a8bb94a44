/*
 * Shows one row for each order-report entry: vendor name, paid amount, order count and goods
 * count. Each row is inflated once and reused through the holder stored in its tag. The list is
 * set in the constructor and can be replaced with setData. getCount reads the list directly, so
 * the list must not be null.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.proto.zdb.order.response.QueryOrderReportResponse.OrderReportDto;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.CodeUtil;

import java.util.List;

public class SaleReportAdapter extends BaseAdapter {
	private Context context;
	private List<OrderReportDto> dtos;

	public SaleReportAdapter(Context context, List<OrderReportDto> dtos) {
		this.context = context;
		this.dtos = dtos;
	}

	@Override
	public int getCount() {
		return dtos.size();
	}

	@Override
	public OrderReportDto getItem(int position) {
		return dtos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell entries apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SaleReportCV cv;
		if (convertView == null) {
			cv = new SaleReportCV();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_salereport, null);
			cv.item_venderName = (TextView) convertView.findViewById(R.id.item_venderName);
			cv.item_money = (TextView) convertView.findViewById(R.id.item_money);
			cv.item_order_num = (TextView) convertView.findViewById(R.id.item_order_num);
			cv.item_good_types = (TextView) convertView.findViewById(R.id.item_good_types);
			convertView.setTag(cv);
		} else {
			cv = (SaleReportCV) convertView.getTag();
		}
		
		OrderReportDto dto = getItem(position);
		cv.item_venderName.setText(dto.getVenderName());
		// Double.valueOf turns the pay value into a Double for formatNum. If getPayValue returns
		// text, a non-numeric value throws NumberFormatException here.
		cv.item_money.setText(CodeUtil.formatNum(Double.valueOf(dto.getPayValue())));
		// Joining with "" turns the counts into text. An int passed straight to setText would be
		// read as a string resource id.
		cv.item_order_num.setText(dto.getOrderNum()+"");
		cv.item_good_types.setText(dto.getGoodsNum()+"");

		return convertView;
	}

	/**
	 * Only the list reference is replaced. Rows redraw after the caller calls
	 * notifyDataSetChanged, and a null list makes getCount throw.
	 */
	public void setData(List<OrderReportDto> dtos){
		this.dtos=dtos;
	}
	
	class SaleReportCV {
		TextView item_venderName;
		TextView item_money;
		TextView item_order_num;
		TextView item_good_types;
	}
}
