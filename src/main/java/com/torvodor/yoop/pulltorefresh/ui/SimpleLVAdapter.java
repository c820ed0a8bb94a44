/*
 * Binds itself to the given ListView as both adapter and click handler when it is constructed;
 * subclasses build rows in getCustView and can read the last clicked row from getSelectPosition.
 */
package com.torvodor.yoop.pulltorefresh.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 简单列表适配器: 构造时挂到 ListView 上, 行视图由 getCustView 给出, 点击行调 onItemSelect 并记下选中行(初始为第0行)
 */
public abstract class SimpleLVAdapter extends BaseAdapter {
	private List<?> items;
	private int selectPosition = 0;

	/**
	 * This runs before subclass fields are initialized; getCount returns 0 while items is null, so
	 * a layout pass this early shows no rows.
	 */
	public SimpleLVAdapter(ListView listView) {
		listView.setAdapter(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemSelect(view, position);
			}
		});
	}

	public abstract View getCustView(int position, View convertView, ViewGroup parent);

	/** 选中一行 */
	public void onItemSelect(View view, int position) {
		// No notifyDataSetChanged is issued here, so rows that draw the selection must be
		// refreshed by the caller.
		selectPosition = position;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setItems(List<?> items) {
		// The list is kept by reference, and a null list gives zero rows.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes setItems has been called and that position is below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustView(position, convertView, parent);
	}
}
