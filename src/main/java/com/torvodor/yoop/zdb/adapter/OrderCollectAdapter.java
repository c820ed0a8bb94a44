/*
 * Shows one table per CollectOrderInfo: a header with the vendor name, goods count and formatted
 * total, followed by one inflated row per goods line. The adapter keeps the caller's list itself
 * rather than a copy.
 */
package com.torvodor.yoop.zdb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.OrderCollectActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;
import com.torvodor.yoop.zdb.model.CollectOrderInfo;
import com.torvodor.yoop.zdb.util.CodeUtil;

import java.util.ArrayList;

/**
 * 订单汇总: 每个供应商一张表, 列出它的商品(件数、散数、小计)和合计
 */
public class OrderCollectAdapter extends BaseAdapter {

	private OrderCollectActivity context;
	/**
	 * The position in this list serves as both the item and its id.
	 */
	private ArrayList<CollectOrderInfo> orders;

	public OrderCollectAdapter(OrderCollectActivity context, ArrayList<CollectOrderInfo> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled table view is reused; only new positions inflate item_table.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_table, null);
		}
		CollectOrderInfo order = orders.get(position);
		((TextView) convertView.findViewById(R.id.item_table_vendername)).setText(order.vendName);
		((TextView) convertView.findViewById(R.id.item_table_vendernum)).setText("商品数:" + order.goods.size());
		((TextView) convertView.findViewById(R.id.item_table_total)).setText("合计:" + CodeUtil.DF.format(order.total));
		LinearLayout lyt = (LinearLayout) convertView.findViewById(R.id.item_table_lyt);
		// Rows left from the view's previous order are cleared first, or a recycled table would
		// show another vendor's goods above these.
		lyt.removeAllViews();
		for (QuickOrderStoreGoodsResult.StoreOrderGood good : order.goods) {
			// Each goods line gets a freshly inflated row with pack and bulk quantities and units;
			// a null discValue leaves the subtotal blank instead of being formatted.
			View row = LayoutInflater.from(context).inflate(R.layout.item_table_info, null);
			((TextView) row.findViewById(R.id.item_table_info_name)).setText(good.goodsName);
			((TextView) row.findViewById(R.id.item_table_info_packnum)).setText(String.valueOf(good.packQty));
			((TextView) row.findViewById(R.id.item_table_info_packnum_unit)).setText(good.packUnit);
			((TextView) row.findViewById(R.id.item_table_info_bulknum)).setText(String.valueOf(good.bulkQty));
			((TextView) row.findViewById(R.id.item_table_info_bulknum_unit)).setText(good.bulkUnit);
			((TextView) row.findViewById(R.id.item_table_info_totle)).setText(good.discValue == null ? "" : CodeUtil.DF.format(good.discValue));
			lyt.addView(row);
		}
		return convertView;
	}
}
