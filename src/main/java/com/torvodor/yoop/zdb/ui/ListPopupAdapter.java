/*
 * Binds a list of ListPopupBean items to rows of item_listview_popupwindow. Each row shows the
 * bean's name, an optional middle text and a marker image when the bean is selected. Both texts
 * take color_ea1c1c when selected and color_black_333333 otherwise. The adapter keeps the caller's
 * list object itself, so changes made to it show once notifyDataSetChanged is called, which is how
 * ListPopupWindow refreshes it.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;

import java.util.List;

/**
 * 
 * ListView 选择弹框Adapter
 *
 */
public class ListPopupAdapter extends BaseAdapter {

	private List<ListPopupBean> _list_lpb;
	private Context _context;
	
	public ListPopupAdapter(Context context,List<ListPopupBean> list_lpb) {
		_context=context;
		_list_lpb=list_lpb;
	}

	@Override
	public int getCount() {
		return _list_lpb.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_lpb.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView itemView;
		// New rows store their view holder in the tag, so recycled rows skip the findViewById
		// lookups.
		if (convertView==null) {
			convertView=LayoutInflater.from(_context).inflate(R.layout.item_listview_popupwindow, null);
			itemView=new ContactItemView();
			itemView.text_name=(TextView) convertView.findViewById(R.id.popup_item);
			itemView.text_middleText=(TextView) convertView.findViewById(R.id.popup_middleText);
			itemView.image_select=(ImageView) convertView.findViewById(R.id.popup_image);
			convertView.setTag(itemView);
		}else {
			itemView=(ContactItemView) convertView.getTag();
		}
		
		ListPopupBean lpb=_list_lpb.get(position);
		if(lpb!=null){
			itemView.text_name.setText(lpb.getpName());
			// Both branches set color and marker visibility, because a recycled row still carries
			// the previous item's state.
			if(lpb.isSelect()){
				itemView.text_name.setTextColor(_context.getResources().getColor(R.color.color_ea1c1c));
				itemView.text_middleText.setTextColor(_context.getResources().getColor(R.color.color_ea1c1c));
				itemView.image_select.setVisibility(View.VISIBLE);
			}else{
				itemView.text_name.setTextColor(_context.getResources().getColor(R.color.color_black_333333));
				itemView.text_middleText.setTextColor(_context.getResources().getColor(R.color.color_black_333333));
				itemView.image_select.setVisibility(View.GONE);
			}
			// A null or empty middle text hides that view, so the row shows only the name.
			if(lpb.getMiddleText()!=null&&!lpb.getMiddleText().equals("")){
				itemView.text_middleText.setText(lpb.getMiddleText());
				itemView.text_middleText.setVisibility(View.VISIBLE);
			}else{
				itemView.text_middleText.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	class ContactItemView{
		public TextView text_name;//显示名
		public TextView text_middleText;//中间文字
		public ImageView image_select;//被选中后所弹提示
	}
	
}
