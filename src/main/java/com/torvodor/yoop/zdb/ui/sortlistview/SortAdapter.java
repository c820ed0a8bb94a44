/*
 * A row shows its letter header only when it is the first row with that initial, found by a linear
 * scan from the top. This gives one header per group only when the list is already sorted by
 * letter.
 */
package com.torvodor.yoop.zdb.ui.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;

import java.util.List;

/**
 * 按首字母分组的名称列表: 每组第一行上方显示组的字母
 */
public class SortAdapter extends BaseAdapter {
	private List<SortModel> list;
	private Context mContext;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/** 换成新的数据并刷新 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflates only when no recycled view is given; on recycled rows, both text views are
			// reset below.
			view = LayoutInflater.from(mContext).inflate(R.layout.dlg_lettersort_item, null);
		}
		SortModel model = list.get(position);
		TextView tvLetter = (TextView) view.findViewById(R.id.sort_item_catalog);
		// For example, with rows lettered A, A, B: the scan for row 1 finds row 0, so row 1 hides
		// its header; row 2 is the first B and shows it.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			tvLetter.setVisibility(View.VISIBLE);
			tvLetter.setText(model.getSortLetters());
		} else {
			tvLetter.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.sort_item_name)).setText(model.getName());
		return view;
	}

	/** 第 position 行的首字母 */
	public char getSectionForPosition(int position) {
		// Uses only the first character, upper-cased, so "a" and "A" fall into the same section.
		return list.get(position).getSortLetters().toUpperCase().charAt(0);
	}

	/** 首字母为 section 的第一行, 没有则为 -1 */
	public int getPositionForSection(char section) {
		for (int i = 0; i < getCount(); i++) {
			if (getSectionForPosition(i) == section) {
				return i;
			}
		}
		return -1;
	}
}
