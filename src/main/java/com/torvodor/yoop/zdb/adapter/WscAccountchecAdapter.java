/*
 * Drives an expandable list of settlement orders. Each group is an order with a pay date and
 * amount, and each child is one of its goods with picture, name, spec, pick-up quantity and
 * payment figures. Ticking a group's checkbox writes the order's selected flag, syncs an outside
 * select-all checkbox and rewrites an outside label with the total of the selected orders. Arrow
 * and header clicks expand or collapse the group in the given ExpandableListView, and the status
 * value decides whether group checkboxes show.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.model.MicSettleOrderBean;
import com.torvodor.yoop.zdb.model.MicSettleOrderGoodsBean;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.List;

public class WscAccountchecAdapter extends BaseExpandableListAdapter {
	private final String TAG = "WscAccountchecAdapter";
	private Context _context;
	private List<MicSettleOrderBean> _list_msob;
	/**
	 * A label outside the list that statsData rewrites with the summed pay value of every selected
	 * order.
	 */
	private TextView _text_totelvalue;
	/**
	 * A select-all checkbox outside the list; cheakAll ticks or clears it, and it is cleared
	 * whenever a group is unticked.
	 */
	private CheckBox _checkbox;
	/**
	 * The list view this adapter fills, held so group clicks can query and change a group's
	 * expansion.
	 */
	private ExpandableListView _exview;
	/**
	 * A status of 1 shows each group's checkbox and 2 hides it; any other value leaves visibility
	 * as inflated or last set.
	 */
	private int _status;

	public WscAccountchecAdapter(Context context,
			List<MicSettleOrderBean> list_msob, TextView text_totelvalue,
			CheckBox checkbox, ExpandableListView exview,int status) {
		_context = context;
		_list_msob = list_msob;
		_text_totelvalue = text_totelvalue;
		_checkbox = checkbox;
		_exview = exview;
		_status = status;
	}

	@Override
	public int getGroupCount() {
		return _list_msob == null ? 0 : _list_msob.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each order's goods list must be non-null; its size is that group's child count.
		return _list_msob.get(groupPosition).getGoodsitem().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _list_msob.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return _list_msob.get(groupPosition).getGoodsitem().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderGroup holdergroup;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.wsc_group_accountcheck, null);
			holdergroup = new ViewHolderGroup();
			holdergroup.image_arrow = (ImageView) convertView
					.findViewById(R.id.group_wechatpackgoods_image_down_arrow);
			holdergroup.cb_select = (CheckBox) convertView
					.findViewById(R.id.group_accountcheck_checkbox);
			holdergroup.text_payDate = (TextView) convertView
					.findViewById(R.id.group_accountcheck_text_payDate);
			holdergroup.text_payValue = (TextView) convertView
					.findViewById(R.id.group_wechatpackgoods_text_payValue);
			holdergroup.linlayout_arrow = (LinearLayout) convertView
					.findViewById(R.id.group_wechatpackgoods_linlayout);
			// 记录当前Group的postion
			holdergroup.cb_select.setTag(groupPosition);
			holdergroup.image_arrow.setTag(groupPosition);
			convertView.setTag(holdergroup);
		} else {
			holdergroup = (ViewHolderGroup) convertView.getTag();
			// 记录当前Group的postion
			holdergroup.cb_select.setTag(groupPosition);
			holdergroup.image_arrow.setTag(groupPosition);
		}// if
		// Listeners are attached anew on each bind, but they read the group position back from the
		// view tags when an event fires, since a recycled header may now show a different group.
		// The final copy lets the anonymous classes reach the holder.
		final ViewHolderGroup group = holdergroup;
		// 勾选变化时更新选中状态、全选框和结算金额
		holdergroup.cb_select
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int position = (Integer) group.cb_select.getTag();
						_list_msob.get(position).setSelect(isChecked);
						// The flag is stored first so that cheakAll and statsData see the new
						// state. cheakAll only ticks the select-all box when all orders are
						// selected, or clears it when none are. With 3 orders, unticking one of 3
						// selected leaves 2, which cheakAll ignores, so the explicit clear below
						// handles that case.
						cheakAll();
						notifyDataSetChanged();
						statsData();
						if (!isChecked) {
							_checkbox.setChecked(false);
						}
					}// onCheckedChanged
				});// setOnCheckedChangeListener
		holdergroup.image_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position = (Integer) group.image_arrow.getTag();
				// The icon follows the state before the toggle: an expanded group gets the down
				// icon as it collapses, and a collapsed one gets the up icon as it expands.
				boolean b = _exview.isGroupExpanded(position);
				if (b) {
					group.image_arrow
							.setBackgroundResource(R.drawable.wsc_filter_down_black_icon);
					_exview.collapseGroup(position);
				} else {
					group.image_arrow
							.setBackgroundResource(R.drawable.wsc_filter_up_black_icon);
					_exview.expandGroup(position);
				}
			}// onClick
		});// setOnClickListener
		
		// Tapping anywhere in the header area toggles the group the same way as the arrow, taking
		// the position from the arrow's tag.
		holdergroup.linlayout_arrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position = (Integer) group.image_arrow.getTag();
				boolean b = _exview.isGroupExpanded(position);
				if (b) {
					group.image_arrow
							.setBackgroundResource(R.drawable.wsc_filter_down_black_icon);
					_exview.collapseGroup(position);
				} else {
					group.image_arrow
							.setBackgroundResource(R.drawable.wsc_filter_up_black_icon);
					_exview.expandGroup(position);
				}
			}
		});

		// Done on every bind so a recycled header shows the arrow state of the group it now
		// represents.
		if (_exview.isGroupExpanded(groupPosition)) {
			holdergroup.image_arrow
					.setBackgroundResource(R.drawable.wsc_filter_up_black_icon);
		} else {
			holdergroup.image_arrow
					.setBackgroundResource(R.drawable.wsc_filter_down_black_icon);
		}
		MicSettleOrderBean mob = _list_msob.get(groupPosition);

		if (mob != null) {
			holdergroup.text_payDate.setText(mob.getPayDate());
			holdergroup.text_payValue.setText("¥" + CodeUtil.formatNum(mob.getPayValue()));
			// The listener is already attached, so this fires it when a recycled box held the
			// other state. The listener then stores that same value back, recounts and re-totals,
			// leaving the data unchanged.
			holdergroup.cb_select.setChecked(mob.isSelect());
			if(_status == 1){//待审核
				holdergroup.cb_select.setVisibility(View.VISIBLE);
			}else if(_status == 2){//已审核
				holdergroup.cb_select.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChile holderchile;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.wsc_item_accountcheck, null);
			holderchile = new ViewHolderChile();
			holderchile.image_picUrl = (CustomView) convertView
					.findViewById(R.id.item_accountcheck_image_goods);// 图片
			holderchile.text_goodsName = (TextView) convertView
					.findViewById(R.id.item_accountcheck_text_goodsName);
			holderchile.text_bulkSpec = (TextView) convertView
					.findViewById(R.id.item_accountcheck_text_bulkSpec);// 规格
			holderchile.text_bulkQty = (TextView) convertView
					.findViewById(R.id.item_accountcheck_text_bulkQty);// 提货数
			holderchile.text_profitValue = (TextView) convertView
					.findViewById(R.id.item_accountcheck_text_profitValue);//提成金额
			holderchile.text_payValue = (TextView) convertView
					.findViewById(R.id.item_accountcheck_text_profitValue);// 结算钱数
			convertView.setTag(holderchile);
		} else {
			holderchile = (ViewHolderChile) convertView.getTag();
		}
		MicSettleOrderGoodsBean mogb = (MicSettleOrderGoodsBean) _list_msob
				.get(groupPosition).getGoodsitem().get(childPosition);
		if (mogb != null) {
			String picUrl = FileServiceUtil.getImgUrl(mogb.getPicUrl(), null, 0);
			ImageHelperUtils.getImageLoaderView(holderchile.image_picUrl, picUrl, -1, -1, -1);
			holderchile.text_goodsName.setText(mogb.getGoodsName());// 商品名
			holderchile.text_bulkSpec.setText("规格: " + mogb.getBulkSpec());
			holderchile.text_bulkQty.setText("提货数: " + mogb.getBulkQty() + mogb.getBulkUnit());
			holderchile.text_profitValue.setText(" ¥" + mogb.getProfitValue());
			holderchile.text_payValue.setText(" ¥"
					+ CodeUtil.formatNum(mogb.getPayValue()));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable, so taps on goods rows trigger no child selection.
		return false;
	}

	public List<MicSettleOrderBean> getList() {
		return _list_msob;
	}

	/**
	 * Replaces only the list reference; notifyDataSetChanged must be called before the view shows
	 * the new list.
	 */
	public void setList(List<MicSettleOrderBean> list_msob) {
		this._list_msob = list_msob;
	}

	/**
	 * Appends to the held list, which must be non-null and modifiable; the view updates only after
	 * notifyDataSetChanged.
	 */
	public void AddData(MicSettleOrderBean msob) {
		_list_msob.add(msob);
	}

	public void cheakAll() {
		// The guard leaves the select-all box untouched for an empty list, where zero of zero
		// would otherwise count as all selected.
		if (_list_msob.size() > 0) {
			int checkqty = 0;
			for (int i = 0; i < _list_msob.size(); i++) {
				if (_list_msob.get(i).isSelect()) {
					checkqty++;
				}
			}
			if (checkqty == _list_msob.size()) {
				_checkbox.setChecked(true);
			} else if (checkqty == 0) {
				_checkbox.setChecked(false);
			}
		}
	}

	private void statsData() {
		// An empty list leaves the total label unchanged. For example, selected orders paying 12.5
		// and 30 give 42.5, which CodeUtil.formatNum formats after the label prefix.
		if (_list_msob.size() > 0) {
			double totalvlue = 0;
			for (int i = 0; i < _list_msob.size(); i++) {
				MicSettleOrderBean msob = _list_msob.get(i);
				if (msob.isSelect()) {
					totalvlue += msob.getPayValue();
				}
			}
			_text_totelvalue.setText("结算金额:¥" + CodeUtil.formatNum(totalvlue));
		}
	}

	class ViewHolderGroup {
		public ImageView image_arrow;
		public CheckBox cb_select;
		public TextView text_payDate;
		public TextView text_payValue;
		public LinearLayout linlayout_arrow;
	}

	class ViewHolderChile {
		public CustomView image_picUrl;
		public TextView text_goodsName;
		public TextView text_bulkSpec;
		public TextView text_bulkQty;
		public TextView text_bulkUnit;
		public TextView text_profitValue;
		public TextView text_preferValue;
		public CheckBox cb_select;
		public TextView text_payValue;
	}

}
