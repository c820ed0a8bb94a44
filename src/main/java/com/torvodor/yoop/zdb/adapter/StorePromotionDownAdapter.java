/*
 * Feeds a list view with promotion rows, each showing an item name and its sale price as text. The
 * list passed to the constructor is kept by reference and read on every getView call, so changes
 * to it show once the view is refreshed, and a null list gives zero rows.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.StorePromotionResult;

import java.util.List;

/**
 * 门店促销明细——走货组适配器
 * @className StorePromotionDownAdapter
 * @packageName com.torvodor.yoop.zdb.adapter
 *
 */

public class StorePromotionDownAdapter extends BaseAdapter {

	Context _context;
	List<StorePromotionResult.StorePromInfo> _alStorePromBean;
	public StorePromotionDownAdapter(Context context,List<StorePromotionResult.StorePromInfo> bean){
		_context = context;
		_alStorePromBean = bean;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows and getView is never
		// reached with it.
		return _alStorePromBean == null ? 0 : _alStorePromBean.size();
	}

	@Override
	public Object getItem(int postion) {
		return _alStorePromBean == null ? null : _alStorePromBean.get(postion);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView civ = null;
		if(convertView == null){
			// Inflated only when no recycled row is offered; the holder stored as the tag then
			// lets reused rows skip the findViewById lookups.
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_storepm_down_listview, null);
			civ = new ContactItemView();
			civ.txt_title = (TextView)convertView.findViewById(R.id.itm_frm_spm_down_txt_title);
			civ.txt_price = (TextView)convertView.findViewById(R.id.itm_frm_spm_down_txt_price);
			convertView.setTag(civ);
		}else{
			civ = (ContactItemView)convertView.getTag();
		}
		
		civ.txt_title.setText(_alStorePromBean.get(position).itemName);
		civ.txt_price.setText(String.valueOf(_alStorePromBean.get(position).salePrice));
		
		return convertView;
	} 
	
	class ContactItemView{
		public TextView txt_title; 
		public TextView txt_price;
	}
}
