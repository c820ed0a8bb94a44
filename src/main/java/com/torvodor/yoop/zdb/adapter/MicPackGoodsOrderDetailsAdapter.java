/*
 * Binds an expandable list in which each group is one pickup order and each child is one goods
 * line of that order. A goods row has a selection checkbox, an editable unit price and quantity,
 * and plus and minus buttons. Row edits are written straight into the goods beans of the shared
 * order list, the row's pay price is recomputed as price times quantity, and statsData then
 * refreshes the host's total and info labels. Selection flows upward: a child checkbox updates its
 * bean, checkGroup settles the order's select flag, and cheakAll syncs the host's master checkbox.
 * Because rows are recycled, listeners read their group and child position from view tags that are
 * rewritten on every bind.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderBean;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderGoodsBean;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.List;

/**
 * 提货订单详情（移动销售）的分组列表适配器。
 */
public class MicPackGoodsOrderDetailsAdapter extends BaseExpandableListAdapter {

	private final String TAG = "MicPackGoodsOrderAdapter";

	private Context _context;
	/**
	 * Order beans shown as groups; the goods of each order come from getGoodsitem(), and every
	 * edit in this adapter mutates these beans in place.
	 */
	private List<MicPackGoodsOrderBean> _list_mob = null;
	private TextView _text_totelvalue;
	private TextView _text_qty;
	private TextView _text_preferValue;
	/**
	 * Host's master select-all checkbox; it is driven from here when child selections change,
	 * through cheakAll or when a child is unchecked.
	 */
	private CheckBox _checkbox;
	/**
	 * Shown unchanged in every group header.
	 */
	private String _mobilePhone;
	/**
	 * Host label written by statsData with the selected kind count and, for home delivery, the
	 * freight text.
	 */
	private TextView _text_info;

	/**
	 * Position of the last price field touched, or -1 for none. getChildView compares it with each
	 * bound row so focus returns to the same item after notifyDataSetChanged re-binds recycled
	 * views.
	 */
	private Integer index_group_promPrice = -1;
	private Integer index_child_promPrice = -1;

	/**
	 * Same as the price pair, but for the quantity field.
	 */
	private Integer index_group_bulkQty = -1;
	private Integer index_child_bulkQty = -1;

	public MicPackGoodsOrderDetailsAdapter(Context context,
			List<MicPackGoodsOrderBean> list_mob, TextView text_totelvalue,
			TextView text_qty, TextView text_preferValue, CheckBox checkbox,
			TextView text_info, String mobilePhone) {
		this._context = context;
		this._list_mob = list_mob;
		this._text_totelvalue = text_totelvalue;
		this._text_qty = text_qty;
		this._text_preferValue = text_preferValue;
		this._checkbox = checkbox;
		this._text_info = text_info;
		this._mobilePhone = mobilePhone;
	}

	@Override
	public int getGroupCount() {
		// Only this count guards a null list; every other method assumes the list is non-null and
		// that each bean's goods list is non-null.
		return _list_mob == null ? 0 : _list_mob.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return _list_mob.get(groupPosition).getGoodsitem().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _list_mob.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return _list_mob.get(groupPosition).getGoodsitem().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are constant and hasStableIds returns false, so the list never relies on ids to
		// track rows.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable as list items; interaction goes through the row's own
		// checkbox, fields and buttons.
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderDetalisGroup holderdetalisgroup = null;
		// A new header is inflated only when there is no view to recycle; its child views are
		// looked up once and cached in the holder stored as the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.wsc_group_orderdetails_wechatpackgoods, null);
			holderdetalisgroup = new ViewHolderDetalisGroup();
			holderdetalisgroup.text_mobilePhone = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_mobilePhone);
			holderdetalisgroup.text_sheetId = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_orderno);
			holderdetalisgroup.text_eidtDate = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_eidtdate);
			holderdetalisgroup.text_saleType = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_saletype);
			holderdetalisgroup.text_venderName = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_venderName);
			holderdetalisgroup.text_payMent = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_payment);
			holderdetalisgroup.text_sendtype = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_sendType);
			holderdetalisgroup.text_address = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_address);
			holderdetalisgroup.text_contact = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_contact);
			holderdetalisgroup.rellayout_address = (RelativeLayout) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_rellayout_address);
			holderdetalisgroup.rellayout_contact = (RelativeLayout) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_rellayout_contact);

			holderdetalisgroup.text_note = (TextView) convertView
					.findViewById(R.id.group_orderdetails_wechatpackgoods_text_note);
			convertView.setTag(holderdetalisgroup);
		} else {
			holderdetalisgroup = (ViewHolderDetalisGroup) convertView.getTag();
		}

		// Returning true consumes every touch on the header view itself, so those touches do not
		// reach the list's own click handling for that row.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		MicPackGoodsOrderBean mob = _list_mob.get(groupPosition);
		if (mob != null) {
			holderdetalisgroup.text_mobilePhone.setText(_mobilePhone);
			holderdetalisgroup.text_sheetId.setText(String.valueOf(mob
					.getSheetId()));
			holderdetalisgroup.text_eidtDate.setText(mob.getEidtDate());
			holderdetalisgroup.text_venderName.setText(mob.getVenderName());

			// The note line is hidden for a null or empty note so recycled headers do not keep an
			// earlier order's note.
			if (mob.getNotes() == null || mob.getNotes().equals("")) {
				holderdetalisgroup.text_note.setVisibility(View.GONE);
			} else {
				holderdetalisgroup.text_note.setVisibility(View.VISIBLE);
				holderdetalisgroup.text_note.setText("备注:" + mob.getNotes());
			}
			// Payment and delivery blocks are set by helpers that only handle specific codes;
			// other codes leave the recycled view's previous state in place.
			showPaymentGroupView(groupPosition, mob.getPayment(),
					holderdetalisgroup.text_payMent);
			showSendTypeView(holderdetalisgroup, mob);
		}

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChile holderchile = null;
		// The listeners below are attached once per inflated row and stay with it while it is
		// recycled, so they never capture positions; they read them from tags instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.wsc_item_wechatpackgoods, null);
			holderchile = new ViewHolderChile();

			holderchile.cb_select = (CheckBox) convertView
					.findViewById(R.id.item_wechatpackgoods_checkbox);
			holderchile.image_picUrl = (CustomView) convertView
					.findViewById(R.id.item_wechatpackgoods_image_goods);
			holderchile.text_bulkSpec = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_text_spec);
			holderchile.text_goodsName = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_text_goodsname);
			holderchile.text_payPrice = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_text_parvalue);
			holderchile.text_discValue = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_text_coupon);
			holderchile.text_preferValue = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_text_preferValue);
			holderchile.text_profitValue = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_text_profitValue);
			holderchile.edit_promPrice = (EditText) convertView
					.findViewById(R.id.item_wechatpackgoods_edit_goodsprice);
			holderchile.text_promPrice = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_text_goodsprice);
			holderchile.edit_bulkQty = (EditText) convertView
					.findViewById(R.id.item_wechatpackgoods_edit_packQty);
			holderchile.image_delete = (ImageView) convertView
					.findViewById(R.id.item_wechatpackgoods_delete);
			holderchile.image_minus = (ImageView) convertView
					.findViewById(R.id.item_wechatpackgoods_iv_packMinus);
			holderchile.image_plus = (ImageView) convertView
					.findViewById(R.id.item_wechatpackgoods_iv_packPlus);
			holderchile.image_saletype = (ImageView) convertView
					.findViewById(R.id.item_wechatpackgoods_image_type);

			// 专卖图标和优惠券的布局：
			holderchile.linlayout_value = (FrameLayout) convertView
					.findViewById(R.id.wechat_item_packgoods_frmlayout_value);
			holderchile.image_line_value = (ImageView) convertView
					.findViewById(R.id.wechat_item_packgoods_image_value);

			// 零售时的布局
			holderchile.linlayout = (LinearLayout) convertView
					.findViewById(R.id.item_wechatpackgoods_ll_packQtyInpuArea);
			holderchile.text_bulkQty = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_text_packQty);
			holderchile.text_unit = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_titel_unit);
			holderchile.text_unit1 = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_titel_unit1);

			// for 控件监听事件绑定
			holderchile.cb_select
					.setTag(R.id.tag_first, Integer.valueOf(groupPosition));
			holderchile.cb_select.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			holderchile.edit_promPrice.setTag(R.id.tag_first,
					Integer.valueOf(groupPosition));
			holderchile.edit_promPrice.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			holderchile.edit_bulkQty
					.setTag(R.id.tag_first, Integer.valueOf(groupPosition));
			holderchile.edit_bulkQty.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			holderchile.image_minus
					.setTag(R.id.tag_first, Integer.valueOf(groupPosition));
			holderchile.image_minus.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			holderchile.image_plus
					.setTag(R.id.tag_first, Integer.valueOf(groupPosition));
			holderchile.image_plus.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			// Final alias of the holder so the anonymous listeners can reach the row's other
			// widgets.
			final ViewHolderChile chile = holderchile;

			holderchile.cb_select
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// These locals shadow the method parameters on purpose: the parameters
							// are the positions at inflation time, while the tags hold the
							// positions of the current binding.
							int groupPosition = (Integer) chile.cb_select
									.getTag(R.id.tag_first);
							int childPosition = (Integer) chile.cb_select
									.getTag(R.id.tag_second);
							_list_mob.get(groupPosition).getGoodsitem()
									.get(childPosition).setSelect(isChecked);

							// checkGroup returns true only when the order is now fully selected or
							// fully cleared; only then can the master state change, so cheakAll
							// runs just in those cases.
							if (checkGroup(groupPosition)) {
								cheakAll();
							}
							// Any single unchecked line means not everything is selected, so the
							// master checkbox is cleared at once.
							if (!isChecked) {
								_checkbox.setChecked(false);
							}
							// Re-binds all rows so group flags and checkboxes reflect the new
							// selection, then recomputes the totals.
							notifyDataSetChanged();
							statsData();
						}
					});

			holderchile.edit_promPrice.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Records the touched row on ACTION_UP. Returning false lets the EditText
					// still take focus and place the cursor normally.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						index_group_promPrice = (Integer) v
								.getTag(R.id.tag_first);
						index_child_promPrice = (Integer) v
								.getTag(R.id.tag_second);
					}
					return false;
				}
			});

			// Type 1 makes the shared watcher class handle price edits; type 2 below handles
			// quantity edits.
			holderchile.edit_promPrice.addTextChangedListener(new MyTextWatcher(
					holderchile, 1));

			holderchile.edit_promPrice.clearFocus();
			if (index_group_promPrice != -1 && index_child_promPrice != -1
					&& index_group_promPrice == groupPosition
					&& index_child_promPrice == childPosition) {
				holderchile.edit_promPrice.requestFocus();
			}

			holderchile.edit_bulkQty.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						index_group_bulkQty = (Integer) v
								.getTag(R.id.tag_first);
						index_child_bulkQty = (Integer) v
								.getTag(R.id.tag_second);
					}
					return false;
				}
			});

			holderchile.edit_bulkQty.addTextChangedListener(new MyTextWatcher(
					holderchile, 2));

			holderchile.edit_bulkQty.clearFocus();

			if (index_group_bulkQty != -1
					&& index_child_bulkQty != -1
					&& index_group_bulkQty == groupPosition
					&& index_child_bulkQty == childPosition) {
				holderchile.edit_bulkQty.requestFocus();
			}

			// Decrement: empty price or quantity text counts as 0. Example: price 12.50 and
			// quantity 3 give quantity 2 and pay price 25.0. At quantity 0 nothing changes, so the
			// quantity never goes negative.
			holderchile.image_minus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Positions come from edit_bulkQty's tags; every widget in the row is tagged
					// with the same pair.
					int groupPosition = (Integer) chile.edit_bulkQty
							.getTag(R.id.tag_first);
					int childPosition = (Integer) chile.edit_bulkQty
							.getTag(R.id.tag_second);
					String editpromprice = chile.edit_promPrice.getText()
							.toString().trim();
					if ("".equals(editpromprice)) {
						editpromprice = "0";
					}
					double promPrice = Double.valueOf(editpromprice);

					String editqty = chile.edit_bulkQty.getText().toString()
							.trim();
					if ("".equals(editqty)) {
						editqty = "0";
					}
					int qty = Integer.valueOf(editqty);

					if (qty > 0) {
						qty--;
						double payprice = promPrice * qty;
						// Price, quantity and pay price are all written back, so the bean matches
						// the fields even if the price text was edited but not yet stored.
						_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).setPromPrice(promPrice);
						_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).setBulkQty(qty);
						_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).setPayPrice(payprice);

						chile.edit_bulkQty.setText(String.valueOf(qty));
						chile.text_payPrice.setText("¥"
								+ CodeUtil.formatNum(payprice));
						statsData();
					}
				}
			});

			// Increment, checked against the buy limit, where -1 means unlimited. Example: with
			// limit 5 and quantity 5, the new value 6 exceeds it, so a toast is shown and neither
			// the bean nor the field changes.
			holderchile.image_plus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int groupPosition = (Integer) chile.edit_bulkQty
							.getTag(R.id.tag_first);
					int childPosition = (Integer) chile.edit_bulkQty
							.getTag(R.id.tag_second);

					String editpromprice = chile.edit_promPrice.getText()
							.toString().trim();
					if ("".equals(editpromprice)) {
						editpromprice = "0";
					}
					double promPrice = Double.valueOf(editpromprice);

					String editqty = chile.edit_bulkQty.getText().toString()
							.trim();
					if ("".equals(editqty)) {
						editqty = "0";
					}
					int qty = Integer.valueOf(editqty);

					// The limit check runs on the already incremented value, so the largest
					// quantity reachable is exactly the limit.
					qty++;

					if (_list_mob.get(groupPosition).getGoodsitem()
							.get(childPosition).getBuyLimitQty() != -1
							&& qty > _list_mob.get(groupPosition).getGoodsitem()
									.get(childPosition).getBuyLimitQty()) {
						ToastShow.showToast(
								MicPackGoodsOrderDetailsAdapter.this._context,
								"提货数量不能超过限购数量!", 1000);
					} else {
						double payprice = promPrice * qty;
						_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).setPromPrice(promPrice);
						_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).setBulkQty(qty);
						_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).setPayPrice(payprice);

						chile.edit_bulkQty.setText(String.valueOf(qty));
						chile.text_payPrice.setText("¥"
								+ CodeUtil.formatNum(payprice));
						statsData();
					}
				}
			});

			convertView.setTag(holderchile);
		} else {
			// Recycled row: the holder comes from the tag and the position tags are rewritten
			// before any data is bound. A listener fired by the setChecked or setText calls below
			// then refers to the item being bound.
			holderchile = (ViewHolderChile) convertView.getTag();

			holderchile.cb_select
					.setTag(R.id.tag_first, Integer.valueOf(groupPosition));
			holderchile.cb_select.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			holderchile.edit_promPrice.setTag(R.id.tag_first,
					Integer.valueOf(groupPosition));
			holderchile.edit_promPrice.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			holderchile.edit_bulkQty
					.setTag(R.id.tag_first, Integer.valueOf(groupPosition));
			holderchile.edit_bulkQty.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			holderchile.image_minus
					.setTag(R.id.tag_first, Integer.valueOf(groupPosition));
			holderchile.image_minus.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));

			holderchile.image_plus
					.setTag(R.id.tag_first, Integer.valueOf(groupPosition));
			holderchile.image_plus.setTag(R.id.tag_second,
					Integer.valueOf(childPosition));
		}

		// Runs for new and recycled rows alike: focus is cleared and given back only to the row
		// whose positions match the last touched field, so a recycled view does not keep focus for
		// a different item.
		holderchile.edit_promPrice.clearFocus();
		if (index_group_promPrice != -1 && index_child_promPrice != -1
				&& index_group_promPrice == groupPosition
				&& index_child_promPrice == childPosition) {
			holderchile.edit_promPrice.requestFocus();
		}

		holderchile.edit_bulkQty.clearFocus();
		if (index_group_bulkQty != -1 && index_child_bulkQty != -1
				&& index_group_bulkQty == groupPosition
				&& index_child_bulkQty == childPosition) {
			holderchile.edit_bulkQty.requestFocus();
		}

		// Each goods element is cast to the goods bean type; a null element leaves the recycled
		// row showing its previous content.
		MicPackGoodsOrderGoodsBean mogb = (MicPackGoodsOrderGoodsBean) _list_mob
				.get(groupPosition).getGoodsitem().get(childPosition);
		if (mogb != null) {
			String picUrl = FileServiceUtil.getImgUrl(mogb.getPicUrl(),
					"450x450", 0);
			// Called after the tags are updated; if the state actually changes, the checkbox
			// listener fires and writes this same value into this item.
			holderchile.cb_select.setChecked(mogb.isSelect());
			ImageHelperUtils.getImageLoaderView(holderchile.image_picUrl,
					picUrl, -1, -1, -1);
			holderchile.text_bulkSpec.setText("规格:" + mogb.getBulkSpec());
			holderchile.text_goodsName.setText(mogb.getGoodsName());
			holderchile.text_payPrice.setText("¥"
					+ CodeUtil.formatNum(mogb.getPayPrice()));
			// Rebate label; showSaleType below decides whether it is visible for this order's
			// vendor.
			holderchile.text_preferValue.setText("返利¥"
					+ CodeUtil.formatNum(mogb.getPreferValue()));

			// Both the editable and read-only price views get the same two-decimal value; which
			// quantity view is visible depends on the order's payment code.
			holderchile.edit_promPrice
					.setText(CodeUtil.formatNum(mogb.getPromPrice(), "###0.00"));
			holderchile.text_promPrice.setText(CodeUtil.formatNum(
					mogb.getPromPrice(), "###0.00"));
			holderchile.edit_bulkQty.setText(String.valueOf(mogb.getBulkQty()));
			holderchile.text_bulkQty.setText(String.valueOf(mogb.getBulkQty()));
			holderchile.edit_bulkQty.setTag(holderchile);

			holderchile.text_unit.setText(mogb.getBulkUnit());
			holderchile.text_unit1.setText(mogb.getBulkUnit());
			// The icon and rebate layout depend only on the order's vendor, so every child of one
			// group shows the same type.
			showSaleType(groupPosition, childPosition,
					holderchile.image_saletype, holderchile.linlayout_value,
					holderchile.text_preferValue);
			showPaymentChileView(_list_mob.get(groupPosition).getPayment(),
					holderchile.linlayout, holderchile.text_bulkQty,
					holderchile.cb_select);
		}
		return convertView;
	}

	public List<MicPackGoodsOrderBean> getList() {
		return _list_mob;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to re-bind.
	 */
	public void setList(List<MicPackGoodsOrderBean> list_mob) {
		this._list_mob = list_mob;
	}

	/**
	 * Recomputes the footer from every selected goods line across all orders. Example: two
	 * selected lines with pay prices 20 and 30 in orders whose payment is not 1 give a total of 50
	 * and a kind count of 2. An empty list leaves the labels untouched.
	 */
	private void statsData() {
		if (_list_mob.size() > 0) {
			int countqty = 0;
			double preferValue = 0;
			double totalorder = 0;
			double paidvalue = 0;
			for (int i = 0; i < _list_mob.size(); i++) {
				MicPackGoodsOrderBean mob = _list_mob.get(i);
				for (int j = 0; j < mob.getGoodsitem().size(); j++) {
					MicPackGoodsOrderGoodsBean mogb = mob.getGoodsitem()
							.get(j);
					if (mogb.isSelect()) {
						// Counts selected lines, not units, so a line with quantity 5 adds 1.
						countqty++;
						totalorder += mogb.getPayPrice();
						preferValue += mogb.getPreferValue()
								* mogb.getBulkQty();
						// For an order with payment 1, paidvalue takes the pay price of the
						// selected line being visited, so the last such line met replaces any
						// earlier value before it is subtracted from the total.
						if (mob.getPayment() == 1) {
							paidvalue = mogb.getPayPrice();
						}
					}
				}
			}
			double totalvlue = totalorder - paidvalue;

			// 送货上门时显示运费
			String charge = "";
			if (_list_mob != null && _list_mob.size() > 0) {
				// Freight is taken only from the first order: the charge appears when its send
				// type is 1, home delivery, and otherwise the freight part is empty.
				if (_list_mob.get(0).getSendType() == 1) {
					charge = "运费:¥"
							+ CodeUtil.formatNum(_list_mob.get(0)
									.getSendCharge());
				}
			}

			String temp = "总单:¥" + CodeUtil.formatNum(totalvlue);

			_text_totelvalue.setText(temp);
			_text_info.setText("种类数: " + countqty + "   " + charge);

		}
	}

	/**
	 * Sets the order's select flag from its lines and reports whether it changed to a uniform
	 * state. With 3 lines: 3 selected sets true and returns true; 0 selected sets false and
	 * returns true; 2 selected returns false and leaves the flag alone. An order with no lines
	 * counts as fully selected.
	 */
	private boolean checkGroup(int groupPosition) {
		if (_list_mob.size() > 0) {
			int checkqty = 0;
			MicPackGoodsOrderBean mob = _list_mob.get(groupPosition);
			if (mob.getGoodsitem().size() > 0) {
				for (int i = 0; i < mob.getGoodsitem().size(); i++) {
					MicPackGoodsOrderGoodsBean mogb = mob.getGoodsitem()
							.get(i);
					if (mogb.isSelect()) {
						checkqty++;
					}
				}
			}

			if (checkqty == mob.getGoodsitem().size()) {
				mob.setSelect(true);
				return true;
			} else if (checkqty == 0) {
				mob.setSelect(false);
				return true;
			}
		}
		return false;
	}

	/**
	 * Mirrors the group flags onto the master checkbox: all selected checks it, none selected
	 * unchecks it, and a mix leaves it as it is.
	 */
	public void cheakAll() {
		if (_list_mob.size() > 0) {
			int checkqty = 0;
			for (int i = 0; i < _list_mob.size(); i++) {
				if (_list_mob.get(i).isSelect()) {
					checkqty++;
				}
			}
			if (checkqty == _list_mob.size()) {
				_checkbox.setChecked(true);
			} else if (checkqty == 0) {
				_checkbox.setChecked(false);
			}
		}
	}

	/**
	 * 根据商品所属厂商显示专卖图标及返利布局
	 */
	private void showSaleType(int groupPosition, int childPosition,
			ImageView iv_saletype, FrameLayout frame, TextView text_preferValue) {
		// Compares the signed-in user's id from the session with the order's vendor id; a match
		// shows the dealer icon and hides the rebate parts, otherwise the vendor icon and rebate
		// parts are shown.
		int eid = Session.getInstance().getUser().getEid();
		int venderid = _list_mob.get(groupPosition).getVenderId();
		if (eid == venderid) {

			// 平台专卖
			iv_saletype
					.setBackgroundResource(R.drawable.wsc_packgoods_dealers);
			frame.setVisibility(View.GONE);
			text_preferValue.setVisibility(View.GONE);
		} else {

			// 厂商专卖

			iv_saletype.setBackgroundResource(R.drawable.wsc_packgoods_vender);
			frame.setVisibility(View.VISIBLE);
			text_preferValue.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 根据支付类型显示是否已支付布局（零售）
	 */

	private void showPaymentChileView(int payment,
			LinearLayout edit_bulkQty,
			TextView text_bulkQty, CheckBox cb_select) {
		// Code 0 shows the quantity input area and checkbox; code 2 shows only the read-only
		// quantity. Any other code changes no visibility, so the row keeps whatever state its
		// recycled view last had.
		if (payment == 0) {
			edit_bulkQty.setVisibility(View.VISIBLE);
			text_bulkQty.setVisibility(View.GONE);
			cb_select.setVisibility(View.VISIBLE);
		} else if (payment == 2) {
			edit_bulkQty.setVisibility(View.GONE);
			text_bulkQty.setVisibility(View.VISIBLE);
			cb_select.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据支付类型显示是否已支付（专卖）
	 */

	private void showPaymentGroupView(int groupPosition, int payment,
			TextView text_payMent) {
		// Code 0 gives the red unpaid label and code 2 the green paid label; other codes leave the
		// previous text and color.
		if (payment == 0) {
			text_payMent.setText("未支付");
			text_payMent.setTextColor(_context.getResources().getColor(
					R.color.color_red_ea1c1c));
		} else if (payment == 2) {
			text_payMent.setText("已支付");
			text_payMent.setTextColor(_context.getResources().getColor(
					R.color.color_03930c));
		}
	}

	/**
	 * 根据sendtype来显示收货地址，收货人等布局
	 */
	private void showSendTypeView(ViewHolderDetalisGroup holderdetalisgroup,
			MicPackGoodsOrderBean mob) {
		// Code 0 is self pickup and hides the address and contact rows; codes 1 and 2 show them
		// with the order's address and the contact name followed by the phone. String.valueOf
		// turns a null contact into the text "null".
		if (mob.getSendType() == 0) {
			holderdetalisgroup.text_sendtype.setText("消费者自提");
			holderdetalisgroup.rellayout_address.setVisibility(View.GONE);
			holderdetalisgroup.rellayout_contact.setVisibility(View.GONE);
		} else if (mob.getSendType() == 1) {
			holderdetalisgroup.text_sendtype.setText("送货上门");
			holderdetalisgroup.rellayout_address.setVisibility(View.VISIBLE);
			holderdetalisgroup.rellayout_contact.setVisibility(View.VISIBLE);
			holderdetalisgroup.text_address.setText(mob.getAddress());
			holderdetalisgroup.text_contact.setText(String.valueOf(mob
					.getContact())
					+ "  " + mob.getPhone());
		} else if (mob.getSendType() == 2) {
			holderdetalisgroup.text_sendtype.setText("快递运输");
			holderdetalisgroup.rellayout_address.setVisibility(View.VISIBLE);
			holderdetalisgroup.rellayout_contact.setVisibility(View.VISIBLE);
			holderdetalisgroup.text_address.setText(mob.getAddress());
			holderdetalisgroup.text_contact.setText(String.valueOf(mob
					.getContact())
					+ "  " + mob.getPhone());
		}
	}

	/**
	 * Caches a group header's child views, found once per inflated layout and reused whenever the
	 * header is recycled.
	 */
	class ViewHolderDetalisGroup {
		public TextView text_mobilePhone;
		public TextView text_sheetId;
		public TextView text_eidtDate;
		public TextView text_saleType;
		public TextView text_venderName;
		public TextView text_payMent;
		public TextView text_sendtype;
		public TextView text_address;
		public TextView text_contact;
		public RelativeLayout rellayout_address;
		public RelativeLayout rellayout_contact;

		public TextView text_note;
	}

	/**
	 * Caches a goods row's child views; the listeners attached at inflation reach the row's other
	 * widgets through this holder.
	 */
	class ViewHolderChile {

		public CheckBox cb_select;
		public CustomView image_picUrl;
		public TextView text_bulkSpec;
		public TextView text_goodsName;
		public TextView text_payPrice;
		public TextView text_discValue;
		public TextView text_preferValue;
		public TextView text_profitValue;

		public EditText edit_promPrice;
		public TextView text_promPrice;
		public EditText edit_bulkQty;

		public ImageView image_delete;
		public ImageView image_minus;
		public ImageView image_plus;
		public ImageView image_saletype;

		// 专卖时的图标和优惠券布局
		public FrameLayout linlayout_value;
		public ImageView image_line_value;

		// 零售
		public LinearLayout linlayout;
		public TextView text_bulkQty;

		public TextView text_unit;
		public TextView text_unit1;
	}

	/**
	 * One instance watches one field of one row: type 1 is the price field, type 2 the quantity
	 * field. Edits count only while the watched field has focus, so text set while binding an
	 * unfocused row is not written back to the model.
	 */
	class MyTextWatcher implements TextWatcher {

		private ViewHolderChile mHolder;

		private int _type = 0;

		/**
		 * Set while this watcher is applying a change; the quantity revert calls setText on the
		 * watched field, which re-enters afterTextChanged, and this flag makes that nested call do
		 * nothing.
		 */
		private boolean isChanged = false;

		public MyTextWatcher(ViewHolderChile holder, int type) {
			this.mHolder = holder;
			this._type = type;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 修改价格和数量的文本监听
			if (!isChanged && s != null && !"".equals(s.toString())
					&& s.length() >= 1) {
				if (_type == 1) {
					if (mHolder.edit_promPrice.isFocused()) {
						isChanged = true;
						int groupPosition = (Integer) mHolder.edit_promPrice
								.getTag(R.id.tag_first);
						int childPosition = (Integer) mHolder.edit_promPrice
								.getTag(R.id.tag_second);
						String editpromprice = mHolder.edit_promPrice.getText()
								.toString().trim();
						// A lone "." is read as 0. Example: price "12.5" with quantity text "4"
						// stores price 12.5 and pay price 50.0; an empty quantity counts as 0.
						if (".".equals(editpromprice)) {
							editpromprice = "0";
						}
						double promPrice = Double.valueOf(editpromprice);
						String editqty = mHolder.edit_bulkQty.getText()
								.toString().trim();
						if ("".equals(editqty)) {
							editqty = "0";
						}
						int qty = Integer.valueOf(editqty);
						double payprice = promPrice * qty;

						_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).setPromPrice(promPrice);
						_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).setPayPrice(payprice);

						mHolder.text_payPrice.setText("¥"
								+ CodeUtil.formatNum(payprice));

						statsData();
						isChanged = false;
					}
				} else if (_type == 2) {
					if (mHolder.edit_bulkQty.isFocused()) {
						isChanged = true;
						int groupPosition = (Integer) mHolder.edit_bulkQty
								.getTag(R.id.tag_first);
						int childPosition = (Integer) mHolder.edit_bulkQty
								.getTag(R.id.tag_second);
						String editpromprice = mHolder.edit_promPrice.getText()
								.toString().trim();
						if ("".equals(editpromprice)) {
							editpromprice = "0";
						}
						double promPrice = Double.valueOf(editpromprice);
						String editqty = mHolder.edit_bulkQty.getText()
								.toString().trim();
						// The outer check ensures the quantity text is non-empty before it is
						// parsed.
						int qty = Integer.valueOf(editqty);

						// The limit works as in the plus button, with -1 for unlimited. Example:
						// limit 5 and typed "8" give a toast and the field is reset to the bean's
						// stored quantity; the bean itself is not changed.
						if (_list_mob.get(groupPosition).getGoodsitem()
								.get(childPosition).getBuyLimitQty() != -1
								&& qty > _list_mob.get(groupPosition)
										.getGoodsitem().get(childPosition)
										.getBuyLimitQty()) {
							ToastShow.showToast(
									MicPackGoodsOrderDetailsAdapter.this._context,
									"提货数量不能超过限购数量!", 1000);
							mHolder.edit_bulkQty.setText(""
									+ _list_mob.get(groupPosition)
											.getGoodsitem()
											.get(childPosition).getBulkQty());
							isChanged = false;
						} else {
							// Only quantity and pay price are stored here; the unit price is read
							// from the price field but not written back.
							double payprice = promPrice * qty;

							_list_mob.get(groupPosition).getGoodsitem()
									.get(childPosition).setBulkQty(qty);
							_list_mob.get(groupPosition).getGoodsitem()
									.get(childPosition).setPayPrice(payprice);

							mHolder.text_payPrice.setText(CodeUtil
									.formatNum(payprice));

							statsData();
							isChanged = false;
						}
					}
				}
			}
		}

	}

}
