/*
 * Backs a grid of PromotionBean items held in the list passed to the constructor. The adapter
 * keeps that list object itself, so the count and getItem follow any changes the caller makes to
 * it. getView inflates item_frm_lookupgrid only when no recycled cell is offered and attaches a
 * ContactItemView holder as the view's tag; on reuse it reads that holder back from the tag.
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

/**
 * 发现页面，Gridview的自定义Adapter
 * 
 */
public class LookupResultGridAdapter extends BaseAdapter {
	Context _context;
	List<PromotionBean> _List = new ArrayList<PromotionBean>();

	public LookupResultGridAdapter(Context c, List<PromotionBean> list) {
		_context = c;
		_List = list;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView tag = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_lookupgrid, null);
			tag = new ContactItemView();


			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}


		return convertView;
	}

	class ContactItemView {
		public ImageView img_left;

	}
}
