/*
 * A full-width popup whose ListView shows its own ListPopupBean list through ListPopupAdapter.
 * changeData replaces the list contents, and setData marks one item by pId and can attach a middle
 * text to it. Tapping a row closes the popup, then passes the tapped bean to the listener given to
 * setOnPopupWindowClickListener. Focusable and outside-touchable settings let a tap outside close
 * it.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdb.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopupWindow extends PopupWindow{
	private ListPopupAdapter adapter;
	/**
	 * This same list object is handed to the adapter, so it is refilled in place rather than
	 * replaced.
	 */
	private List<ListPopupBean> list=new ArrayList<>();
	private Context mContext;
	
	private OnPopupWindowClickListener listener;
	
	public ListPopupWindow(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.list_popupwindow, null);
		// 设置PopupWindow的View
		this.setContentView(popupView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);							
		// 设置PopupWindow弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		// 设置PopupWindow弹出窗体点击空白处消失
		this.setOutsideTouchable(true);
		
		adapter=new ListPopupAdapter(mContext, list);
		ListView listView=(ListView) popupView.findViewById(R.id.popupwindow);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dismissing does not touch the list, so list.get(position) still returns the
				// tapped bean afterwards.
				dismiss();
				if (listener!=null) {
					listener.onPopupWindowItemClick(list.get(position));
				}
			}
		});
	}
	
	public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener){
		this.listener = listener;
	}
	
	public interface OnPopupWindowClickListener{
		public void onPopupWindowItemClick(ListPopupBean lpb);
	}

	/**
	 * Clears and refills the shared list in place, so the adapter, which holds the same object,
	 * sees the new items.
	 */
	public void changeData(List<ListPopupBean> mList){
		list.clear();
		list.addAll(mList);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Selects the item whose pId equals selectpid and deselects the rest. Only when middleText is
	 * non-empty does it give that item the text and clear the others. For example, with pIds 3 and
	 * 5, selectpid 5 and text "x", item 5 is selected with "x" and item 3 deselected with "". An
	 * empty list skips the refresh.
	 */
	public void setData(int selectpid,String middleText){
		if (list!=null&&list.size()>0) {
			for(int i=0;i<list.size();i++){
				if(list.get(i).getpId()==selectpid){
					list.get(i).setSelect(true);
				}else{
					list.get(i).setSelect(false);
				}
				if(middleText!=null&&!middleText.equals(""))
				{
					if(list.get(i).getpId()==selectpid){
						list.get(i).setMiddleText(middleText);
					}else{
						list.get(i).setMiddleText("");
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	public void setSelect(int selectpid){
		for(int i=0;i<list.size();i++){
			
		}
	}
}
