/*
 * Supplies a list view with one row per promotion bean, inflating the trial-sale row layout and
 * recycling it through a holder kept in the view tag.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.PromotionBean;

import java.util.ArrayList;
import java.util.List;

public class TrialSaleAdapter extends BaseAdapter {

	Context _context;
	/**
	 * The empty list assigned here is replaced by the constructor's argument.
	 */
	List<PromotionBean> _List = new ArrayList<PromotionBean>();
	public TrialSaleAdapter(Context c,List<PromotionBean> List){
		_context = c;
		_List = List;
	}
		
	@Override
	public int getCount() {
		// There is no null check here, so the list passed to the constructor must not be null.
		return _List.size();
	}

	@Override
	public Object getItem(int pos) {	
		return _List.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		ContactItemView civ = null;
		if(convertView == null){
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_trialsale,null);
			civ = new ContactItemView();
            convertView.setTag(civ);
		}else{
           	civ = (ContactItemView)convertView.getTag();
		}
   
		return convertView;
	}
	
	class ContactItemView{
		//左
		public ImageView img_left;
	}
	

}
