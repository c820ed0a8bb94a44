/*
 * Fills a list view with supplier rows, each showing a picture loaded from the supplier's picture
 * path, the supplier name and its goods count. Row views are recycled through a holder kept in the
 * view tag.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.common.model.SupplierValue;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.List;

/**
 * 供应商列表适配器
 */
public class SupplierAdapter extends BaseAdapter {
	public static String TAG = "SupplierAdapter";
	Context _context;
	List<SupplierValue> _svalue;
	int _showtype;
	public SupplierAdapter(Context context, List<SupplierValue> arrsv) {

		_context = context;
		_svalue = arrsv;
	}

	@Override
	public int getCount() {
		// A null list reports no rows; getItem has no null check of its own, so it is reached only
		// through positions below this count.
		return _svalue == null ? 0 : _svalue.size();
	}

	@Override
	public Object getItem(int position) {
		return _svalue.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView civ = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_frm_supplier, null);
			civ = new ContactItemView();
			civ.image_picName = (CustomView) convertView
					.findViewById(R.id.item_frm_suppier_image);
			civ.txt_Name = (TextView) convertView
					.findViewById(R.id.item_frm_suppier_text);
			civ.txt_qty = (TextView) convertView.findViewById(R.id.item_frm_suppier_qty);
			convertView.setTag(civ);
		} else {
			civ = (ContactItemView) convertView.getTag();
		}
		SupplierValue sv = _svalue.get(position);
		// A null entry skips binding, so the row keeps whatever content it was inflated or last
		// recycled with.
		if (sv != null) {
			// The stored picture path is turned into a full URL by FileServiceUtil before the
			// image loader fetches it into the row's picture view.
			String picUrl = FileServiceUtil.getImgUrl(sv.getPicUrl(), null, 0);
			ImageHelperUtils.getImageLoaderView(civ.image_picName, picUrl, -1,
					-1, -1);
			civ.txt_Name.setText(sv.getVenderName());
			// The goods count is turned into a string first, because an int passed straight to
			// setText is taken as a string resource id.
			civ.txt_qty.setText(String.valueOf(sv.getGoodsCount()));
		}
		Log.d(SupplierAdapter.TAG, "数据加载完毕");
		return convertView;
	};

	class ContactItemView {
		public CustomView image_picName;
		public TextView txt_Name;
		public TextView txt_qty;
	}

}
