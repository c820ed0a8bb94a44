/*
 * Binds order line items to ListView rows, showing each OrderDetailsBean's name, spec, bulk and
 * pack prices, amount, gift or promotion icon, savings note and picture. The status given to the
 * constructor or to setStatus picks the mode: statuses 1 and 3 show editable pack and bulk
 * quantity fields, and status 5 prices each row by received quantities rather than ordered ones.
 * Quantity edits flow through MyTextWatcher into the bean at the position stored in the EditText's
 * tag, so the list passed in is changed in place. Two touch listeners remember the last touched
 * row, and getView uses that to give focus back to it after rows are recycled.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.OrderDetailsBean;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.List;

/**
 * 订单详情适配器
 */
public class OrderDetailsAdapter extends BaseAdapter {

    private final String TAG = "OrderDetailAdapter";
	private Context _context;
	private List<OrderDetailsBean> _alhoDetailsBean;
	/**
	 * Set only in the constructor. When it is 2, getCount reports exactly one row, whatever the
	 * list holds.
	 */
	private int _showtype;														 // 显示类型，为2时只显示一行
	/**
	 * Compared with 1, 3 and 5 in getView. setStatus changes it but does not call
	 * notifyDataSetChanged, so rows change on their next bind.
	 */
	private int _status = -1;

	/**
	 * Position of the row whose bulk quantity field was last touched, or -1 before any touch. The
	 * pack field uses the matching field below in the same way.
	 */
	private Integer index_bulkQty = -1;
	private Integer index_packQty = -1;

	public OrderDetailsAdapter(Context context, List<OrderDetailsBean> alhoDetailsBean, int showtype, int status) {
		this._context = context;
		this._alhoDetailsBean = alhoDetailsBean;
		this._showtype = showtype;
		this._status = status;
	}

	@Override
	public int getCount() {
		// For example, showtype 2 with five items gives 1; any other showtype gives 0 for a null
		// list and 5 for five items.
		return (_showtype == 2) ? 1: ((_alhoDetailsBean == null) ? 0 : _alhoDetailsBean.size());
	}

	@Override
	public Object getItem(int postion) {

		return _alhoDetailsBean.get(postion);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ContactItemView tag;
		if (convertView == null) {
			// With a null parent, the layout_ attributes on the layout's root element are not
			// applied.
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_purchasingorder_list, null);
			tag = new ContactItemView();
			tag.item_frm_purchasingorder_layout_data = (LinearLayout) convertView.findViewById(R.id.item_frm_purchasingorder_layout_data);
			tag.image_ico = (ImageView) convertView.findViewById(R.id.item_frm_purchasingorder_fav_icon);
			tag.image_picName = (CustomView) convertView.findViewById(R.id.item_frm_purchasingorder_pur_img);
			tag.txt_goodsName = (TextView) convertView.findViewById(R.id.item_frm_purchasingorder_pur_name);
			tag.txt_spec = (TextView) convertView.findViewById(R.id.item_frm_purchasingorder_pur_spec);
			tag.txt_bulkPrice = (TextView) convertView.findViewById(R.id.item_frm_purchasingorder_pur_bulkprice);
			tag.txt_packPrice = (TextView) convertView.findViewById(R.id.item_frm_purchasingorder_pur_packprice);
			tag.txt_payValue = (TextView) convertView.findViewById(R.id.item_frm_purchasingorder_pur_purvalue);
			tag.txt_preferNotes = (TextView) convertView.findViewById(R.id.item_frm_purchasingorder_pur_prefernotes);
			tag.txt_titelname = (TextView) convertView.findViewById(R.id.item_frm_purchasingorder_pur_prefernotes_titel);

			tag.linlayout_pack = (LinearLayout) convertView.findViewById(R.id.item_pur_linlayout_pack);
			tag.txt_packprice = (TextView) convertView.findViewById(R.id.item_pur_text_packprice);
			tag.edit_packqty = (EditText) convertView.findViewById(R.id.item_pur_edit_packqty);
			tag.txt_packunit = (TextView) convertView.findViewById(R.id.item_pur_text_packunit);
			tag.linlayout_bulk = (LinearLayout) convertView.findViewById(R.id.item_pur_linlayout_bulk);
			tag.txt_bulkprice = (TextView) convertView.findViewById(R.id.item_pur_text_bulkprice);
			tag.edit_bulkqty = (EditText) convertView.findViewById(R.id.item_pur_edit_bulkqty);
			tag.txt_bulkunit = (TextView) convertView.findViewById(R.id.item_pur_text_bulkunit);
			// Each quantity field carries its row position in its tag. The touch listeners and
			// MyTextWatcher read it to know which bean an edit belongs to.
			tag.edit_packqty.setTag(position);
			tag.edit_bulkqty.setTag(position);
			// On finger up, the field's current position is recorded. Returning false lets the
			// EditText still handle the touch itself, placing the cursor and taking focus.
			tag.edit_bulkqty.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						index_bulkQty = (Integer) v.getTag();
					}
					return false;
				}
			});
			// The watcher stays with this holder for the life of the view: type 1 means bulk and 2
			// means pack. It reads the position from the tag at edit time, so it follows whichever
			// row the view is showing now.
			tag.edit_bulkqty.addTextChangedListener(new MyTextWatcher(tag, 1));
			tag.edit_packqty.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						index_packQty = (Integer) v.getTag();
					}
					return false;
				}
			});
			tag.edit_packqty.addTextChangedListener(new MyTextWatcher(tag, 2));
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
			// A recycled view now shows another position. Its tags must change before the setText
			// calls below, because those calls fire the watchers, which must write into this row's
			// bean.
			tag.edit_packqty.setTag(position);
			tag.edit_bulkqty.setTag(position);
		}
		// Focus is cleared on every bind and restored only for the touched row. For example,
		// touching the bulk field of row 3 sets index_bulkQty to 3; after a redraw only the view
		// bound to position 3 asks for focus.
		tag.edit_bulkqty.clearFocus();
		if (index_bulkQty != -1 && index_bulkQty == position) {			              // 如果当前的行正好是触摸的行 
			tag.edit_bulkqty.requestFocus();
		}
		tag.edit_packqty.clearFocus();
		if (index_packQty != -1 && index_packQty == position) {
			tag.edit_packqty.requestFocus();
		}


		OrderDetailsBean orderDetailsBean = _alhoDetailsBean.get(position);
		if (orderDetailsBean != null) {

			// 操作编辑商品数量 
			if (_status != 1 && _status != 3) {  										// 状态不为1或3时隐藏数量编辑布局，显示价格文本
				tag.linlayout_pack.setVisibility(View.GONE);
				tag.linlayout_bulk.setVisibility(View.GONE);
				tag.txt_bulkPrice.setVisibility(View.VISIBLE);
				tag.txt_packPrice.setVisibility(View.VISIBLE);
			} else {
				tag.linlayout_pack.setVisibility(View.VISIBLE);
				tag.linlayout_bulk.setVisibility(View.VISIBLE);
				tag.txt_bulkPrice.setVisibility(View.GONE);
				tag.txt_packPrice.setVisibility(View.GONE);
				
				tag.txt_packprice.setText("¥ " + String.valueOf(orderDetailsBean.getPackPrice()) + "*");
				// This setText fires afterTextChanged, which parses the same number and stores it
				// back in the bean, leaving the quantity as it was.
				tag.edit_packqty.setText(String.valueOf(orderDetailsBean.getPackQty()));
				tag.txt_packunit.setText(orderDetailsBean.getPackUnit());
				tag.txt_bulkprice.setText("¥ " + String.valueOf(orderDetailsBean.getBulkPrice()) + "*");
				tag.edit_bulkqty.setText(String.valueOf(orderDetailsBean.getBulkQty()));
				tag.txt_bulkunit.setText(orderDetailsBean.getBulkUnit());
			}
			// 动态设置图片大小
			RelativeLayout.LayoutParams param_pic = (RelativeLayout.LayoutParams) tag.image_picName.getLayoutParams();
			// The picture is fixed at 95 by 100 dp, converted to pixels for the screen's density.
			param_pic.width = CodeUtil.dip2px(_context, 95);
			param_pic.height = CodeUtil.dip2px(_context, 100);
			tag.image_picName.setLayoutParams(param_pic);
			
			// A name that is null, empty or the literal text "null" in any case clears the
			// text, so nothing from a recycled row stays visible.
			if (orderDetailsBean.getGoodsName() != null && orderDetailsBean.getGoodsName().length() > 0 && !orderDetailsBean.getGoodsName().equalsIgnoreCase("null")) {
				tag.txt_goodsName.setText(_alhoDetailsBean.get(position).getGoodsName());
			} else {
				tag.txt_goodsName.setText("");
			}
			if (orderDetailsBean.getSpec() != null && orderDetailsBean.getSpec().length() > 0 && !orderDetailsBean.getSpec().equalsIgnoreCase("null")) {
				tag.txt_spec.setText("规格: " + _alhoDetailsBean.get(position).getSpec());
			} else {
				tag.txt_spec.setText("");
			}


			// Zero quantities below show only the label. A nonzero one shows price times quantity
			// followed by the unit.
			if (_status == 5) {    // 状态为5时按实收数量显示价格和数量
				//显示散装
				if (orderDetailsBean.getRecBulkQty() == 0) {
					tag.txt_bulkPrice.setText("散装: ");
				} else {
					
					tag.txt_bulkPrice.setText("散装: ¥" + String.valueOf(orderDetailsBean.getBulkPrice()) + "*" + String.valueOf(orderDetailsBean.getRecBulkQty()) + orderDetailsBean.getBulkUnit());
				}
				//显示件装
				if (orderDetailsBean.getRecPackQty() == 0) {
					tag.txt_packPrice.setText("件装: ");
				} else {
					tag.txt_packPrice.setText("件装: ¥" + String.valueOf(orderDetailsBean.getPackPrice()) + "*" + String.valueOf(orderDetailsBean.getRecPackQty()) + orderDetailsBean.getPackUnit());
				}

				//显示金额
				double payValue = orderDetailsBean.getBulkPrice() * orderDetailsBean.getRecBulkQty() + orderDetailsBean.getPackPrice() * orderDetailsBean.getRecPackQty() - orderDetailsBean.getDiscValue();
				tag.txt_payValue.setText("金额: " + "¥" + CodeUtil.formatNum(payValue));
				
			} else {   // 其他状态按订购数量显示价格和数量
				//显示散装
				if (orderDetailsBean.getBulkQty() == 0) {
					tag.txt_bulkPrice.setText("散装: ");
				} else {
					tag.txt_bulkPrice.setText("散装: ¥" + String.valueOf(orderDetailsBean.getBulkPrice()) + "*" + String.valueOf(orderDetailsBean.getBulkQty()) + orderDetailsBean.getBulkUnit());
				}
				//显示件装
				if (orderDetailsBean.getPackQty() == 0) {
					tag.txt_packPrice.setText("件装: ");
				} else {
					tag.txt_packPrice.setText("件装: ¥" + String.valueOf(orderDetailsBean.getPackPrice()) + "*" + String.valueOf(orderDetailsBean.getPackQty())
							+ orderDetailsBean.getPackUnit());
				}
				//显示金额
				tag.txt_payValue.setText("金额: " + "¥" + CodeUtil.formatNum(orderDetailsBean.getPayValue()));
			}
			
			// 显示赠品标记
			if (orderDetailsBean.getGiftFlag() == 1) {
				tag.image_ico.setBackgroundResource(R.drawable.ico_gift);
				tag.image_ico.setVisibility(View.VISIBLE);
			} else if (orderDetailsBean.isIsprom()) {											// 非赠品的促销商品显示活动图标
				tag.image_ico.setBackgroundResource(R.drawable.prom_right);
				tag.image_ico.setVisibility(View.VISIBLE);
			} else {
				tag.image_ico.setVisibility(View.GONE);
			}

			Double DiscValue = orderDetailsBean.getDiscValue();
			// Non-empty prefer notes win and are shown under the gift title. Otherwise a nonzero
			// discount is shown as a savings amount; otherwise both texts are hidden.
			if (orderDetailsBean.getPreferNotes() != null && orderDetailsBean.getPreferNotes().length() > 0 && !orderDetailsBean.getPreferNotes().equalsIgnoreCase("null")) {
				tag.txt_preferNotes.setText(orderDetailsBean.getPreferNotes());
				tag.txt_titelname.setText("赠品: ");
				tag.txt_preferNotes.setVisibility(View.VISIBLE);
				tag.txt_titelname.setVisibility(View.VISIBLE);
			} else if (DiscValue != 0) {
				tag.txt_preferNotes.setText("¥" + CodeUtil.formatNum(DiscValue));
				tag.txt_titelname.setText("节省: ");
				tag.txt_preferNotes.setVisibility(View.VISIBLE);
				tag.txt_titelname.setVisibility(View.VISIBLE);
			} else {
				tag.txt_preferNotes.setVisibility(View.GONE);
				tag.txt_titelname.setVisibility(View.GONE);
			}
			
			// 设置图片地址
			String picUrl = FileServiceUtil.getImgUrl(orderDetailsBean.getPicUrl(), "450x450", 0);
			ImageHelperUtils.getImageLoaderView(tag.image_picName, picUrl, -1, -1, -1);
		}		
		
		Log.d(TAG, "数据加载完毕");
		return convertView;
	}

	/**
	 * Writes quantity edits back into the bean list; one instance serves one EditText of one
	 * holder.
	 */
	class MyTextWatcher implements TextWatcher {

		private ContactItemView mHolder;
		private boolean isChanged = false;
		private int _type = 0;

		public MyTextWatcher(ContactItemView holder, int type) {
			mHolder = holder;
			_type = type;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			String edittextBulk = "";
			if (!isChanged) {
				if (_type == 1) {
					int position = (Integer) mHolder.edit_bulkqty.getTag();
					edittextBulk = mHolder.edit_bulkqty.getText().toString();
					// Empty text is stored as 0, so clearing the field sets the quantity to 0.
					// Text that Integer.valueOf cannot parse, such as a number beyond int range,
					// throws NumberFormatException.
					if (edittextBulk == null || edittextBulk.equals("")) {
						edittextBulk = "0";
					}
					_alhoDetailsBean.get(position).setBulkQty(Integer.valueOf(edittextBulk));

				} else if (_type == 2) {
					int position = (Integer) mHolder.edit_packqty.getTag();
					edittextBulk = mHolder.edit_packqty.getText().toString();
					if (edittextBulk == null || edittextBulk.equals("")) {
						edittextBulk = "0";
					}
					_alhoDetailsBean.get(position).setPackQty(Integer.valueOf(edittextBulk));

				}
				isChanged = false;
			}
			
		}

	}

	public void setStatus(int status) {
		_status = status;
	}

	/**
	 * Replaces the list reference rather than copying it, then asks the ListView to rebind every
	 * visible row.
	 */
	public void setData(List<OrderDetailsBean> alhoDetailsBean) {
		this._alhoDetailsBean = alhoDetailsBean;
		this.notifyDataSetChanged();
	}

	/**
	 * Holds the row's views so they are found by id only once, when the row is inflated.
	 */
	class ContactItemView {

		LinearLayout item_frm_purchasingorder_layout_data;
		public ImageView image_ico;
		public CustomView image_picName;
		public TextView txt_goodsName;
		public TextView txt_spec;
		public TextView txt_bulkPrice;
		public TextView txt_packPrice;
		public TextView txt_payValue;
		public TextView txt_preferNotes;
		public TextView txt_titelname;

		public LinearLayout linlayout_pack;
		public TextView txt_packprice;
		public EditText edit_packqty;
		public TextView txt_packunit;
		public LinearLayout linlayout_bulk;
		public TextView txt_bulkprice;
		public EditText edit_bulkqty;
		public TextView txt_bulkunit;

	}
}
