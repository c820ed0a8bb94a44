/*
 * Shows one text row per string in the given list. Each new row inflates item_frm_area once and
 * keeps its text view in a ContactItemView stored as the view's tag, so a recycled row skips the
 * lookup.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;

import java.util.List;

public class AreaAdapter extends BaseAdapter{
	Context _context;
	List<String> _svalue;
	public static String TAG = "AreaAdapter";
	public AreaAdapter(Context context,List<String> arrsv){
		_context = context;	
		_svalue = arrsv;
		// The constructor needs a non-null list, because size() is called here before any null
		// check.
		System.out.println(_svalue.size() +" 111");
	}
	
	@Override
	public int getCount() {
		return _svalue==null?0:_svalue.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no null guard, so position must lie in 0..size-1 of a non-null list.
		return _svalue.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			ContactItemView listItem = null; 
			if(convertView == null) { 
				convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_area, null);              
				listItem = new ContactItemView();
				listItem.txt_Name = (TextView)convertView.findViewById(R.id.item_frm_area_text);
				convertView.setTag(listItem);
			} 
			else
			{
				// This assumes every recycled view came from this method, so its tag is a
				// ContactItemView.
				listItem = (ContactItemView)convertView.getTag();
			}
			String bean = _svalue.get(position);
			
            // A null entry leaves the recycled row showing its previous text.
            if(bean != null)
            {
            	listItem.txt_Name.setText(bean);
            }
            return convertView;
	}

	 class ContactItemView {
	      public TextView txt_Name;
	 }
}
