/*
 * Adapter for a promotion list. It inflates the promotion row layout and keeps its left image,
 * five middle texts and two right-hand sections in a holder stored in the view's tag. getView sets
 * no text, image or listener from the PromotionBean list, so each row shows what the layout itself
 * defines. The row count and getItem come from the list passed to the constructor.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.PromotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销列表适配器
 */
public class PromotionAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with the argument, so getCount and getItem use the
	 * caller's list object.
	 */
	List<PromotionBean> _List = new ArrayList<PromotionBean>();
	Context _context;

	public PromotionAdapter(Context c, List<PromotionBean> List) {
		_context = c;
		_List = List;
	}

	@Override
	public int getCount() {
	
		// One row per list element.
		return _List.size();
	}

	@Override
	public Object getItem(int pos) {
		
		// Returns the element at pos, so pos must be within the list's size.
		return _List.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		
		// Every row reports id 0, whatever its position.
		return 0;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContactItemView tag;
		if (convertView == null) {
			// With a null parent, the layout_ attributes on the layout's root element are not
			// applied.
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_promotion, null);
			tag = new ContactItemView();

			
			tag.rlyt_img_left = (RelativeLayout) convertView.findViewById(R.id.item_frm_pmt_rlyt_img_left);
			tag.img_left = (ImageView) convertView.findViewById(R.id.item_frm_pmt_img_left);
			
			tag.lyt_mid = (LinearLayout) convertView.findViewById(R.id.item_frm_pmt_lyt_mid);
			tag.mid_txt0 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt0);
			tag.mid_txt1 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt1);
			tag.mid_txt2 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt2);
			tag.mid_txt3 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt3);
			tag.mid_txt4 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt4);
			
			tag.lyt_right = (LinearLayout) convertView.findViewById(R.id.item_frm_pmt_rlyt_right);
			tag.rtxt = (TextView) convertView.findViewById(R.id.item_frm_pmt_rtxt);
			tag.btn_shopping = (Button) convertView.findViewById(R.id.item_frm_pmt_btn_shopping);
			
			tag.lyt_right2 = (LinearLayout) convertView.findViewById(R.id.item_frm_pmt_lyt_right2);
			tag.img_sel = (ImageView) convertView.findViewById(R.id.item_frm_pmt_img_sel);
			tag.mid_rtxt2 = (TextView) convertView.findViewById(R.id.item_frm_pmt_rtxt2);

			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
	
		return convertView;
	}

	/**
	 * Fields are grouped in the order the row is laid out: left image, middle texts, then the
	 * first and second right-hand sections.
	 */
	class ContactItemView {

		//左
		public RelativeLayout rlyt_img_left;
		public ImageView img_left;
		
		
		//中间
		public LinearLayout lyt_mid;
		public TextView mid_txt0;
		public TextView mid_txt1;
		public TextView mid_txt2;
		public TextView mid_txt3;
		public TextView mid_txt4;
		
		//右边
		public LinearLayout lyt_right;
		public TextView rtxt;
		public Button btn_shopping;

		
		//右边2
		public LinearLayout lyt_right2;
		public ImageView img_sel;
		public TextView mid_rtxt2;
	}
}
