/*
 * Grid-cell form of the factory promotion display. It shows item name, sales, promotion price,
 * store amount, and the sale price struck through, but no date range. Cells inflate
 * item_timg_b3lyt and cache their child views, including an extra image container, in a
 * ContactItemView tag. getCount and getItem guard against a null list. getView indexes the list
 * directly, which holds because a null list reports zero cells.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.WholesalersPromResult;

import java.util.ArrayList;

public class FactoryPromotionGrAdapter extends BaseAdapter {
	Context _context;
	ArrayList<WholesalersPromResult.FactoryPromInfo> _alfactoryPmBean;

	public FactoryPromotionGrAdapter(Context c, ArrayList<WholesalersPromResult.FactoryPromInfo> alFpBean) {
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
		// The cell id is the position itself.
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView listItem = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_timg_b3lyt, null);

			listItem = new ContactItemView();
			
			listItem.rlyt = (RelativeLayout) convertView
					.findViewById(R.id.frm_afplv_gv_rlyt);
			listItem.img = (ImageView) convertView
					.findViewById(R.id.frm_afplv_gv_img);
			listItem.lyt_img = (LinearLayout) convertView
					.findViewById(R.id.frm_afplv_gv_lyt_img);
			listItem.txt_title = (TextView) convertView
					.findViewById(R.id.frm_afplv_gv_txt_title);
			listItem.txt_salesvolume_datanum = (TextView) convertView
					.findViewById(R.id.frm_afplv_gv_txt_salesvolume_datanum);
			listItem.txt_originalcost_datanum = (TextView) convertView
					.findViewById(R.id.frm_afplv_gv_txt_originalcost_datanum);
			listItem.txt_promotion_datanum = (TextView) convertView
					.findViewById(R.id.frm_afplv_gv_txt_promotion_datanum);
			listItem.txt_rebate_datanum = (TextView) convertView
					.findViewById(R.id.frm_afplv_gv_txt_rebate_datanum);
			convertView.setTag(listItem);
		} else {
			// A recycled cell must carry the ContactItemView set at inflation, or this cast fails.
			listItem = (ContactItemView) convertView.getTag();
		}
		WholesalersPromResult.FactoryPromInfo bean = _alfactoryPmBean.get(position);
		// The same string feeds both the text and the span bounds below, so the strike always
		// covers exactly the rendered digits.
		String soriginalcost_datanum = String.valueOf(bean.salePrice);
		listItem.txt_title.setText(bean.itemName);
		listItem.txt_salesvolume_datanum.setText(String.valueOf(bean.sales));
		listItem.txt_promotion_datanum.setText(String.valueOf(bean.promPrice));
		listItem.txt_rebate_datanum.setText(String.valueOf(bean.storeAMT));

	  SpannableString sp = new SpannableString(soriginalcost_datanum);
	  // The span runs from 0 to the string's length, so a value such as "8.0" is struck over all
	  // three characters. The exclusive flags stop later edits at the ends from extending the
	  // strike.
	  sp.setSpan(new StrikethroughSpan(), 0 , soriginalcost_datanum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  listItem.txt_originalcost_datanum.setText(sp);
	  
	  return convertView;
	}

	/**
	 * rlyt, img and lyt_img are resolved but never bound in getView, so their content comes from
	 * the layout alone.
	 */
	class ContactItemView {
		public RelativeLayout rlyt;
		public ImageView img;
		public LinearLayout lyt_img;
		public TextView txt_title;
		public TextView txt_salesvolume_datanum;
		public TextView txt_originalcost_datanum;
		public TextView txt_promotion_datanum;
		public TextView txt_rebate_datanum;
	}
}
