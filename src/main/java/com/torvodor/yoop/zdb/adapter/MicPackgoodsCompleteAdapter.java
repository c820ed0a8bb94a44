/*
 * Renders one row per MicPackGoodsCompleteBean for completed packing orders. Each row shows the
 * sheet id, goods-type count, amounts prefixed with ¥, vendor name, payment status and delivery
 * details. getView fills the plain fields, then showPaymentView sets the self-run or vendor
 * styling and the payment text. showSendTypeView runs last and adjusts the address, contact and
 * rebate rows for the delivery type. Both helpers write into the same row views, so their call
 * order decides what the rebate row finally shows, and the one delivery charge from the
 * constructor is used for every home-delivery row.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.MicPackGoodsCompleteBean;
import com.torvodor.yoop.zdb.util.CodeUtil;

import java.util.List;

/**
 * 微众 配货页面Adapter
 */
public class MicPackgoodsCompleteAdapter extends BaseAdapter {
	/**定义类名*/
	private final String TAG="MicPackgoodsCompleteAdapter";
	private Context _context;
	private List<MicPackGoodsCompleteBean> _list_mpc;
	/**
	 * Delivery charge shared by all rows; shown in place of the rebate amount when the send type
	 * is 1.
	 */
	private double _sendCharge=0.00;

	public MicPackgoodsCompleteAdapter(Context context,
			List<MicPackGoodsCompleteBean> list_mpc,double sendCharge) {
		_context = context;
		_list_mpc = list_mpc;
		_sendCharge=sendCharge;
	}

	@Override
	public int getCount() {
		return _list_mpc == null ? 0 : _list_mpc.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_mpc.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView tag = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.wsc_item_wechatpackgoods_complete, null);
			tag = new ContactItemView();
			tag.text_sheetid = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_sheetid);
			tag.text_goodsTypes = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_text_goodsTypes);
			tag.titel_preferValue = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_titel_preferValue);
			// Captures the layout's original title once per inflated view, because
			// showSendTypeView may overwrite the title with a freight label and a recycled row
			// must be reset from this value.
			tag.titel_preferDefault = tag.titel_preferValue.getText();
			tag.text_preferValue = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_text_preferValue);
			tag.text_payValue = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_text_payValue);
			tag.text_payStatus = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_text_payment);
			tag.text_venderName = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_text_venderName);
			tag.text_saletype = (TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_text_saletype);
			tag.rellayout_preferValue = (RelativeLayout) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_rellayout_preferValue);
			tag.text_address=(TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_text_address);
			tag.text_contact=(TextView) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_text_contact);
			tag.rellayout_contact=(RelativeLayout) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_rellayout_contact);
			tag.rellayout_address=(RelativeLayout) convertView
					.findViewById(R.id.item_wechatpackgoods_complete_rellayout_address);
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		MicPackGoodsCompleteBean mpc=_list_mpc.get(position);
		if(mpc!=null){
		 tag.text_sheetid.setText(String.valueOf(mpc.getSheetId()));
		 tag.text_goodsTypes.setText(String.valueOf(mpc.getGoodsTypes()));
		 // Restores the rebate title before the helpers run; without it, a row reused from a
		 // home-delivery item would keep the freight label.
		 tag.titel_preferValue.setText(tag.titel_preferDefault);
		 tag.text_preferValue.setText("¥"+CodeUtil.formatNum(Double.valueOf(mpc.getRebateValue())));
		 tag.text_payValue.setText("¥"+CodeUtil.formatNum(Double.valueOf(mpc.getPayValue())));
		 tag.text_venderName.setText(mpc.getVenderName());
		 
		 // Order matters: showPaymentView hides the rebate row for self-run items, and
		 // showSendTypeView then shows it again with the freight charge for send type 1. For
		 // example, eid equal to venderId with send type 1 gives a visible row titled as freight
		 // showing _sendCharge.
		 showPaymentView(position,mpc.getPayStatus(),tag.text_saletype,tag.text_payStatus,tag.rellayout_preferValue);
		 showSendTypeView(tag, mpc);
		}
		return convertView;
	}

	/**
	 * 创建视图  支付和自营方式 
	 * @param Position position
	 * @param payment 支付状态
	 * @param text_saleType 销售方式
	 * @param text_payMent 是否付款
	 * @param rellayout 返利显示控件
	 */
	private void showPaymentView(int Position,int payment,TextView text_saleType,TextView text_payMent,RelativeLayout rellayout){
		// Self-run is decided by comparing the logged-in user's eid with the row's vendor id. The
		// vendor id is read again from _list_mpc by position, so Position must be the index of the
		// bean whose status was passed.
		int eid=Session.getInstance().getUser().getEid();
		int venderid=_list_mpc.get(Position).getVenderId();
		if(eid==venderid){
			text_saleType.setText("自营");
			text_saleType.setBackgroundResource(R.drawable.wechat_group_packgoods_supname_bg);
			rellayout.setVisibility(View.GONE);
		}else{
			text_saleType.setText("厂家");
			text_saleType.setBackgroundResource(R.drawable.wechat_group_packgoods_bluesupname_bg);
			rellayout.setVisibility(View.VISIBLE);
		}
		// Only statuses 0 and 2 set the text and colour; status 1 or any other value leaves
		// whatever the recycled view last showed.
		if(payment==0){
			//未支付
			text_payMent.setText("未支付");
			text_payMent.setTextColor(_context.getResources().getColor(R.color.color_red_ea1c1c));
		}else if(payment==1){
			//目前没有这种逻辑
		}else if(payment==2){
			//已支付
			text_payMent.setText("已支付");
			text_payMent.setTextColor(_context.getResources().getColor(R.color.color_03930c));
		}
	}
	
	
	/**
	 * 发货类型
	 * @param tag_mpc
	 * @param bean_mpc
	 */
	private void showSendTypeView(ContactItemView tag_mpc,MicPackGoodsCompleteBean bean_mpc){
		//判断是送货加运费 0.没有 1送货上门 2自取
		if(bean_mpc.getSendType()==0){
			// Type 0 hides both detail rows; types 1 and 2 show them, with the contact written as
			// name, two spaces, then phone.
			tag_mpc.rellayout_address.setVisibility(View.GONE);
			tag_mpc.rellayout_contact.setVisibility(View.GONE);
		}else if(bean_mpc.getSendType()==1){
			tag_mpc.rellayout_address.setVisibility(View.VISIBLE);
			tag_mpc.rellayout_contact.setVisibility(View.VISIBLE);
			tag_mpc.text_address.setText(bean_mpc.getAddress());
			tag_mpc.text_contact.setText(bean_mpc.getContact()+"  "+bean_mpc.getPhone());
			// Home delivery reuses the rebate row for the freight charge and forces it visible,
			// whatever showPaymentView set.
			tag_mpc.rellayout_preferValue.setVisibility(View.VISIBLE);
			tag_mpc.titel_preferValue.setText("运    费:");
			tag_mpc.text_preferValue.setText("¥"+CodeUtil.formatNum(Double.valueOf(_sendCharge)));
		}else if(bean_mpc.getSendType()==2){
			// Self pickup shows the address and contact but leaves the rebate row as
			// showPaymentView set it; a send type outside 0 to 2 changes nothing, keeping the
			// recycled row's detail visibility.
			tag_mpc.rellayout_address.setVisibility(View.VISIBLE);
			tag_mpc.rellayout_contact.setVisibility(View.VISIBLE);
			tag_mpc.text_address.setText(bean_mpc.getAddress());
			tag_mpc.text_contact.setText(bean_mpc.getContact()+"  "+bean_mpc.getPhone());
		}
		
	}
	
	
	class ContactItemView {
		public TextView text_sheetid;
		public TextView text_goodsTypes;
		public TextView titel_preferValue;
		/**
		 * Title text the layout held at inflation, used to reset titel_preferValue on every bind.
		 */
		public CharSequence titel_preferDefault;
		public TextView text_preferValue;
		public TextView text_payValue;
		public TextView text_payStatus;
		public TextView text_venderName;
		public TextView text_saletype;
		public TextView text_address;
		public TextView text_contact;
		public RelativeLayout rellayout_contact;
		public RelativeLayout rellayout_address;
		public RelativeLayout rellayout_preferValue;
	}
	

}
