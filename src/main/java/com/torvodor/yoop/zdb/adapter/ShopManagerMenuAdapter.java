/*
 * Supplies a fixed menu of six entries, each pairing a drawable resource with a label. initData
 * builds the list once, from the constructor, and nothing changes it afterwards. getView reuses
 * recycled rows through a holder kept in the tag, and it hides the icon and label of whichever
 * entry is last. That last entry is a placeholder that reuses the member icon, so the menu keeps a
 * blank cell that still takes up its space.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;

import java.util.ArrayList;
import java.util.List;

/** 
 * 微商城我的商城页面菜单
 */

public class ShopManagerMenuAdapter extends BaseAdapter{
	
	/**
	 * The order of entries in this list is the display order, so the order of the initData calls
	 * decides each entry's position.
	 */
	private List<MenuBean> menuList = new ArrayList<MenuBean>();
	private Context context;

	public ShopManagerMenuAdapter(Context context) {
		this.context=context;
		// The list is filled here, so it is complete before the first getCount call.
		initData();
	}
	@Override
	public int getCount() {
		return menuList.size();
	}

	@Override
	public MenuBean getItem(int position) {
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All entries share id 0, so an entry is identified by its position or by getItem.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuCV cv;
		if(convertView == null){
			cv=new MenuCV();
			convertView = LayoutInflater.from(context).inflate(R.layout.wsc_shopmanagement_menu_item, null);
			cv.shop_menu_img = (ImageView)convertView.findViewById(R.id.shop_menu_img);
			cv.menu_item_name = (TextView)convertView.findViewById(R.id.menu_item_name);
			convertView.setTag(cv);
		}else{
			cv=(MenuCV)convertView.getTag();
		}
		// The icon is set as the image view's background, not as its image source.
		cv.shop_menu_img.setBackgroundResource(menuList.get(position).getDrawResId());
		cv.menu_item_name.setText(menuList.get(position).getMenuTvName());
		// Only the last index is hidden: with six entries, position 5 is invisible and positions 0
		// to 4 show. INVISIBLE keeps the cell's space. The else branch restores visibility for a
		// recycled row that last showed the blank entry.
		if(position==menuList.size()-1){//不可见
			cv.shop_menu_img.setVisibility(View.INVISIBLE);
			cv.menu_item_name.setVisibility(View.INVISIBLE);
		}else{
			cv.shop_menu_img.setVisibility(View.VISIBLE);
			cv.menu_item_name.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	private void initData(){
		MenuBean goodsMenu = new MenuBean();
		goodsMenu.setDrawResId(R.drawable.wsc_goods_manage_img);
		goodsMenu.setMenuTvName("商品管理");
		menuList.add(goodsMenu);
		
		MenuBean wscTakeMenu = new MenuBean();
		wscTakeMenu.setDrawResId(R.drawable.wsc_take_img);
		wscTakeMenu.setMenuTvName("微信提货");
		menuList.add(wscTakeMenu);
		
		MenuBean wscCheckMenu = new MenuBean();
		wscCheckMenu.setDrawResId(R.drawable.wsc_check_img);
		wscCheckMenu.setMenuTvName("提货核算");
		menuList.add(wscCheckMenu);
		
		MenuBean wscOrder = new MenuBean();
		wscOrder.setDrawResId(R.drawable.wsc_order_img);
		wscOrder.setMenuTvName("微信订单");
		menuList.add(wscOrder);
		
		MenuBean menberMenu = new MenuBean();
		menberMenu.setDrawResId(R.drawable.wsc_menber_img);
		menberMenu.setMenuTvName("微信会员");
		menuList.add(menberMenu);
		
		// This placeholder is hidden only because it is added last. Any entry appended after it
		// would be hidden in its place.
		MenuBean nullMenu = new MenuBean();
		nullMenu.setDrawResId(R.drawable.wsc_menber_img);
		nullMenu.setMenuTvName("空白");
		menuList.add(nullMenu);
	}


	class MenuCV{
		ImageView shop_menu_img;
		TextView menu_item_name;
	}
	
	class MenuBean{
		private int drawResId;
		private String menuTvName;
		
		public int getDrawResId() {
			return drawResId;
		}
		public void setDrawResId(int drawResId) {
			this.drawResId = drawResId;
		}
		public String getMenuTvName() {
			return menuTvName;
		}
		public void setMenuTvName(String menuTvName) {
			this.menuTvName = menuTvName;
		}
		
		
	}
	

}
