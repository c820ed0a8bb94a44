/*
 * Backs a grid or list with one image cell per entry in a string list. The strings set the cell
 * count, but getView does not read them when it builds the cells.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvodor.yoop.zdb.R;

import java.util.List;

public class CategoryImageAdapter extends BaseAdapter{

	Context _context;
	List<String> _slist;

	public CategoryImageAdapter(Context c,List<String> list)
	{
		_context = c;
		_slist = list;
	}
	
	@Override
	public int getCount() {
		return _slist == null ? 0 : _slist.size();
	}

	@Override
	public Object getItem(int pos) {
		// A null list yields null here, and 0 from getCount, so no cell asks for a position.
		return _slist == null ? null : _slist.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		// Every cell reports id 0, whatever its position.
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		
		ContactItemView listItem = null;
		// A holder is built only on fresh inflation. A recycled view is returned unchanged, and
		// its image view is not set from the list here.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_categoryimg, null);
			listItem = new ContactItemView();
			listItem.img = (ImageView) convertView.findViewById(R.id.item_cgyimg_img);
			convertView.setTag(listItem);
		}
		return convertView;
	}
	
	 class ContactItemView {
	      public ImageView img;
	 }

}
