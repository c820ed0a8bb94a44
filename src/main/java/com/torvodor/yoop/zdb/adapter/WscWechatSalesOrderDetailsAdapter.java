/*
 * Renders order-line beans as list rows showing name, paid price, spec, rebate, promotion price,
 * quantity, unit and a product image. getView inflates the row layout only when Android hands in
 * no view to reuse. It stores the looked-up children in a ContactItemView holder kept as the row's
 * tag, then fills them from the bean at that position. The sales type given to the constructor
 * decides, for every row alike, whether the rebate frame is shown. The list is kept by reference,
 * so the caller's list is what getCount and getView read.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.model.WscWechatOrderDetailsBean;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.List;

/*
 * 商品信息Adapter
 * 
 */

public class WscWechatSalesOrderDetailsAdapter extends BaseAdapter {
	private final String TAG = "WscWechatSalesOrderDetailsAdapter";

	private Context _context;
	/**
	 * Backing data; getCount, getItem and getView all read it directly, so it must be non-null,
	 * and positions index straight into it.
	 */
	private List<WscWechatOrderDetailsBean> _list_wwodb;
	/**
	 * Value 1 makes the rebate frame visible and 2 makes it invisible; any other value makes no
	 * visibility call, so the frame keeps whatever the inflated layout declares.
	 */
	private int _salesType;

	public WscWechatSalesOrderDetailsAdapter(Context context,
											 List<WscWechatOrderDetailsBean> list_wwodb, int salesType) {
		_context = context;
		_list_wwodb = list_wwodb;
		_salesType = salesType;
	}

	@Override
	public int getCount() {
		return _list_wwodb.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_wwodb.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView itemHolder;

		// A null convertView means there is no recycled row; the layout is inflated without a
		// parent, and each child is looked up once and cached.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.wsc_item_wechatsalesdetails,
					null);
			itemHolder = new ContactItemView();

			itemHolder.text_goodsName = (TextView) convertView
					.findViewById(R.id.item_wechatsalesdetails_text_goodsName);
			itemHolder.text_payValue = (TextView) convertView
					.findViewById(R.id.item_wechatsalesdetails_text_payValue);
			itemHolder.text_bulkSpec = (TextView) convertView
					.findViewById(R.id.item_wechatsalesdetails_text_bulkSpec);
			itemHolder.Text_rebateValue = (TextView) convertView
					.findViewById(R.id.item_wechatsalesdetails_text_rebateValue);
			itemHolder.text_promPrice = (TextView) convertView
					.findViewById(R.id.item_wechatsalesdetails_text_promPrice);
			itemHolder.text_bulkQty = (TextView) convertView
					.findViewById(R.id.item_wechatsalesdetails_text_bulkQty);
			itemHolder.Text_bulkUnit = (TextView) convertView
					.findViewById(R.id.item_wechatsalesdetails_text_bulkUnit);
			itemHolder.image_goods = (CustomView) convertView
					.findViewById(R.id.item_wechatpackgoods_image_goods);
			itemHolder.frmlayout_rebateValue = (FrameLayout) convertView.
					findViewById(R.id.item_wechatsalesdetails_frmlayout_value);
			// Storing the holder as the tag lets later calls for recycled rows skip every
			// findViewById.
			convertView.setTag(itemHolder);
		} else {

			itemHolder = (ContactItemView) convertView.getTag();
		}

		WscWechatOrderDetailsBean wwdb = _list_wwodb.get(position);
		// A null entry skips all filling, so the row shows the layout defaults or the values left
		// by the position it was recycled from.
		if (wwdb != null) {
			itemHolder.text_goodsName.setText(wwdb.getGoodsName());
			// Prices pass through CodeUtil.formatNum before display; the paid value gets a yen
			// prefix and the rebate gets a rebate label with a yen prefix.
			itemHolder.text_payValue.setText("¥" + CodeUtil.formatNum(wwdb.getPayValue()));
			itemHolder.text_bulkSpec.setText(wwdb.getBulkSpec());
			itemHolder.Text_rebateValue.setText("返利¥" + CodeUtil.formatNum
					(wwdb.getRebateValue()));
			itemHolder.text_promPrice.setText(CodeUtil.formatNum(wwdb.getPromPrice()));
			// String.valueOf keeps setText from treating the quantity as a resource id.
			itemHolder.text_bulkQty.setText(String.valueOf(wwdb.getBulkQty()));
			itemHolder.Text_bulkUnit.setText(wwdb.getBulkUnit());
			if (_salesType == 1) {
				// sales type 1 shows the rebate, type 2 hides it
				itemHolder.frmlayout_rebateValue.setVisibility(View.VISIBLE);
			} else if(_salesType == 2){
				// INVISIBLE hides the rebate but keeps its space, so the rest of the row does not
				// shift.
				itemHolder.frmlayout_rebateValue.setVisibility(View.INVISIBLE);
			}
			// Asks FileServiceUtil for a 450x450 variant of the bean's picture URL before loading
			// it into the custom image view.
			String picUrl = FileServiceUtil.getImgUrl(wwdb.getPicUrl(),
					"450x450", 0);
			ImageHelperUtils.getImageLoaderView(itemHolder.image_goods,
					picUrl, -1, -1, -1);
		}

		return convertView;
	}

	/**
	 * View holder kept as the row tag; each field is filled once at inflation and reused for every
	 * later bind of that row.
	 */
	class ContactItemView {
		/**
		 * 商品名称
		 */
		public TextView text_goodsName;
		/**
		 * 交易价格
		 */
		public TextView text_payValue;
		/**
		 * 购买规格
		 */
		public TextView text_bulkSpec;
		/**
		 * 返利
		 */
		public TextView Text_rebateValue;
		/**
		 * 基准价格
		 */
		public TextView text_promPrice;
		/**
		 * 购买数量
		 */
		public TextView text_bulkQty;
		/**
		 * 单位
		 */
		public TextView Text_bulkUnit;
		/**
		 * 商品图片
		 */
		public CustomView image_goods;
		/**
		 * 返利 根布局
		 */
		public FrameLayout frmlayout_rebateValue;
	}
}
