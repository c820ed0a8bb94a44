/*
 * Renders factory promotion entries as list rows. Each row shows item name, sales, promotion
 * price, store amount, a begin-end range, and the sale price struck through. getCount and getItem
 * tolerate a null list. getView reads the list directly, which holds because a null list gives
 * count 0 and so no getView calls. Child views of item_limg_r3rlyt_ are found once per inflation
 * and cached in a ContactItemView tag, so recycled rows only rebind text.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.WholesalersPromResult;

import java.util.ArrayList;

public class FactoryPromotionAdapter extends BaseAdapter {
	Context _context;
	ArrayList<WholesalersPromResult.FactoryPromInfo> _alfactoryPmBean;

	public FactoryPromotionAdapter(Context c, ArrayList<WholesalersPromResult.FactoryPromInfo> alFpBean) {
		_context = c;
		_alfactoryPmBean = alFpBean;
	}

	@Override
	public int getCount() {
		return _alfactoryPmBean == null ? 0 : _alfactoryPmBean.size();
	}

	@Override
	public Object getItem(int index) {
		return _alfactoryPmBean == null ? null : _alfactoryPmBean.get(index);
	}

	@Override
	public long getItemId(int postion) {
		// The row id is simply the position, so ids change when the list is reordered.
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView listItem = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_limg_r3rlyt_, null);

			listItem = new ContactItemView();
			listItem.rlyt = (RelativeLayout) convertView
					.findViewById(R.id.frm_afplv_rlyt);
			listItem.img = (ImageView) convertView
					.findViewById(R.id.frm_afplv_img);
			listItem.txt_title = (TextView) convertView
					.findViewById(R.id.frm_afplv_txt_title);
			listItem.txt_salesvolume_datanum = (TextView) convertView
					.findViewById(R.id.frm_afplv_txt_salesvolume_datanum);
			listItem.txt_originalcost_datanum = (TextView) convertView
					.findViewById(R.id.frm_afplv_txt_originalcost_datanum);
			listItem.txt_promotion_datanum = (TextView) convertView
					.findViewById(R.id.frm_afplv_txt_promotion_datanum);
			listItem.txt_rebate_datanum = (TextView) convertView
					.findViewById(R.id.frm_afplv_txt_rebate_datanum);
			listItem.txt_data_time = (TextView) convertView
					.findViewById(R.id.frm_afplv_txt_data_time);
			convertView.setTag(listItem);
		} else {
			// This reuses the holder attached at inflation; it relies on recycled views always
			// coming from this adapter.
			listItem = (ContactItemView) convertView.getTag();
		}
		WholesalersPromResult.FactoryPromInfo bean = _alfactoryPmBean.get(position);
		// The sale price is converted to text up front, because both the span and its end offset
		// need the same string.
		String soriginalcost_datanum = String.valueOf(bean.salePrice);
		listItem.txt_title.setText(bean.itemName);
		listItem.txt_salesvolume_datanum.setText(String.valueOf(bean.sales));
		listItem.txt_promotion_datanum.setText(String.valueOf(bean.promPrice));
		listItem.txt_rebate_datanum.setText(String.valueOf(bean.storeAMT));
		// The two dates are joined with a plain hyphen; with begin "A" and end "B" the row shows
		// "A-B".
		listItem.txt_data_time.setText(bean.beginDT+"-"+bean.endDT);

	  // The strike covers the whole string, from 0 to its length; for "12.5" that is offsets 0 to
	  // 4. EXCLUSIVE_EXCLUSIVE keeps text inserted at either end later from being struck.
	  SpannableString sp = new SpannableString(soriginalcost_datanum);
	  sp.setSpan(new StrikethroughSpan(), 0 , soriginalcost_datanum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  listItem.txt_originalcost_datanum.setText(sp);
	  
	  return convertView;
	}

	/**
	 * rlyt and img are looked up at inflation, but getView never writes to them, so they keep
	 * whatever the layout defines.
	 */
	class ContactItemView {
		public RelativeLayout rlyt;
		public ImageView img;
		public TextView txt_title;
		public TextView txt_salesvolume_datanum;
		public TextView txt_originalcost_datanum;
		public TextView txt_promotion_datanum;
		public TextView txt_rebate_datanum;
		public TextView txt_data_time;
	}
}
