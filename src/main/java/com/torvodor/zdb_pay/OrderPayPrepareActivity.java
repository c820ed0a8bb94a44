/*
 * Shows an order's merchant, id and amount, fetches the available payment channels and opens a web
 * payment screen for the channel the user picks. init runs initView, receiveData and reqPayType in
 * that order: the text views must exist before they are filled, and param must be read before the
 * channel request uses it. A successful channel reply fills list_paytype and builds one tappable
 * row per channel. A tap either reuses that row's cached payment URL, or sets the channel on the
 * shared param and asks ZdbPayBusiness for a URL. On back, on the return icon or after a finished
 * web payment, the caller gets result code PAY_RESULT_REQ_002 with a payResult extra.
 */
package com.torvodor.zdb_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.zdb_pay.business.ZdbPayBusiness;
import com.torvodor.zdb_pay.entity.OrderBaseParam;
import com.torvodor.zdb_pay.entity.PayTypeBean;
import com.torvodor.zdb_pay.request.ZdbPayHttpRequest;
import com.torvodor.zdb_pay.response.PayTypeResponse;
import com.torvodor.zdb_pay.util.XGsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayPrepareActivity extends Activity {

	/** 跳转到中币付结果码 **/
	private static final int ZDB_PAY_REQ_001 = 1001;
	/** 中币付支付宝返回结果码 **/
	private static final int ZDB_PAY_RESULT_REQ_002 = 2001;
	/** 返回结果码 **/
	private static final int PAY_RESULT_REQ_002 = 2002;

	// title
	private ImageView header_img_return;
	private TextView header_tv_title;
	private ImageView header_img_home;
	// amount info
	private TextView sale_merchant;
	private TextView sale_order_id;
	private TextView sale_amount;
	private TextView sale_title;
	// pay type
	private LinearLayout paytype_prepare_ll;
	// data param into
	private OrderBaseParam param;
	// pay type collection
	private List<PayTypeBean> list_paytype = new ArrayList<PayTypeBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay_prepare);
		setTheme(android.R.style.Theme_Holo_Dialog_NoActionBar);
		init();
	}

	private void init() {
		initView();
		receiveData();
		reqPayType();
	}

	private void receiveData() {
		Intent intent = this.getIntent();
		if (intent != null) {
			// Expects an OrderBaseParam under payParams; the same object is later changed by
			// setPayTypeId and passed to the pay-URL request.
			param = (OrderBaseParam) intent.getSerializableExtra("payParams");
			sale_merchant.setText(String.valueOf(param.getVenderName()));
			sale_order_id.setText(String.valueOf(param.getSheetId()));
			sale_amount.setText(String.valueOf(param.getPayValue()));
		}
	}

	private void initView() {
		header_img_return = (ImageView) findViewById(R.id.header_img_return);
		header_img_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("payResult", 0);//从支付界面 直接返回 
				OrderPayPrepareActivity.this.setResult(PAY_RESULT_REQ_002,
						intent);
				OrderPayPrepareActivity.this.finish();
			}
		});
		header_tv_title = (TextView) this.findViewById(R.id.header_tv_title);
		header_tv_title.setText("支付中心");
		header_img_home = (ImageView) findViewById(R.id.header_img_home);
		header_img_home.setVisibility(View.GONE);

		sale_merchant = (TextView) findViewById(R.id.sale_merchant);
		sale_order_id = (TextView) findViewById(R.id.sale_order_id);
		sale_amount = (TextView) findViewById(R.id.sale_amount);
		sale_title = (TextView) findViewById(R.id.sale_title);

		paytype_prepare_ll = (LinearLayout) findViewById(R.id.paytype_prepare_ll);
	}

	private void reqPayType() {
		Map<String, Object> params = new HashMap<String, Object>();
		// These four fields of param form the query sent to the channel URL that the caller also
		// supplies in param.
		params.put("eid", param.getEid());
		params.put("userId", param.getUserId());
		params.put("appType", param.getAppType());
		params.put("venderId", param.getVenderId());
		String path = param.getReqPayTypeUrl();
		new ZdbPayHttpRequest(this, true, -1) {
			@Override
			protected void comRequest(String jsonStr) throws Exception {
				System.out.println(jsonStr);
				PayTypeResponse ptResponse = XGsonUtil.getInstance().fromJson(jsonStr, PayTypeResponse.class);
				// Retcode 0 means success; any other code only shows the server message and builds
				// no rows.
				if (ptResponse.getRetcode() == 0) {
					List<PayTypeBean> items = ptResponse.getItems();
					// The list is only appended to, while addPayTypeUI clears the container and
					// rebuilds one row for every list entry.
					list_paytype .addAll(items);
					addPayTypeUI();
				} else {
					Toast.makeText(OrderPayPrepareActivity.this, ptResponse.getMessage(), 1000).show();
				}
			}
		}.requestParaObj(path, params);
	}

	private void addPayTypeUI() {
		paytype_prepare_ll.removeAllViews();
		for(int i = 0 ; i < list_paytype.size(); i++){
			final RelativeLayout payTypeItem = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.prepare_paytype_item, null);
			ImageView pay_type_name = (ImageView) payTypeItem.findViewById(R.id.pay_type_name);
			setPayTypeImage(pay_type_name,list_paytype.get(i));
			// Each row's tag pairs its channel with a pay URL that starts empty, so the first tap
			// requests a URL and later taps reuse it.
			final PayItemTagBean tagbean = new PayItemTagBean();
			tagbean.setBean(list_paytype.get(i));
			payTypeItem.setTag(tagbean);
				payTypeItem.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						PayItemTagBean bean = (PayItemTagBean) payTypeItem.getTag();
						if(bean.getPayUrl() != null && !bean.getPayUrl().equals("")){
							ZdbGoToPayCb(bean.getPayUrl());
						}else{
							// Runs before the request because the chosen channel travels to
							// getReqZdbPayURL inside param.
							setPayTypeId(bean);
							ZdbPayBusiness.getInstance().getReqZdbPayURL(param, OrderPayPrepareActivity.this,new AfterReqPayType(){
								@Override
								public void ZdbGoToPay(String zdbPayUrl) {
									// Stores the URL in the tapped row's tag so the next tap on
									// that row skips the request.
									PayItemTagBean bean = (PayItemTagBean) payTypeItem.getTag();
									bean.setPayUrl(zdbPayUrl);
									ZdbGoToPayCb(zdbPayUrl);
								}
							});
						}
					}
				});
				paytype_prepare_ll.addView(payTypeItem);
		}
	}
	
	/**
	 * Maps the channel name to the pay type id stored in param; an unrecognised channel leaves the
	 * previous id in place.
	 */
	private void setPayTypeId(PayItemTagBean tagBean) {
		PayTypeBean bean = tagBean.getBean();
		if(bean.getPayChannels().equals("ALIPAY")){
			param.setPayTypeId("ALIPAY_WAP");
		}else if(bean.getPayChannels().equals("WXPAY")){
			param.setPayTypeId("WXPAY");
		}else if(bean.getPayChannels().equals("UNIONPAY")){
			param.setPayTypeId("UNIONPA");
		}else if(bean.getPayChannels().equals("CASHPAY")){
			param.setPayTypeId("CASHPAY");
		}
	}
	
	/**
	 * Callback handed to getReqZdbPayURL; it receives the pay URL once it has been obtained.
	 */
	public interface AfterReqPayType{
		public void ZdbGoToPay(String zdbPayUrl);
	}

	/**
	 * Channels outside these four get no image.
	 */
	private void setPayTypeImage(ImageView img,PayTypeBean bean) {
		if(bean.getPayChannels().equals("ALIPAY")){
			img.setBackgroundResource(R.drawable.pay_img_zfb);
		}else if(bean.getPayChannels().equals("WXPAY")){
			img.setBackgroundResource(R.drawable.pay_img_wechat);
		}else if(bean.getPayChannels().equals("UNIONPAY")){
			img.setBackgroundResource(R.drawable.pay_img_union);
		}else if(bean.getPayChannels().equals("CASHPAY")){
			img.setBackgroundResource(R.drawable.pay_image_cash);
		}
	}
	
	private void ZdbGoToPayCb(String zdbPayUrl) {
		Intent intent = new Intent(getApplication(), ZdbWebPayActivity.class);
		intent.putExtra("zdb_pay_url", zdbPayUrl);
		// The result of ZdbWebPayActivity comes back to onActivityResult under this request code.
		startActivityForResult(intent, ZDB_PAY_REQ_001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a payment result from the web screen is forwarded; other request or result codes go
		// straight to super. A missing payResult extra becomes -1.
		if (requestCode == ZDB_PAY_REQ_001 && resultCode == ZDB_PAY_RESULT_REQ_002) {
			System.out.println("返回支付选择界面");
			int payReult = data.getIntExtra("payResult", -1);
			Intent intent = new Intent();
			intent.putExtra("payResult", payReult);
			this.setResult(PAY_RESULT_REQ_002, intent);
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//keyCode 键值    event 事件对象
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.putExtra("payResult", 0);//从支付界面 直接返回 
			this.setResult(PAY_RESULT_REQ_002,intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * An empty payUrl marks a channel whose URL has not been fetched yet; the click handler treats
	 * null the same way.
	 */
	class PayItemTagBean{
		private PayTypeBean bean ;
		private String payUrl = "";
		public PayTypeBean getBean() {
			return bean;
		}
		public void setBean(PayTypeBean bean) {
			this.bean = bean;
		}
		public String getPayUrl() {
			return payUrl;
		}
		public void setPayUrl(String payUrl) {
			this.payUrl = payUrl;
		}
	}
}
