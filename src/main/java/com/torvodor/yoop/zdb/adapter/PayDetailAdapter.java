/*
 * Lists payment records one row each, showing the finish date and time, payment type, amount and
 * trade number. Inflated rows are reused through a ViewHolder stored in the view's tag.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.model.PayDetailBean;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.DateUtil;

import java.util.Date;
import java.util.List;

public class PayDetailAdapter extends BaseAdapter {

	private List<PayDetailBean> _list_pdb;
	private Context _context;

	public PayDetailAdapter(Context context, List<PayDetailBean> list_pdb) {
		this._context = context;
		this._list_pdb = list_pdb;
	}

	@Override
	public int getCount() {
		return _list_pdb == null ? 0 : _list_pdb.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_pdb.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			// With a null parent, the layout_ attributes on the layout's root element are not
			// applied.
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_act_paydetail, null);
			viewHolder = new ViewHolder();
			viewHolder.text_date = (TextView) convertView.findViewById(R.id.item_paydetail_date);
			viewHolder.text_time = (TextView) convertView.findViewById(R.id.item_paydetail_time);
			viewHolder.text_payType = (TextView) convertView.findViewById(R.id.item_paydetail_payType);
			viewHolder.text_payValue = (TextView) convertView.findViewById(R.id.item_paydetail_payValue);
			viewHolder.text_tradeNo = (TextView) convertView.findViewById(R.id.item_paydetail_tradeNo);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PayDetailBean pdb = _list_pdb.get(position);
		// Records with a null or empty finish time are shown with empty texts, so a recycled row
		// does not keep the previous row's texts.
		if (pdb != null && (pdb.getPayFinishTime() != null && !pdb.getPayFinishTime().equals(""))) {			
			// The finish time string is parsed by DateUtil and then formatted twice: the date with
			// the "yyyy/MM/dd" pattern, and the time with a null pattern passed to toTimeString.
			Date date = DateUtil.setDateByString(pdb.getPayFinishTime());
			viewHolder.text_date.setText(DateUtil.toDateTimeString(date, "yyyy/MM/dd"));
			viewHolder.text_time.setText(DateUtil.toTimeString(date, null));
			viewHolder.text_payType.setText(pdb.getPayType());
			// The order amount is shown through CodeUtil.formatNum, the same formatter the order
			// adapter uses for money.
			viewHolder.text_payValue.setText(CodeUtil.formatNum(pdb.getOrderAmount()));
			viewHolder.text_tradeNo.setText("交易流水号:" + pdb.getTradeNo());
		} else {
			viewHolder.text_date.setText("");
			viewHolder.text_time.setText("");
			viewHolder.text_payType.setText("");
			viewHolder.text_payValue.setText("");
			viewHolder.text_tradeNo.setText("");
		}

		return convertView;
	}

	/**
	 * Filled once per inflated row; getView reads it back from the tag when a row is recycled.
	 */
	class ViewHolder {
		public TextView text_date;
		public TextView text_time;
		public TextView text_payType;
		public TextView text_payValue;
		public TextView text_tradeNo;
	}

}
