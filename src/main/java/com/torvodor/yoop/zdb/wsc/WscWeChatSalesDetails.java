/*
 * Read-only detail screen for one WeChat order, received as the serializable extra "order".
 * onCreate injects views, reads the order, fills the fields, then wires the back button; with no
 * order only the header is set up. The order's status, vendor, send type and optional values
 * decide which rows are shown. The self-operated-or-vendor choice made here becomes salesType,
 * which is passed to the item list adapter.
 */
package com.torvodor.yoop.zdb.wsc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.adapter.WscWechatSalesOrderDetailsAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.WscWechatOrderBean;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

/**
 * 微信订单 -> 销售明细
 * 已提货、已发货、已收货、过期作废的微信订单详情（extra "order"：WscWechatOrderBean）
 */
public class WscWeChatSalesDetails extends BaseActivity {
	private final String TAG = "WscWeChatSalesDetails";

	@ViewInject(R.id.header_img_return)
	private ImageView img_return;
	@ViewInject(R.id.header_img_home)
	private ImageView img_home;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;

	@ViewInject(R.id.wechatsalesdetails_text_sheetId)
	private TextView text_sheetId;// 订单号
	@ViewInject(R.id.wechatsalesdetails_text_status)
	private TextView text_status;// 订单状态
	@ViewInject(R.id.wechatsalesdetails_text_saletype)
	private TextView text_saletype;// 自营/厂家
	@ViewInject(R.id.wechatsalesdetails_text_venderName)
	private TextView text_venderName;
	@ViewInject(R.id.wechatsalesdetails_text_mobilePhone)
	private TextView text_mobilePhone;// 顾客手机
	@ViewInject(R.id.wechatsalesdetails_text_editDate)
	private TextView text_editDate;// 下单时间
	@ViewInject(R.id.wechatsalesdetails_linlayout_deliveryDate)
	private LinearLayout linlayout_deliveryDate;
	@ViewInject(R.id.wechatsalesdetails_text_deliveryDate)
	private TextView text_deliveryDate;// 提货时间
	@ViewInject(R.id.wechatsalesdetails_text_sendType)
	private TextView text_sendType;// 配送方式
	@ViewInject(R.id.wechatsalesdetails_linlayout_contact)
	private LinearLayout linlayout_contact;
	@ViewInject(R.id.wechatsalesdetails_text_contact)
	private TextView text_contact;// 收货人
	@ViewInject(R.id.wechatsalesdetails_linlayout_address)
	private LinearLayout linlayout_address;
	@ViewInject(R.id.wechatsalesdetails_text_address)
	private TextView text_address;// 收货地址
	@ViewInject(R.id.wechatsalesdetails_text_payValue)
	private TextView text_payValue;// 金额
	@ViewInject(R.id.wechatsalesdetails_linlayout_rebateValue)
	private LinearLayout linlayout_rebateValue;
	@ViewInject(R.id.wechatsalesdetails_text_rebateValue)
	private TextView text_rebateValue;// 返利
	@ViewInject(R.id.wechatsalesdetails_text_goodsTypes)
	private TextView text_goodsTypes;// 种类数
	@ViewInject(R.id.wechatsalesdetails_text_note)
	private TextView text_note;// 备注
	@ViewInject(R.id.wechatsalesdetails_listview_details)
	private ListView listview_details;// 商品明细

	private WscWechatOrderBean _order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_wechatsalesdetails);
		ViewUtils.inject(this);
		// getSerializableExtra gives null when the extra is missing. initUi then stops after the
		// header.
		_order = (WscWechatOrderBean) getIntent().getSerializableExtra("order");
		initUi();
		initListener();
	}

	private void initUi() {
		header_tv_title.setText("销售明细");
		// The home button is hidden; only the return button is wired, in initListener.
		img_home.setVisibility(View.GONE);
		if (_order == null) {
			return;
		}
		text_sheetId.setText(String.valueOf(_order.getSheetId()));
		int status = _order.getStatus();
		// Only statuses 2, 3, 5 and 6 get a label. Any other value leaves the status text as the
		// layout defines it.
		if (status == 2) {
			text_status.setText("已提货");
		} else if (status == 3) {
			text_status.setText("过期作废");
		} else if (status == 5) {
			text_status.setText("已发货");
		} else if (status == 6) {
			text_status.setText("已收货");
		}
		// 自营订单没有厂家返利
		int salesType;
		// An order counts as self-operated when its vendor id equals the logged-in user's eid.
		// That gives salesType 2 and hides the rebate row; otherwise salesType is 1 and the rebate
		// row is shown.
		if (Session.getInstance().getUser().getEid() == _order.getVenderId()) {
			salesType = 2;
			text_saletype.setText("自营");
			text_saletype.setBackgroundResource(R.drawable.wechat_group_packgoods_supname_bg);
			linlayout_rebateValue.setVisibility(View.GONE);
		} else {
			salesType = 1;
			text_saletype.setText("厂家");
			text_saletype.setBackgroundResource(R.drawable.wechat_group_packgoods_bluesupname_bg);
			linlayout_rebateValue.setVisibility(View.VISIBLE);
		}
		text_venderName.setText(_order.getVenderName());
		text_mobilePhone.setText(_order.getMobilePhone());
		text_editDate.setText(_order.getEditDate());
		// A null or empty delivery date hides the whole delivery row.
		if (_order.getDeliveryDate() == null || _order.getDeliveryDate().equals("")) {
			linlayout_deliveryDate.setVisibility(View.GONE);
		} else {
			text_deliveryDate.setText(_order.getDeliveryDate());
		}
		// 自提订单不显示收货人和地址
		if (_order.getSendType() == 0) {
			text_sendType.setText("消费者自提");
			linlayout_contact.setVisibility(View.GONE);
			linlayout_address.setVisibility(View.GONE);
		} else {
			text_sendType.setText(_order.getSendType() == 1 ? "送货上门" : "快递运输");
			// Contact name and phone share one line, separated by two spaces.
			text_contact.setText(_order.getContact() + "  " + _order.getPhone());
			text_address.setText(_order.getAddress());
		}
		// The amount is payValue plus sendCharge, so 98.5 with a charge of 10 shows ¥108.50.
		text_payValue.setText("¥" + CodeUtil.formatNum(_order.getPayValue() + _order.getSendCharge()));
		// The rebate text is filled even when its row is hidden for self-operated orders.
		text_rebateValue.setText("¥" + CodeUtil.formatNum(_order.getRebateValue()));
		text_goodsTypes.setText(String.valueOf(_order.getGoodsTypes()));
		// Empty notes hide the note text view itself, since it has no surrounding row.
		if (_order.getNotes() == null || _order.getNotes().equals("")) {
			text_note.setVisibility(View.GONE);
		} else {
			text_note.setText("备注:" + _order.getNotes());
		}
		// The adapter receives the order's items and the same salesType chosen above.
		listview_details.setAdapter(new WscWechatSalesOrderDetailsAdapter(this, _order.getItems(), salesType));
	}

	private void initListener() {
		img_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen; no result is set.
				finish();
			}
		});
	}
}
