/*
 * Adapter for a two-level expandable list of orders and their goods lines, with selection
 * checkboxes, price and quantity editors, and footer totals. Group rows show one order bean, and
 * child rows show that order's goods beans; every tick, click or edit writes straight into the
 * shared beans. After each such change, statsData recomputes the totals, and a group tick cascades
 * to the children while the header checkbox follows the groups. Position tags on each widget let
 * recycled rows find their bean, and the index fields let a redraw restore focus to the editor
 * that was last touched.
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
 * Holds the caller's order list by reference and edits its beans in place, so the caller sees
 * selection, price and quantity changes without any copy-back step.
 */
public class MicPackGoodsOrderAdapter extends BaseExpandableListAdapter {
	private final String TAG = "MicPackGoodsOrderAdapter";
	
	private Context _context;
	private List<MicPackGoodsOrderBean> _list_mob;
	private TextView _text_totelvalue;
	private TextView _text_qty;
	private TextView _text_preferValue;
	private CheckBox _checkbox;
	
	/**
	 * Raised by a child untick that drops its group out of "all selected", and cleared when group
	 * rows are next bound or by the group listener, so the group's untick does not cascade to the
	 * remaining children.
	 */
	private boolean _checkGroup = false;
	/**
	 * True only while a bind calls setChecked; both checkbox listeners return early on it, so
	 * redrawing a row never changes selection data.
	 */
	private boolean _bindingView = false;
	private TextView _text_info;
	/**
	 * Position of the last price editor touched, or -1 when none has been; after a redraw that
	 * row's editor asks for focus again.
	 */
	private Integer index_group_promPrice = -1;
	private Integer index_child_promPrice = -1;
	/**
	 * Same as the price indices, but for the quantity editor.
	 */
	private Integer index_group_bulkQty = -1;
	private Integer index_child_bulkQty = -1;
	
	/**
	 * The text views and checkbox passed in belong to the surrounding screen; statsData writes the
	 * totals into them and cheakAll drives the all-select checkbox.
	 */
	public MicPackGoodsOrderAdapter(Context context,List<MicPackGoodsOrderBean> list_mob, TextView text_totelvalue, TextView text_qty, TextView text_preferValue, CheckBox checkbox, TextView text_info) {
		_context = context;
		_list_mob = list_mob;
		_text_totelvalue = text_totelvalue;
		_text_qty = text_qty;
		_text_preferValue = text_preferValue;
		_checkbox = checkbox;
		_text_info = text_info;
	}

	@Override
	public int getGroupCount() {
		// A null list counts as zero groups, but the other methods index into the list without
		// this check.
		return _list_mob == null ? 0 : _list_mob.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Expects every order bean to carry a non-null goods list.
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
		// Every id is 0 and ids are declared unstable; rows are matched to beans through the
		// position tags on their widgets instead.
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A recycled group row keeps its holder in the view tag; only the checkbox's position tag
		// is refreshed, because the listener reads the position from it.
		ViewHolderGroup holdergroup;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.wsc_group_wechatpackgoods, null);
			holdergroup = new ViewHolderGroup();
			holdergroup.cb_select = (CheckBox) convertView.findViewById(R.id.group_wechatpackgoods_checkbox);
			holdergroup.text_sheetId = (TextView) convertView.findViewById(R.id.group_wechatpackgoods_text_orderno);
			holdergroup.text_eidtDate = (TextView) convertView.findViewById(R.id.group_wechatpackgoods_text_eidtdate);
			holdergroup.text_saleType = (TextView) convertView.findViewById(R.id.group_wechatpackgoods_text_saletype);
			holdergroup.text_payMent = (TextView) convertView.findViewById(R.id.group_wechatpackgoods_text_payment);
			holdergroup.text_venderName = (TextView) convertView.findViewById(R.id.group_wechatpackgoods_text_venderName);
			holdergroup.text_note = (TextView) convertView.findViewById(R.id.group_wechatpackgoods_text_note);
			holdergroup.cb_select.setTag(groupPosition);
			convertView.setTag(holdergroup);
		} else {
			holdergroup = (ViewHolderGroup) convertView.getTag();
			holdergroup.cb_select.setTag(groupPosition);
		}
		// The listener is attached again on every bind, and it reads the position from the tag at
		// click time rather than capturing groupPosition.
		ViewHolderGroup group = holdergroup;
		holdergroup.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int position = (Integer) group.cb_select.getTag();
						if(_bindingView) return;
						// A group tick or untick is copied to every child of that group; the
						// all-select checkbox is then re-evaluated, the rows are redrawn to show
						// the new child states, and the totals are recomputed.
						if(!_checkGroup){
							_list_mob.get(position).setSelect(isChecked);
							for (int i = 0; i < _list_mob.get(position).getGoodsitem().size(); i++) {
								_list_mob.get(position).getGoodsitem().get(i).setSelect(isChecked);
							}
							cheakAll();
							notifyDataSetChanged();
							statsData();
						}else{
							// Consumes the flag left by a child untick, so this one change does
							// not cascade to the children.
							_checkGroup = false;
						}
					}
				});
		MicPackGoodsOrderBean mob = _list_mob.get(groupPosition);
		if(mob != null){
			// The listener attached above ignores this setChecked, so binding never runs the
			// cascade. A _checkGroup raised by a child untick is consumed here instead.
			_bindingView = true;
			holdergroup.cb_select.setChecked(mob.isSelect());
			_bindingView = false;
			_checkGroup = false;
			holdergroup.text_sheetId.setText(String.valueOf(mob.getSheetId()));
			holdergroup.text_eidtDate.setText(mob.getEidtDate());
			holdergroup.text_venderName.setText(mob.getVenderName());
			// The note line is hidden for a null or empty note, so a recycled row never shows an
			// earlier order's note.
			if (mob.getNotes() != null && !mob.getNotes().equals("")) {
				holdergroup.text_note.setVisibility(View.VISIBLE);
				holdergroup.text_note.setText("备注:" + mob.getNotes());
			} else {
				holdergroup.text_note.setVisibility(View.GONE);
			}
			// The order's payment code sets the payment label and colour; the vendor comparison
			// sets the sale-type label.
			showPaymentGroupView(groupPosition, mob.getPayment(), holdergroup.text_saleType, holdergroup.text_payMent);
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChile holderchile;
		// Listeners are attached only when the row is first inflated. On reuse, only the position
		// tags are refreshed, so each listener always reads the tags of the row it now shows.
		if(convertView == null){
			convertView = LayoutInflater.from(_context).inflate(R.layout.wsc_item_wechatpackgoods, null);
			holderchile = new ViewHolderChile();
			holderchile.cb_select = (CheckBox) convertView.findViewById(R.id.item_wechatpackgoods_checkbox);
			holderchile.image_picUrl = (CustomView) convertView.findViewById(R.id.item_wechatpackgoods_image_goods);
			holderchile.text_bulkSpec = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_text_spec);
			holderchile.text_goodsName = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_text_goodsname);
			holderchile.text_payPrice = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_text_parvalue);
			holderchile.text_discValue = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_text_coupon);				
			
			holderchile.text_preferValue = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_text_preferValue);
			holderchile.text_profitValue = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_text_profitValue);
			
			holderchile.edit_promPrice = (EditText) convertView.findViewById(R.id.item_wechatpackgoods_edit_goodsprice);
			holderchile.text_promPrice = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_text_goodsprice);
			
			holderchile.edit_bulkQty = (EditText) convertView.findViewById(R.id.item_wechatpackgoods_edit_packQty);
			holderchile.image_delete = (ImageView) convertView.findViewById(R.id.item_wechatpackgoods_delete);
			holderchile.image_minus = (ImageView) convertView.findViewById(R.id.item_wechatpackgoods_iv_packMinus);
			holderchile.image_plus = (ImageView) convertView	.findViewById(R.id.item_wechatpackgoods_iv_packPlus);
			holderchile.image_saletype = (ImageView) convertView.findViewById(R.id.item_wechatpackgoods_image_type);
			holderchile.linlayout_value = (FrameLayout) convertView.findViewById(R.id.wechat_item_packgoods_frmlayout_value);
			holderchile.image_line_value = (ImageView) convertView.findViewById(R.id.wechat_item_packgoods_image_value);
			holderchile.linlayout = (LinearLayout) convertView.findViewById(R.id.item_wechatpackgoods_ll_packQtyInpuArea);
			holderchile.text_bulkQty = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_text_packQty);
			holderchile.text_unit = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_titel_unit);
			holderchile.text_unit1 = (TextView) convertView.findViewById(R.id.item_wechatpackgoods_titel_unit1);
			
			// Each widget carries the group and child position under two keyed tags; listeners
			// read these instead of the captured parameters, which go stale once the row is
			// reused.
			holderchile.cb_select.setTag(R.id.tag_first, groupPosition);
			holderchile.cb_select.setTag(R.id.tag_second, childPosition);
			
			holderchile.edit_promPrice.setTag(R.id.tag_first, groupPosition);
			holderchile.edit_promPrice.setTag(R.id.tag_second, childPosition);
			holderchile.edit_bulkQty.setTag(R.id.tag_first, groupPosition);
			holderchile.edit_bulkQty.setTag(R.id.tag_second, childPosition);
			
			holderchile.image_minus.setTag(R.id.tag_first, groupPosition);
			holderchile.image_minus.setTag(R.id.tag_second, childPosition);
			holderchile.image_plus.setTag(R.id.tag_first, groupPosition);
			holderchile.image_plus.setTag(R.id.tag_second, childPosition);
			
			
			final ViewHolderChile chile = holderchile;
			// Writes the child's tick into its bean, then updates the group: checkGroup sets the
			// group flag when all or none of the children are ticked, and only in that case is the
			// all-select checkbox re-evaluated.
			holderchile.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(_bindingView) return;
					int groupPosition = (Integer) chile.cb_select.getTag(R.id.tag_first);
					int childPosition = (Integer) chile.cb_select.getTag(R.id.tag_second);
					_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setSelect(isChecked);
					boolean isCheak = checkGroup(groupPosition);
					if(isCheak){
						cheakAll();
					}
					if(!isChecked){
						// True when exactly one child is unticked in a group of two or more,
						// meaning the group has just dropped out of "all selected". _checkGroup is
						// raised before the redraw and is cleared when the group rows are
						// rebound, so the remaining children stay ticked.
						boolean checkGroupFristFlase = checkGroupFristFlase(groupPosition);
						if(checkGroupFristFlase){
							_checkGroup = true;
							_list_mob.get(groupPosition).setSelect(false);
						}
						// Any child untick clears the all-select checkbox, whatever the other
						// groups hold.
						_checkbox.setChecked(false);
					}
					// The redraw makes the group row show the group flag just changed, and the
					// totals then include or drop this line.
					notifyDataSetChanged();
					statsData();
				}
			});
			// Touch only records which editor the user reached; returning false lets the EditText
			// handle the touch and take focus as usual.
			holderchile.edit_promPrice.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP) {
			        	index_group_promPrice = (Integer)v.getTag(R.id.tag_first);  
			        	index_child_promPrice = (Integer)v.getTag(R.id.tag_second); 
					}
					return false;
				}
			});
			holderchile.edit_promPrice.addTextChangedListener(new MyTextWatcher(holderchile,1));
			holderchile.edit_promPrice.clearFocus();
			// A freshly inflated row may land at the recorded position, so it gets focus here
			// before the shared focus step below.
			if( index_group_promPrice != -1 
					&& index_child_promPrice != -1
					&& index_group_promPrice == groupPosition
					&& index_child_promPrice == childPosition){
				holderchile.edit_promPrice.requestFocus();
			}
			holderchile.edit_bulkQty.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP) {
						index_group_bulkQty = (Integer)v.getTag(R.id.tag_first);
			        	index_child_bulkQty = (Integer)v.getTag(R.id.tag_second);
					}
					return false;
				}
			});
			holderchile.edit_bulkQty.addTextChangedListener(new MyTextWatcher(holderchile,2));
			holderchile.edit_bulkQty.clearFocus();
			if( index_group_bulkQty != -1
					&& index_child_bulkQty != -1
					&& index_group_bulkQty == groupPosition
					&& index_child_bulkQty == childPosition){
				holderchile.edit_bulkQty.requestFocus();
			}
			
			// Minus parses both editors, with empty text read as 0, and changes nothing at
			// quantity 0. Example: price 2, quantity 3 gives quantity 2 and a pay price of 2 × 2 =
			// 4, stored in the bean and shown in the row.
			holderchile.image_minus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int groupPosition = (Integer)chile.edit_bulkQty.getTag(R.id.tag_first); 
		        	int childPosition = (Integer)chile.edit_bulkQty.getTag(R.id.tag_second);
		        	// The price is taken from the editor text rather than the bean, so a typed
		        	// price that has not yet been saved goes into the bean along with the new
		        	// quantity.
		        	String editpromprice = chile.edit_promPrice.getText().toString().trim();
		        	if("".equals(editpromprice)){
		        		editpromprice = "0";
		        	}
		        	double promPrice = Double.valueOf(editpromprice);
		        	String editqty = chile.edit_bulkQty.getText().toString().trim();
		        	if("".equals(editqty)){
		        		editqty = "0";
		        	}
		        	int qty = Integer.valueOf(editqty);
					if(qty > 0){
						qty--;
						double payprice = promPrice * qty;
						_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setPromPrice(promPrice);
						_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setBulkQty(qty);
						_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setPayPrice(payprice);
						chile.edit_bulkQty.setText(String.valueOf(qty));
						chile.text_payPrice.setText("¥"+CodeUtil.formatNum(payprice));
						statsData();
					}
				}
			});
			// Plus adds one and checks the bean's purchase limit, where -1 means no limit.
			// Example: with a limit of 5 and quantity 5, the new quantity 6 exceeds it, so only a
			// toast is shown and the bean and row stay as they were.
			holderchile.image_plus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int groupPosition = (Integer)chile.edit_bulkQty.getTag(R.id.tag_first); 
		        	int childPosition = (Integer)chile.edit_bulkQty.getTag(R.id.tag_second); 
		        	String editpromprice = chile.edit_promPrice.getText().toString().trim();
		        	if("".equals(editpromprice)){
		        		editpromprice = "0";
		        	}
		        	double promPrice = Double.valueOf(editpromprice);
		        	String editqty = chile.edit_bulkQty.getText().toString().trim();
		        	if("".equals(editqty)){
		        		editqty = "0";
		        	}
		        	int qty = Integer.valueOf(editqty);
					qty++;
					if(_list_mob.get(groupPosition).getGoodsitem().get(childPosition).getBuyLimitQty() != -1 
							&& qty > _list_mob.get(groupPosition).getGoodsitem().get(childPosition).getBuyLimitQty()){
						ToastShow.showToast(_context	, "提货数量不能超过限购数量!", 1000);
					}else{
						double payprice = promPrice * qty;
						_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setPromPrice(promPrice);
						_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setBulkQty(qty);
						_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setPayPrice(payprice);
						chile.edit_bulkQty.setText(String.valueOf(qty));
						chile.text_payPrice.setText("¥"+CodeUtil.formatNum(payprice));
						statsData();
					}
				}
			});
			// The holder goes into the untagged view tag; the keyed position tags on the widgets
			// are separate slots and are not affected.
			convertView.setTag(holderchile);
		}else {
			holderchile = (ViewHolderChile) convertView.getTag();
			holderchile.cb_select.setTag(R.id.tag_first, groupPosition);
			holderchile.cb_select.setTag(R.id.tag_second, childPosition);
			holderchile.edit_promPrice.setTag(R.id.tag_first, groupPosition);
			holderchile.edit_promPrice.setTag(R.id.tag_second, childPosition);
			holderchile.edit_bulkQty.setTag(R.id.tag_first, groupPosition);
			holderchile.edit_bulkQty.setTag(R.id.tag_second, childPosition);
			holderchile.image_minus.setTag(R.id.tag_first, groupPosition);
			holderchile.image_minus.setTag(R.id.tag_second, childPosition);
			holderchile.image_plus.setTag(R.id.tag_first, groupPosition);
			holderchile.image_plus.setTag(R.id.tag_second, childPosition);
		}
		// Focus is cleared on every bind and given back only to the editor at the recorded
		// position, so a redraw after notifyDataSetChanged keeps the cursor on the row being
		// edited even when the view was recycled.
		holderchile.edit_promPrice.clearFocus();
		if( index_group_promPrice != -1 
				&& index_child_promPrice != -1
				&& index_group_promPrice == groupPosition
				&& index_child_promPrice == childPosition){
			holderchile.edit_promPrice.requestFocus();
		}
		holderchile.edit_bulkQty.clearFocus();
		if( index_group_bulkQty != -1 
				&& index_child_bulkQty != -1
				&& index_group_bulkQty == groupPosition
				&& index_child_bulkQty == childPosition){
			holderchile.edit_bulkQty.requestFocus();
		}
		MicPackGoodsOrderGoodsBean mogb = _list_mob.get(groupPosition).getGoodsitem().get(childPosition);
		if(mogb != null){
			// The bean's picture value is turned into a loadable address by the file service
			// helper before the image loader is called.
			String picUrl = FileServiceUtil.getImgUrl(mogb.getPicUrl(),null,0);
			// The child listener ignores this setChecked, so binding changes no data.
			_bindingView = true;
			holderchile.cb_select.setChecked(mogb.isSelect());
			_bindingView = false;
			ImageHelperUtils.getImageLoaderView(holderchile.image_picUrl, picUrl, -1, -1, -1);
			holderchile.text_bulkSpec.setText("规格:" + mogb.getBulkSpec());
			holderchile.text_goodsName.setText(mogb.getGoodsName());
			holderchile.text_payPrice.setText("¥"+CodeUtil.formatNum(mogb.getPayPrice()));
			holderchile.text_preferValue.setText("返利¥"+CodeUtil.formatNum(mogb.getPreferValue()));
			// The price is shown with two decimals, for example 3.5 as "3.50". The price and
			// quantity setText calls fire the text watchers, which write data only when their
			// editor has focus.
			holderchile.edit_promPrice.setText(CodeUtil.formatNum(mogb.getPromPrice(),"###0.00"));
			holderchile.text_promPrice.setText(CodeUtil.formatNum(mogb.getPromPrice(),"###0.00"));
			holderchile.edit_bulkQty.setText(String.valueOf(mogb.getBulkQty()));
			holderchile.text_bulkQty.setText(String.valueOf(mogb.getBulkQty()));
			holderchile.edit_bulkQty.setTag(holderchile);
			holderchile.text_unit.setText(mogb.getBulkUnit());
			holderchile.text_unit1.setText(mogb.getBulkUnit());
			// The sale-type icon and the rebate and value areas depend on whether the session
			// user's id equals the order's vendor id.
			showSaleType(groupPosition,childPosition,holderchile.image_saletype,holderchile.linlayout_value,holderchile.text_preferValue);
			// Payment code 0 shows the quantity editor area and the checkbox, while 2 shows the
			// read-only quantity and unit and hides the checkbox.
			showPaymentChileView(_list_mob.get(groupPosition).getPayment(), holderchile.linlayout, holderchile.text_bulkQty, holderchile.text_unit, holderchile.cb_select);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable list items; all interaction goes through the widgets
		// inside the row.
		return false;
	}

	public List<MicPackGoodsOrderBean> getList() {
		return _list_mob;
	}

	/**
	 * Replaces the backing list without redrawing, so notifyDataSetChanged is needed afterwards
	 * for the rows to show it.
	 */
	public void setList(List<MicPackGoodsOrderBean> list_mob) {
		_list_mob = list_mob;
	}
	
	/**
	 * With an empty list nothing is written, so the footer keeps its last values.
	 */
	private void statsData() {
		if(_list_mob.size() > 0){
			int countqty = 0;
			double totalorder = 0.0;
			double preferValue = 0.0;
			double paidvalue = 0.0;
			for (int i = 0; i < _list_mob.size(); i++) {
				MicPackGoodsOrderBean mob = _list_mob.get(i);
				for (int j = 0; j < mob.getGoodsitem().size(); j++) {
					MicPackGoodsOrderGoodsBean mogb = mob.getGoodsitem().get(j);
					if(mogb.isSelect()){
						// Counts selected lines, not units, so a line with quantity 10 still adds
						// 1 to the kind count.
						countqty += 1;
						totalorder += mogb.getPayPrice();
						// The rebate is per unit, so it is multiplied by the quantity. Example:
						// 1.5 per unit with quantity 4 adds 6.
						preferValue += mogb.getPreferValue() * mogb.getBulkQty();
						// Lines of orders with payment code 1 count toward the paid amount as well
						// as the order total.
						if(mob.getPayment() == 1){
							paidvalue += mogb.getPayPrice();
						}
					}
				}
			}
			// Amount due is the order total minus what is already paid. Example: selected lines of
			// 10 and 5, where the 5 is in a payment-1 order, give a total of 15, paid 5 and due
			// 10.
			double totalvlue = totalorder - paidvalue;
			String temp = "应付:¥"+CodeUtil.formatNum(totalvlue);
			_text_totelvalue.setText(temp);
			_text_info.setText("总单:¥"+CodeUtil.formatNum(totalorder)+"-已付:¥"+CodeUtil.formatNum(paidvalue));
			_text_qty.setText("种类数: "+countqty);
			_text_preferValue.setText("¥"+CodeUtil.formatNum(preferValue));
		}
	}

	/**
	 * Counts the ticked children of one group. It sets the group flag and returns true only when
	 * all or none are ticked; a partial count returns false and leaves the group flag untouched.
	 */
	private boolean checkGroup(int groupPosition) {
		if(_list_mob.size() > 0){
			int checkqty = 0;
			MicPackGoodsOrderBean mob = _list_mob.get(groupPosition);
			if(mob.getGoodsitem().size() > 0){
				for (int i = 0; i < mob.getGoodsitem().size(); i++) {
					MicPackGoodsOrderGoodsBean mogb = mob.getGoodsitem().get(i);
					if(mogb.isSelect()){
						checkqty += 1;
					}
				}
			}
			// An order with no goods has a count of 0 equal to its size 0, so it takes the first
			// branch and is marked selected.
			if(checkqty == mob.getGoodsitem().size()){
				mob.setSelect(true);
				return true;
			}else if(checkqty == 0){
				mob.setSelect(false);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true when exactly one child of a group with at least two children is unticked.
	 * Example: 3 children with 2 ticked gives 2 == 3 − 1 and 3 > 1, so true; a single-child group
	 * always gives false.
	 */
	private boolean checkGroupFristFlase(int groupPosition) {
		if(_list_mob.size() > 0){
			int checkqty = 0;
			MicPackGoodsOrderBean mob = _list_mob.get(groupPosition);
			if(mob.getGoodsitem().size() > 0){
				for (int i = 0; i < mob.getGoodsitem().size(); i++) {
					MicPackGoodsOrderGoodsBean mogb = mob.getGoodsitem().get(i);
					if(mogb.isSelect()){
						checkqty += 1;
					}
				}
			}
			if(checkqty == mob.getGoodsitem().size()-1 && mob.getGoodsitem().size() > 1){
				return true;
			}
		}
		return false;
	}

	/**
	 * Ticks the all-select checkbox only when every group is selected and unticks it only when
	 * none is; a mixed state leaves it as it was.
	 */
	public void cheakAll(){
		if(_list_mob.size() > 0){
			int checkqty = 0;
			for (int i = 0; i < _list_mob.size(); i++) {
				MicPackGoodsOrderBean mob = _list_mob.get(i);
				if(mob.isSelect()){
					checkqty += 1;
				}else{
					continue;
				}
			}
			// The continue in the loop above skips nothing that follows, so the count is simply
			// the number of selected groups.
			if(checkqty == _list_mob.size()){
				_checkbox.setChecked(true);
			}else if(checkqty == 0){
				_checkbox.setChecked(false);
			}
		}
	}
	
	/**
	 * The user id is read from the session on every call, so a user change shows on the next bind.
	 */
	private void showSaleType(int groupPosition, int childPosition, ImageView iv_saletype, FrameLayout frame, TextView text_preferValue){
		int eid = Session.getInstance().getUser().getEid();
		int venderid = _list_mob.get(groupPosition).getVenderId();
		// Matching ids give the dealer icon and hide the value frame and rebate text; any other
		// vendor gets the vendor icon with both shown.
		if(eid == venderid){
			iv_saletype.setBackgroundResource(R.drawable.wsc_packgoods_dealers);
			frame.setVisibility(View.GONE);
			text_preferValue.setVisibility(View.GONE);
		}else{
			iv_saletype.setBackgroundResource(R.drawable.wsc_packgoods_vender);
			frame.setVisibility(View.VISIBLE);
			text_preferValue.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only codes 0 and 2 change visibility; any other code, 1 included, leaves the widgets in
	 * their current state.
	 */
	private void showPaymentChileView(int payment, LinearLayout edit_bulkQty, TextView text_bulkQty, TextView text_unit, CheckBox cb_select){
		if(payment == 0){
			edit_bulkQty.setVisibility(View.VISIBLE);
			text_bulkQty.setVisibility(View.GONE);
			text_unit.setVisibility(View.GONE);
			cb_select.setVisibility(View.VISIBLE);
		}else if(payment == 1){
		}else if(payment == 2){
			edit_bulkQty.setVisibility(View.GONE);
			text_bulkQty.setVisibility(View.VISIBLE);
			text_unit.setVisibility(View.VISIBLE);
			cb_select.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sets the sale-type label and background from the same user and vendor id comparison used for
	 * child rows, then the payment label and colour from the payment code.
	 */
	private void showPaymentGroupView(int groupPosition,int payment, TextView text_saleType, TextView text_payMent){
		int eid = Session.getInstance().getUser().getEid();
		int venderid = _list_mob.get(groupPosition).getVenderId();
		if(eid == venderid){
			text_saleType.setText("自营");
			text_saleType.setBackgroundResource(R.drawable.wechat_group_packgoods_supname_bg);
		}else{
			text_saleType.setText("厂家");
			text_saleType.setBackgroundResource(R.drawable.wechat_group_packgoods_bluesupname_bg);
		}
		// Codes 0 and 2 set the unpaid and paid label and colour; any other code leaves the text
		// from the layout or from the order this recycled row showed before.
		if(payment == 0){
			text_payMent.setText("未支付");
			text_payMent.setTextColor(_context.getResources().getColor(R.color.color_red_ea1c1c));
		}else if(payment == 1){
		}else if(payment == 2){
			text_payMent.setText("已支付");
			text_payMent.setTextColor(_context.getResources().getColor(R.color.color_03930c));
		}
	}
	
	
	/**
	 * One watcher is made per editor when the row is inflated, typed 1 for price and 2 for
	 * quantity. It keeps the holder and reads the current positions from the editor tags each
	 * time.
	 */
	class MyTextWatcher implements TextWatcher{
		private ViewHolderChile mHolder;
		private int _type = 0; // 1 promprice 2 qty
		/**
		 * Set while the watcher is writing, so a setText made inside it, which fires this same
		 * watcher again, is ignored instead of recursing.
		 */
		private boolean isChanged=false;
		
		public MyTextWatcher(ViewHolderChile holder, int type){
			mHolder = holder;
			_type = type;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {

		}
		@Override
		public void afterTextChanged(Editable s) {
			// Empty text is skipped, so clearing a field leaves the bean's previous value in
			// place.
			if(!isChanged){
				if(s == null || "".equals(s.toString()) || s.length()<1) return;
				// A price edit updates the bean's price and pay price but not its quantity; an
				// empty quantity field counts as 0. Example: 2.5 with quantity 4 gives 10.
				if(_type == 1){
					//gpos cpos prom bulk
			        if(mHolder.edit_promPrice.isFocused()){
			           	// Acting only when the editor has focus keeps a setText made during
			           	// binding, on an unfocused editor, from writing into the beans.
			           	isChanged=true;
			        	int groupPosition = (Integer)mHolder.edit_promPrice.getTag(R.id.tag_first); 
			        	int childPosition = (Integer)mHolder.edit_promPrice.getTag(R.id.tag_second); 
			        	String editpromprice = mHolder.edit_promPrice.getText().toString().trim();
			        	// Empty text never reaches here, because the early return above skips it.
			        	// Partial input such as a lone "." or "-" is ignored until it parses.
			        	double promPrice;
			        	try {
			        		promPrice = Double.valueOf(editpromprice);
			        	} catch (NumberFormatException e) {
			        		isChanged = false;
			        		return;
			        	}
			        	String editqty = mHolder.edit_bulkQty.getText().toString().trim();
			        	if("".equals(editqty)){
			        		editqty = "0";
			        	}
			        	int qty = Integer.valueOf(editqty);
			        	double payprice = promPrice * qty;
			        	_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setPromPrice(promPrice);
			        	_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setPayPrice(payprice);
			        	mHolder.text_payPrice.setText("¥"+CodeUtil.formatNum(payprice));
			        	statsData();
			        	isChanged = false;
			        }
				}else if(_type == 2){
					//gpos cpos prom bulk
					if(mHolder.edit_bulkQty.isFocused()){
			        	// The quantity text here is non-empty because of the early return, but it
			        	// is parsed as a whole number.
			        	isChanged=true;
			        	int groupPosition = (Integer)mHolder.edit_bulkQty.getTag(R.id.tag_first); 
			        	int childPosition = (Integer)mHolder.edit_bulkQty.getTag(R.id.tag_second); 
			        	String editpromprice = mHolder.edit_promPrice.getText().toString().trim();
			        	if("".equals(editpromprice)){
			        		editpromprice = "0";
			        	}
			        	double promPrice = Double.valueOf(editpromprice);
			        	String editqty = mHolder.edit_bulkQty.getText().toString().trim();
			        	// The price field is read as 0 when empty, so the pay price then becomes
			        	// 0.
			        	int qty = Integer.valueOf(editqty);
			        	// A quantity over the purchase limit is rejected; -1 means no limit.
			        	// Example: a limit of 5 with 8 typed shows the toast and puts back the
			        	// quantity stored in the bean.
			        	if(_list_mob.get(groupPosition).getGoodsitem().get(childPosition).getBuyLimitQty() != -1 
			        			&& qty > _list_mob.get(groupPosition).getGoodsitem().get(childPosition).getBuyLimitQty()){
			        		ToastShow.showToast(_context	, "提货数量不能超过限购数量!", 1000);
			        		// isChanged is still true during this setText, so the watcher call it
			        		// fires returns at once and the stored quantity is not checked or
			        		// written again.
			        		mHolder.edit_bulkQty.setText(_list_mob.get(groupPosition).getGoodsitem().get(childPosition).getBulkQty() + "");
			        		isChanged=false;
			        	}else{
			        		double payprice = promPrice * qty;
			        		_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setBulkQty(qty);
			        		_list_mob.get(groupPosition).getGoodsitem().get(childPosition).setPayPrice(payprice);
			        		mHolder.text_payPrice.setText("¥"+CodeUtil.formatNum(payprice));
			        		statsData();
			        		isChanged = false;
			        	}
			        }
				}
			}
		}
	}
	
	/**
	 * Views of one group row, found once at inflation and kept in the row's view tag.
	 */
	class ViewHolderGroup {
		public CheckBox cb_select;
		public TextView text_sheetId;
		public TextView text_eidtDate;
		public TextView text_saleType;
		public TextView text_payMent;
		public TextView text_venderName;
		public TextView text_note;
	}
	
	/**
	 * Views of one goods row, kept in the row's view tag; the listeners attached at inflation
	 * capture this holder, so they act on the row's current widgets.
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
		public FrameLayout linlayout_value;
		public ImageView image_line_value;
		public LinearLayout linlayout;
		public TextView text_bulkQty;
		public TextView text_unit;
		public TextView text_unit1;
	}
	
}
