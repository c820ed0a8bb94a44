/*
 * Fills a list view with one summary row per store: the store name, the preferential amount, the
 * prepay amount, and their sum shown as the received total. Rows reuse recycled views through a
 * holder kept in the view tag, and a null list yields no rows.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.OrderStatisticsResult;

import java.util.List;

/**
 * 门店特抵核销汇总
 * @ClassName: StoreVerifyCountAdapter
 * @PackageName: com.torvodor.yoop.zdb.adapter
 */
public class StoreVerifyCountAdapter extends BaseAdapter {

	Context _context;
	List<OrderStatisticsResult.OrderStatistcsItem> _alsvCountBean;
	public StoreVerifyCountAdapter(Context context,List<OrderStatisticsResult.OrderStatistcsItem> alsvCountBean){
		_context = context;
		_alsvCountBean = alsvCountBean;
	}
	
	@Override
	public int getCount() {
		return _alsvCountBean == null ? 0 : _alsvCountBean.size();
	}

	@Override
	public Object getItem(int postion) {
		return _alsvCountBean == null ? null : _alsvCountBean.get(postion);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView civ = null;
		if(convertView == null){
			// Layout inflation and child lookups happen once per new row; recycled rows get their
			// holder back from the tag in the else branch.
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_svcount_listview, null);
			civ = new ContactItemView();
			civ.txt_store = (TextView)convertView.findViewById(R.id.itm_frm_svcount_txt_store);
			civ.txt_privilege = (TextView)convertView.findViewById(R.id.itm_frm_svcount_txt_privilege);
			civ.txt_rebate = (TextView)convertView.findViewById(R.id.itm_frm_svcount_txt_rebate);
			civ.txt_real = (TextView)convertView.findViewById(R.id.itm_frm_svcount_txt_real);
			convertView.setTag(civ);
		}else{
			civ = (ContactItemView)convertView.getTag();
		}
		
		civ.txt_store.setText(_alsvCountBean.get(position).wName);
		civ.txt_privilege.setText(String.valueOf(_alsvCountBean.get(position).preferentialAMT));
		civ.txt_rebate.setText(String.valueOf(_alsvCountBean.get(position).prepayAMT));
		// The received figure is computed here rather than read from the item: prepay 30.5 plus
		// preferential 12.0 shows as 42.5. String.valueOf on a double always keeps a decimal part,
		// so a sum of 42 shows as 42.0.
		double s1 = _alsvCountBean.get(position).prepayAMT;
		double s2 = _alsvCountBean.get(position).preferentialAMT;
		double real = s1 + s2;
		civ.txt_real.setText(String.valueOf(real));
		return convertView;
	} 
	
	class ContactItemView{
		public TextView txt_store;     //门店名称
		public TextView txt_privilege; //优惠金额
		public TextView txt_rebate;    //抵扣现金
		public TextView txt_real;      //实收金额
	}
}
