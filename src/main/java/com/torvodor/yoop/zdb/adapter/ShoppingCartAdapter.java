/*
 * Counts and returns promotion beans from the list it is given, but binds none of their data to
 * rows. getView inflates item_frm_shoppintcart once per row and stores a holder in the tag, so
 * every row shows the layout as inflated. The constructor argument replaces the default empty
 * list, so a null argument makes getCount throw.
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

public class ShoppingCartAdapter extends BaseAdapter{
	
	Context _context;
	List<PromotionBean> _List = new ArrayList<PromotionBean>();
	public ShoppingCartAdapter(Context c,List<PromotionBean> List){
		_context = c ;
		_List = List;
	}

	@Override
	public int getCount() {
		return _List.size();
	}

	@Override
	public Object getItem(int pos) {
		return _List.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ContactItemView tag;
		if(convertView == null){
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_shoppintcart, null);
			tag = new ContactItemView();
			
			convertView.setTag(tag);
			
		}else{
			// The recycled row's holder is fetched but never read.
			tag = (ContactItemView) convertView.getTag();
		}
		
		
		
		return convertView;
	}
	
	class ContactItemView{
		public ImageView img_left;

	}

}
