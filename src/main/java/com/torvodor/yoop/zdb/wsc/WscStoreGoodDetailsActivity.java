/*
 * Shows the details of one promotional goods item, in either a store-promotion mode or a
 * vendor-promotion mode chosen by the Intent's "from" extra. onCreate injects the views, then
 * reads the ids from the extras and marks the mode's badge. Each onResume sends the matching RPC
 * detail query, and its listener fills the screen through one of two setViews overloads. In store
 * mode the modify and delete controls stay reachable: modify opens ReleaseGoodsActivity with the
 * ids and the last loaded status, and delete confirms, sends a delete RPC and closes on success.
 * The ids, comeFrom and status are shared fields that tie these steps together.
 */
package com.torvodor.yoop.zdb.wsc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.store.request.QueryStorePromGoodsDetailsRequest;
import com.torvodor.micromall.proto.wsc.store.request.StorePromGoodsDelRequest;
import com.torvodor.micromall.proto.wsc.store.response.QueryStorePromGoodsDetailsResponse;
import com.torvodor.micromall.proto.wsc.vender.request.QueryMicVenderGoodsDetailsRequest;
import com.torvodor.micromall.proto.wsc.vender.response.QueryMicVenderGoodsDetailsResponse;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

/**
 * Screen for one promotional item; every view field is filled by annotation injection from the
 * wsc_act_good_details layout.
 */
public class WscStoreGoodDetailsActivity extends BaseActivity {

	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;

	/**
	 * Intent extra key for the source mode; its value is compared case-insensitively against
	 * constants from ShopPromActivity and VenderPromActivity.
	 */
	public static final String STORE_GOOD_DETAIL_FROM = "from";

	/** 图片 */
	@ViewInject(R.id.prom_good_pic)
	private CustomView prom_good_pic;
	@ViewInject(R.id.prom_good_name)
	private TextView prom_good_name;
	@ViewInject(R.id.prom_good_dis_price)
	private TextView prom_good_dis_price;
	@ViewInject(R.id.prom_good_orig_price)
	private TextView prom_good_orig_price;
	/** 商品来源标志 */
	@ViewInject(R.id.prom_good_type_tv)
	private TextView prom_good_type_tv;
	@ViewInject(R.id.prom_good_name_ll)
	private LinearLayout prom_good_name_ll;

	/** 促销名称与剩余时间 */
	@ViewInject(R.id.wsc_good_detail_prom_name_tv)
	private TextView wsc_good_detail_prom_name_tv;
	@ViewInject(R.id.wsc_good_detail_left_time_tv)
	private TextView wsc_good_detail_left_time_tv;

	@ViewInject(R.id.left_content_ll)
	private LinearLayout left_content_ll;
	@ViewInject(R.id.prom_goood_leftcount_f)
	private TextView prom_goood_leftcount_f;
	@ViewInject(R.id.prom_goood_leftcount)
	private TextView prom_goood_leftcount;
	@ViewInject(R.id.prom_goood_leftcount_b)
	private TextView prom_goood_leftcount_b;
	@ViewInject(R.id.prom_goood_purchase_f)
	private TextView prom_goood_purchase_f;
	@ViewInject(R.id.prom_goood_purchase_count)
	private TextView prom_goood_purchase_count;
	@ViewInject(R.id.prom_goood_purchase_b)
	private TextView prom_goood_purchase_b;

	@ViewInject(R.id.wsc_good_detail_wait_count_tv)
	private TextView wsc_good_detail_wait_count_tv;
	@ViewInject(R.id.wsc_prom_good_sales)
	private TextView wsc_prom_good_sales;
	@ViewInject(R.id.wsc_good_detail_spec_tv)
	private TextView wsc_good_detail_spec_tv;
	@ViewInject(R.id.wsc_good_detail_barcode_tv)
	private TextView wsc_good_detail_barcode_tv;
	
	@ViewInject(R.id.wsc_item_v_goods_save_price_unit_tv)
	private TextView wsc_item_v_goods_save_price_unit_tv;
	
	@ViewInject(R.id.wsc_rebate_ll)
	private LinearLayout wsc_rebate_ll;
	@ViewInject(R.id.wsc_goode_details_modify_tv)
	private TextView modify;
	@ViewInject(R.id.wsc_goode_details_del_tv)
	private TextView delete;

	@ViewInject(R.id.wsc_promgood_details_three_ll)
	private LinearLayout ll_three;
	@ViewInject(R.id.wsc_good_details_saleout_img)
	private ImageView wsc_good_details_saleout_img;

	/**
	 * The -1 defaults remain when the matching extras are absent, and are then sent as-is in the
	 * requests.
	 */
	private int goodId = -1;
	private long sheetId = -1;
	private int venderId = -1;
	private Handler leftTimeHandler;
	/**
	 * Stays empty when no Intent is present; if it matches neither mode constant, onResume sends
	 * no request and the layout keeps its default contents.
	 */
	private String comeFrom = "";
	/**
	 * Set from the store response and forwarded to the modify screen; it is 0 until a store
	 * response arrives.
	 */
	private int status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_good_details);
		// Must follow setContentView so the annotated fields resolve, and must precede getGoodsId,
		// which already uses ll_three and the badge views.
		ViewUtils.inject(this);
		getGoodsId();
		init();
	}

	private void init() {
		findViewById(R.id.header_img_home).setVisibility(View.GONE);
		header_tv_title.setText("商品详情");
		handleLeftTime();
		initBtnListeners();
	}

	private void handleLeftTime() {
		leftTimeHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
			}

		};

	}

	/**
	 * Reads the ids for the mode named by the "from" extra; vendor mode also reads venderId and
	 * hides the third row and the top button bar, so modify and delete cannot be reached there.
	 */
	private void getGoodsId() {
		Intent intent = getIntent();
		if (intent != null) {
			comeFrom = intent.getStringExtra(STORE_GOOD_DETAIL_FROM);
			if (comeFrom.equalsIgnoreCase(ShopPromActivity.STORE_PROMGOOD_DETAILS)) {
				goodId = intent.getIntExtra("goodId", -1);
				sheetId = intent.getLongExtra("sheetId", -1);
				showGoodType(1);
			} else if (comeFrom.equalsIgnoreCase(VenderPromActivity.VENDER_PROMGOOD_DETAILS)) {
				goodId = intent.getIntExtra("goodId", -1);
				venderId = intent.getIntExtra("venderId", -1);
				sheetId = intent.getLongExtra("sheetId", -1);
				showGoodType(2);
				ll_three.setVisibility(View.GONE);
				findViewById(R.id.wsc_gooddetails_up_buttons).setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (comeFrom.equalsIgnoreCase(ShopPromActivity.STORE_PROMGOOD_DETAILS)) {
			reqGoodDetails();
		} else if (comeFrom.equalsIgnoreCase(VenderPromActivity.VENDER_PROMGOOD_DETAILS)) {
			reqVenderGoodDetails();
		}
	}

	/**
	 * 1 selects the store badge and 2 the vendor badge; any other value leaves the badge as the
	 * layout set it.
	 */
	private void showGoodType(int type) {
		switch (type) {
		case 1:// 门店促销
			prom_good_name_ll.setBackgroundResource(R.drawable.wsc_store_icon_bg);
			prom_good_type_tv.setText("门店促销");
			break;
		case 2: // 厂家促销
			prom_good_name_ll.setBackgroundResource(R.drawable.wsc_vender_icon_bg);
			prom_good_type_tv.setText("厂家促销");
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.header_rl_back)
	private void goBack(View v) {
		finish();
	}

	/**
	 * Builds the store query from the session user's eid and userId plus goodId and sheetId; a
	 * failed call toasts the server message, and a successful one with no goods object toasts a
	 * fixed error, both for 1000.
	 */
	private void reqGoodDetails() {
		QueryStorePromGoodsDetailsRequest spgdRequst = new QueryStorePromGoodsDetailsRequest();
		spgdRequst.setEid(Session.getInstance().getUser().getEid());
		spgdRequst.setUserId(Session.getInstance().getUser().getUserId());
		spgdRequst.setGoodsId(goodId);
		spgdRequst.setSheetId(sheetId);

		RPCEngine.getInstance().sendRPCRequest(this, spgdRequst, new RPCEngine.YoopResponseListener() {

			@Override
			public void onResponse(YoopResponse response) {
				if (response.isSuccess()) {
					// The cast relies on the engine returning the response type paired with the
					// request that was sent.
					QueryStorePromGoodsDetailsResponse qspgd = (QueryStorePromGoodsDetailsResponse) response;
					QueryStorePromGoodsDetailsResponse.StroePromGoodsDTO dto = qspgd.getGoods();
					if (dto != null) {
						setViews(dto);
					} else {
						ToastShow.showToast(WscStoreGoodDetailsActivity.this, "数据异常！！", 1000);
					}
				} else {
					ToastShow.showToast(WscStoreGoodDetailsActivity.this, response.getMessage(), 1000);
				}
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * Same flow as the store query, but also sends venderId and fills the screen through the
	 * vendor overload of setViews.
	 */
	private void reqVenderGoodDetails() {
		QueryMicVenderGoodsDetailsRequest spgdRequst = new QueryMicVenderGoodsDetailsRequest();
		spgdRequst.setEid(Session.getInstance().getUser().getEid());
		spgdRequst.setUserId(Session.getInstance().getUser().getUserId());
		spgdRequst.setGoodsId(goodId);
		spgdRequst.setVenderId(venderId);
		spgdRequst.setSheetId(sheetId);
		RPCEngine.getInstance().sendRPCRequest(this, spgdRequst, new RPCEngine.YoopResponseListener() {

			@Override
			public void onResponse(YoopResponse response) {
				if (response.isSuccess()) {
					QueryMicVenderGoodsDetailsResponse qspgd = (QueryMicVenderGoodsDetailsResponse) response;
					QueryMicVenderGoodsDetailsResponse.MicVenderGoodsDTO dto = qspgd.getGoods();
					if (dto != null) {
						setViews(dto);
					} else {
						ToastShow.showToast(WscStoreGoodDetailsActivity.this, "数据异常！！", 1000);
					}
				} else {
					ToastShow.showToast(WscStoreGoodDetailsActivity.this, response.getMessage(), 1000);
				}

			}

		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * The "modify" extra marks the launch as an edit; because onResume reloads, the edits appear
	 * here on return.
	 */
	private void modifyPromGood() {
		Intent intent = new Intent();
		intent.setClass(WscStoreGoodDetailsActivity.this, ReleaseGoodsActivity.class);
		intent.putExtra("goodId", goodId);
		intent.putExtra("sheetId", sheetId);
		intent.putExtra("modify", "modify");
		intent.putExtra("status", status);
		startActivity(intent);
	}

	/**
	 * On success the screen simply closes without a toast; on failure it stays open and shows the
	 * server message.
	 */
	private void delPromGood() {

		StorePromGoodsDelRequest delRequest = new StorePromGoodsDelRequest();
		delRequest.setEid(Session.getInstance().getUser().getEid());
		delRequest.setUserId(Session.getInstance().getUser().getUserId());
		delRequest.setGoodsId(goodId);
		delRequest.setSheetId(sheetId);

		RPCEngine.getInstance().sendRPCRequest(this, delRequest, new RPCEngine.YoopResponseListener() {

			@Override
			public void onResponse(YoopResponse response) {

				if (response.isSuccess()) {// 删除成功
					finish();
				} else {
					ToastShow.showToast(WscStoreGoodDetailsActivity.this, response.getMessage(), 1000);
				}

			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * Fills the screen from a store item. The time text follows status: 1 shows days remaining, 0
	 * shows expired, 2 shows days until start, and any other value keeps the previous text.
	 * Example: status 2 with remainDay 3 gives "距离开始：3天".
	 */
	private void setViews(QueryStorePromGoodsDetailsResponse.StroePromGoodsDTO dto) {

		prom_good_name.setText(dto.getGoodsName());
		prom_good_dis_price.setText("¥" + CodeUtil.formatNum(dto.getPromPrice()));
		prom_good_orig_price.setText("¥" + CodeUtil.formatNum(dto.getBulkPrice()));
		wsc_rebate_ll.setVisibility(View.GONE);
		wsc_good_detail_prom_name_tv.setText(dto.getTitle());
		int remainDay = dto.getRemainDay();
		status = dto.getStatus();
		if (status == 1) {
			wsc_good_detail_left_time_tv.setText("剩余时间：" + remainDay + "天");
		} else if (status == 0) {
			wsc_good_detail_left_time_tv.setText("已过期");
		} else if (status == 2) {
			wsc_good_detail_left_time_tv.setText("距离开始：" + remainDay + "天");
		}

		prom_goood_leftcount_b.setText(dto.getBulkUnit());
		prom_goood_purchase_b.setText(dto.getBulkUnit());

		handleRemainQty(dto.getRemainQty());
		handleBuyLimitQty(dto.getBuyLimitQty());

		// -1 means no value for both counts; only when both are -1 is the whole row hidden,
		// otherwise handleRemainQty and handleBuyLimitQty hide just the missing parts.
		if (dto.getRemainQty() == -1 && dto.getBuyLimitQty() == -1) {
			left_content_ll.setVisibility(View.GONE);
		} else {
			left_content_ll.setVisibility(View.VISIBLE);
		}

		wsc_good_detail_wait_count_tv.setText("待提货：" + dto.getNonDeliveryQty());
		wsc_prom_good_sales.setText("销量：" + dto.getSaleQty());
		// Concatenating with "" passes a String to setText whatever type the getter returns, so a
		// number is never read as a resource id.
		wsc_good_detail_spec_tv.setText(dto.getBulkSpec() + "");
		wsc_good_detail_barcode_tv.setText(dto.getBarCode() + "");

		// The sold-out image appears only for exactly 0 remaining; -1 does not count as sold out.
		if (dto.getRemainQty() == 0) {
			wsc_good_details_saleout_img.setVisibility(View.VISIBLE);
		} else {
			wsc_good_details_saleout_img.setVisibility(View.GONE);
		}
		// Both sides are 360dp converted to pixels, while the URL asks for the 450x450 image
		// variant; the default drawable is the placeholder.
		int w = CodeUtil.dip2px(TempletApplication.getInstance(), 360);
		int h = CodeUtil.dip2px(TempletApplication.getInstance(), 360);
		String picUrl = FileServiceUtil.getImgUrl(dto.getPicUrl(), "450x450", 0);
		ImageHelperUtils.getImageLoaderView(prom_good_pic, picUrl, w, h, R.drawable.img_default_bg_1080x1080);
		
		status = dto.getStatus();
		// Receives the same status value that was stored above.
		showBtnsByStatus(status);
	}

	/**
	 * Fills the screen from a vendor item: the original price is hidden and the rebate is shown
	 * instead. The time text is checked against remainDay first. If remainDay is above 0, status 1
	 * shows the days remaining, status 0 shows expired with the days, and other statuses keep the
	 * old text. If remainDay is 0 or below, the text is always expired; for example remainDay 0
	 * with status 1 gives "已过期".
	 */
	private void setViews(QueryMicVenderGoodsDetailsResponse.MicVenderGoodsDTO micDto) {

		prom_good_name.setText(micDto.getGoodsName());
		prom_good_dis_price.setText("¥" + CodeUtil.formatNum(micDto.getPromPrice()));
		findViewById(R.id.prom_good_orig_price_rl).setVisibility(View.GONE);
		prom_good_orig_price.setVisibility(View.GONE);
		wsc_item_v_goods_save_price_unit_tv.setText("返利￥"+CodeUtil.formatNum(micDto.getRebateValue()));
		wsc_good_detail_prom_name_tv.setText(micDto.getTitle());
		int remainDay = micDto.getRemainDay();
		if(remainDay>0){
			if (micDto.getStatus() == 1) {
				wsc_good_detail_left_time_tv.setText("剩余时间：" + micDto.getRemainDay()
						+ "天");
			} else if (micDto.getStatus() == 0) {
				wsc_good_detail_left_time_tv.setText("已过期" + micDto.getRemainDay()
						+ "天");
			}

		}else{
			wsc_good_detail_left_time_tv.setText("已过期");
		}

		prom_goood_leftcount_b.setText(micDto.getBulkUnit());
		prom_goood_purchase_b.setText(micDto.getBulkUnit());

		handleRemainQty(micDto.getRemainQty());
		handleBuyLimitQty(micDto.getBuyLimitQty());

		if (micDto.getRemainQty() == -1 && micDto.getBuyLimitQty() == -1) {
			left_content_ll.setVisibility(View.GONE);
		} else {
			left_content_ll.setVisibility(View.VISIBLE);
		}

		wsc_good_detail_wait_count_tv.setText("待提货：" + micDto.getNonDeliveryQty());
		wsc_prom_good_sales.setText("销量：" + micDto.getSaleQty());

		wsc_good_detail_spec_tv.setText(micDto.getBulkSpec() + "");
		wsc_good_detail_barcode_tv.setText(micDto.getBarCode() + "");
		// Here the sold-out image depends on status 0, not on the remaining quantity as in the
		// store overload.
		if (micDto.getStatus() == 0) {
			wsc_good_details_saleout_img.setVisibility(View.VISIBLE);
		} else {
			wsc_good_details_saleout_img.setVisibility(View.GONE);
		}

		int w = CodeUtil.dip2px(TempletApplication.getInstance(), 360);
		int h = CodeUtil.dip2px(TempletApplication.getInstance(), 360);
		String picUrl = FileServiceUtil.getImgUrl(micDto.getPicUrl(), "450x450", 0);
		ImageHelperUtils.getImageLoaderView(prom_good_pic, picUrl, w, h, R.drawable.img_default_bg_1080x1080);
	}

	private void showBtnsByStatus(int status) {

	}

	private void setBtnsPressedColor() {
		modify.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				// Up, cancel and outside restore the grey text, and every other action, such as
				// down or move, turns it red; returning false lets the click still be delivered.
				if (act == MotionEvent.ACTION_OUTSIDE || act == MotionEvent.ACTION_CANCEL || act == MotionEvent.ACTION_UP) {
					modify.setTextColor(getResources().getColor(R.color.color_999999));
				} else {
					modify.setTextColor(getResources().getColor(R.color.color_ea1c1c));
				}
				return false;
			}
		});

		delete.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				if (act == MotionEvent.ACTION_OUTSIDE || act == MotionEvent.ACTION_CANCEL || act == MotionEvent.ACTION_UP) {
					delete.setTextColor(getResources().getColor(R.color.color_999999));
				} else {
					delete.setTextColor(getResources().getColor(R.color.color_ea1c1c));
				}
				return false;
			}
		});

	}

	/**
	 * Delete runs only after the dialog reports result 0; any other result leaves the item
	 * untouched.
	 */
	private void initBtnListeners() {
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChooseDialog dialog = new ChooseDialog(WscStoreGoodDetailsActivity.this, "确定要删除该商品吗？");
				dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

					@Override
					public void onClickChoose(int reuslt) {
						if (reuslt == 0) {// 确定
							delPromGood();
						}
					}
				});
				dialog.show();

			}
		});
		modify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				modifyPromGood();
			}
		});
	}

	/**
	 * -1 uses INVISIBLE rather than GONE for the prefix, number and unit, so the row keeps its
	 * spacing; any other value is shown as text, for example 5 becomes "5" and 0 stays "0".
	 */
	private void handleRemainQty(int qty) {

		if (qty != -1) {
			prom_goood_leftcount_f.setVisibility(View.VISIBLE);
			prom_goood_leftcount_b.setVisibility(View.VISIBLE);
			prom_goood_leftcount.setVisibility(View.VISIBLE);
			prom_goood_leftcount.setText(qty + "");
		} else {
			prom_goood_leftcount_f.setVisibility(View.INVISIBLE);
			prom_goood_leftcount_b.setVisibility(View.INVISIBLE);
			prom_goood_leftcount.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same rule as handleRemainQty, applied to the purchase-limit prefix, count and unit.
	 */
	private void handleBuyLimitQty(int qty) {

		if (qty != -1) {
			prom_goood_purchase_f.setVisibility(View.VISIBLE);
			prom_goood_purchase_b.setVisibility(View.VISIBLE);
			prom_goood_purchase_count.setVisibility(View.VISIBLE);
			prom_goood_purchase_count.setText(qty + "");
		} else {
			prom_goood_purchase_f.setVisibility(View.INVISIBLE);
			prom_goood_purchase_b.setVisibility(View.INVISIBLE);
			prom_goood_purchase_count.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
