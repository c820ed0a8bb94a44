/*
 * Fills a list view with store visit statistics, one row per entry holding a name, a visit count
 * and a rank. These go into the left, middle and right text views of a shared three-column row
 * layout. The list is held by reference, and a null list shows no rows.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.VisitRankResult;

import java.util.List;

/**
 * 客户拜访查询——门店拜访次数统计适配器
 * @className VisitorSortAdapter
 * @packageName com.torvodor.yoop.zdb.adapter
 */
public class VisitorSortAdapter extends BaseAdapter {

	Context _context;
	List<VisitRankResult.VisitorSortBean> _alVsbean;
	public VisitorSortAdapter(Context context,List<VisitRankResult.VisitorSortBean> alVsbean){
		_context = context;
		_alVsbean = alVsbean;
	}
	
	@Override
	public int getCount() {
		return _alVsbean == null ? 0 : _alVsbean.size();
	}

	@Override
	public Object getItem(int postion) {
		return _alVsbean == null ? null : _alVsbean.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView civ = null;
		if(convertView == null){
			// A fresh row is inflated and its three text views are looked up once; later reuses
			// take them from the holder in the tag.
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_ltxt_m_matchtxt_rtxt, null);
			civ = new ContactItemView();
			civ.txt_store = (TextView)convertView.findViewById(R.id.item_ltxt);
			civ.txt_visitornum = (TextView)convertView.findViewById(R.id.item_mtxt);
			civ.txt_sort = (TextView)convertView.findViewById(R.id.item_rtxt);
			convertView.setTag(civ);
		}else{
			civ = (ContactItemView)convertView.getTag();
		}
		
		civ.txt_store.setText(_alVsbean.get(position).eName);
		// Counts and ranks are numbers, so they are turned into strings; an int passed straight to
		// setText would be taken as a string resource id.
		civ.txt_visitornum.setText(String.valueOf(_alVsbean.get(position).visitNum));
		civ.txt_sort.setText(String.valueOf(_alVsbean.get(position).rank));
		
		return convertView;
	} 
	
	class ContactItemView{
		public TextView txt_store;      //门店名称
		public TextView txt_visitornum; //拜访次数 
		public TextView txt_sort;       //排位
	}
}
