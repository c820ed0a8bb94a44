/*
 * Shows one product's details: the goods and vendor ids arrive in a Transfer extra, a
 * querygoodsdetails request is posted, and a successful reply fills the text fields, the image,
 * the promotion rows and their gift rows. onCreate injects the views, then reads the ids, and only
 * then sends the request, because the request body uses those ids. The cart badge is refreshed on
 * resume when the user is logged in. The two bottom-bar buttons check login first and otherwise
 * open a login dialog; its success callback either reloads details and badge or opens the cart.
 * Tapping a gift row opens this same screen for the gift's goods id.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.analysis.request.GetGoodDetaisBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.GetGoodDetailsResult;
import com.torvodor.yoop.zdb.analysis.result.GetGoodDetailsResult.GoodGift;
import com.torvodor.yoop.zdb.analysis.result.GetGoodDetailsResult.GoodPromotion;
import com.torvodor.yoop.zdb.analysis.result.GetGoodDetailsResult.GoodsValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.LoginDialog.AfterLoginSuccess;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.business.AddShoppingCartUtil;
import com.torvodor.yoop.zdb.util.business.GetCartCountUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response.ErrorListener;
import framework.utils.volley.Response.Listener;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;

public class GoodDetailsActivity extends BaseActivity implements OnClickListener {

	/**
	 * _goodId and _venderId are filled by receiveIds; they stay 0 when the extra or Transfer is
	 * missing, and the request is still sent with those zeros.
	 */
	private int _goodId, _venderId,_showtype;
	/**
	 * Copied from the last successful response; for a logged-in user it alone decides whether the
	 * bottom bar is shown.
	 */
	private boolean isco;
	private long _orderno;
	/**
	 * Holds the cart and add-to-cart buttons; see showbootomBar for when it is visible.
	 */
	@ViewInject(R.id.fra_good_details_bottombar)
	LinearLayout fra_good_details_bottombar;
	/**
	 * Cart-count badge, written by GetCartCountUtil and by AddShoppingCartUtil after an add.
	 */
	@ViewInject(R.id.frm_genarel_text_cartqty)
	TextView frm_genarel_text_cartqty;
	@ViewInject(R.id.frm_good_details_name)
	private TextView frm_good_details_name;
	@ViewInject(R.id.frm_retrieve_password_good_pic)
	private CustomView frm_retrieve_password_good_pic;
	@ViewInject(R.id.frm_good_spec)
	private TextView frm_good_spec;
	@ViewInject(R.id.frm_good_pack_price)
	private TextView frm_good_pack_price;
	@ViewInject(R.id.frm_good_bulk_price)
	private TextView frm_good_bulk_price;
	@ViewInject(R.id.frm_good_brand)
	private TextView frm_good_brand;
	@ViewInject(R.id.frm_good_category)
	private TextView frm_good_category;
	@ViewInject(R.id.frm_good_mintobuy)
	TextView frm_good_mintobuy;
	@ViewInject(R.id.frm_good_linecode)
	TextView frm_good_linecode;
	@ViewInject(R.id.frm_month_sales)
	TextView frm_month_sales;
	@ViewInject(R.id.frm_good_vender)
	TextView frm_good_vender;
	/**
	 * Promotion container, divider line and title are hidden or shown together by addProms.
	 */
	@ViewInject(R.id.layout_prom_content)
	LinearLayout layout_prom_content;
	@ViewInject(R.id.line_up_proms)
	ImageView line_up_proms;
	@ViewInject(R.id.title_prom)
	TextView title_prom;

	@ViewInject(R.id.good_details_shopcar_counts)
	RelativeLayout good_details_shopcar_counts;
	@ViewInject(R.id.good_details_addto_shopcar)
	RelativeLayout good_details_addto_shopcar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ViewUtils.inject must come after setContentView and before any field is used, or the
		// injected views are still null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_good_details);
		ViewUtils.inject(this);
		receiveIds();
		init();
	}

	/**
	 * Registers this activity as the click handler for both bar buttons, so onClick dispatches on
	 * view id; the header's right action goes home.
	 */
	private void init() {
		good_details_shopcar_counts.setOnClickListener(this);
		good_details_addto_shopcar.setOnClickListener(this);
		OnClickListener rightclick = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Base.getInstance().goHome(GoodDetailsActivity.this);
			}
		};
		Base.getInstance().initHeadView(this, "商品详情", false, null, false,rightclick);

		displayGoodDetails();
	}

	/**
	 * The Transfer's _istateCode slot carries the goods id and _waitingResId the vendor id, the
	 * same slots addGifts fills when it opens a gift.
	 */
	private void receiveIds() {
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			Transfer t = (Transfer) arguments
					.getParcelable("bundle_turn_activity_key");
			if (t != null) {
				_goodId = t._istateCode;
				_venderId = t._waitingResId;
			}
		}
	}

	public void displayGoodDetails() {
		requestGoodDetails();
	}

	/**
	 * The progress dialog opened here is closed first thing in both the success and error
	 * listeners, so it is dismissed even if parsing or view filling later throws.
	 */
	private void requestGoodDetails() {
		Base.getInstance().showProgressDialog(this);
		GetGoodDetaisBean request = new GetGoodDetaisBean();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setGoodsId(_goodId);
		request.setVenderId(_venderId);
		String requestparam = Constant.createRequestParam(
				"cmd=querygoodsdetails&param=", request);
		CodeUtil.dBug(TAG, requestparam);
		StringRequest sr = Base
				.getInstance()
				.getStringPostRequest(
						ShopRemoteService.instance().getSiteServiceUrl(),
						requestparam, new Listener() {

							@Override
							public void onResponse(Object response) {
								Base.getInstance().closeProgressDialog();
								final String json = (String) response;
								GetGoodDetailsResult cpresult = new Gson()
										.fromJson(
												json,
												new TypeToken<GetGoodDetailsResult>() {
												}.getType());
								// On failure only the server message is toasted; the views keep
								// whatever they showed before.
								if (cpresult.isSuccess()) {
									setViewsValue(cpresult);
								} else {
									Toast.makeText(GoodDetailsActivity.this,
											cpresult.getMessage(),
											Toast.LENGTH_SHORT).show();
								}
							}
						}, new ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Base.getInstance().closeProgressDialog();
								Base.getInstance().onErrorResponse(TAG, error);
							}
						});
		Base.getInstance().getRequestQueue().add(sr);
	}

	/**
	 * Fills every detail view from rows; the prefixed labels are built by plain concatenation, so
	 * a null field shows as "null".
	 */
	private void setViewsValue(GetGoodDetailsResult cpresult) {
		GoodsValue rows = cpresult.rows;
		isco =rows.isco;
		showbootomBar(isco);
		// The image target is a 360dp square, while the server URL asks for the 450x450 variant.
		int w = CodeUtil
				.dip2px(TempletApplication.getInstance(), 360);
		int h = CodeUtil
				.dip2px(TempletApplication.getInstance(), 360);
		String picUrl =FileServiceUtil.getImgUrl(rows.picUrl, "450x450", 0);
		ImageHelperUtils.getImageLoaderView(frm_retrieve_password_good_pic,
				picUrl, w, h, R.drawable.img_default_bg_1080x1080);
		frm_good_details_name.setText(rows.goodsName);
		frm_good_spec.setText("规    格：" + rows.spec);

		frm_good_pack_price.setText("件    价：￥"
				+ CodeUtil.formatNum(rows.packPrice) + " " + rows.packUnit);
		// A salePack of 2 hides the bulk-price line; any other value shows it with the bulk price
		// and unit. Nothing here makes it visible again once hidden.
		if (rows.salePack == 2) {
			frm_good_bulk_price.setVisibility(View.GONE);
		} else {
			frm_good_bulk_price.setText("散    价：￥"
					+ CodeUtil.formatNum(rows.bulkPrice) + " " + rows.bulkUnit);
		}

		frm_good_brand.setText("品    牌：" + rows.brandName);
		frm_good_category.setText("类    别：" + rows.catName);
		// The minimum order uses the bulk unit, e.g. minOrderQty 5 gives the label, then "5", the
		// bulk unit and the trailing suffix; monthly sales below use the pack unit instead.
		frm_good_mintobuy.setText("起批量：" + rows.minOrderQty + rows.bulkUnit
				+ "起批");
		frm_good_linecode.setText("条形码：" + rows.barCode);
		frm_month_sales.setText("月销量：" + rows.saleQty + rows.packUnit);
		frm_good_vender.setText("供应商：" + rows.venderName);

		ArrayList<GoodPromotion> promotions = rows.promotions;
		addProms(promotions);
	}

	/**
	 * A logged-out user always sees the bar so a tap can bring up the login dialog; a logged-in
	 * user sees it only when isco is true.
	 */
	private void showbootomBar(boolean isco) {
		if (!LoginUtil.CheckLogin()) {
			fra_good_details_bottombar.setVisibility(View.VISIBLE);
		} else {
			if (isco) {
				fra_good_details_bottombar.setVisibility(View.VISIBLE);
			} else {
				fra_good_details_bottombar.setVisibility(View.GONE);
			}
		}
	}

	private void addProms(ArrayList<GoodPromotion> promotions) {
		// Clearing first keeps a reload after login from stacking a second copy of every promotion
		// row.
		layout_prom_content.removeAllViews();
		// A null list adds nothing and leaves the three views as they were; an empty list hides
		// them.
		if (null != promotions) {
			if (promotions.size() <= 0) {
				layout_prom_content.setVisibility(View.GONE);
				line_up_proms.setVisibility(View.GONE);
				title_prom.setVisibility(View.GONE);
			} else {
				layout_prom_content.setVisibility(View.VISIBLE);
				line_up_proms.setVisibility(View.VISIBLE);
				title_prom.setVisibility(View.VISIBLE);
				for (int i = 0; i < promotions.size(); i++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.good_details_prom_item, null);
					final TextView prom_index = (TextView) view
							.findViewById(R.id.prom_index);
					final TextView prom_type = (TextView) view
							.findViewById(R.id.prom_type);
					final TextView prom_end_time = (TextView) view
							.findViewById(R.id.prom_end_time);
					final TextView prom_endtime_unit = (TextView) view
							.findViewById(R.id.prom_endtime_unit);
					final TextView prom_good_prom_content = (TextView) view
							.findViewById(R.id.prom_good_prom_content);
					final LinearLayout layout_prom_gifts = (LinearLayout) view
							.findViewById(R.id.layout_prom_gifts);
					GoodPromotion prom = promotions.get(i);
					// Rows are numbered from 1, e.g. the third promotion shows "3.".
					prom_index.setText((i + 1) + ".");
					// Only types 1, 2 and 3 set a label; any other value leaves the inflated
					// layout's own text.
					switch (prom.preferType) {
					case 1:// 立减
						prom_type.setText("立减");
						break;
					case 2:// 赠品
						prom_type.setText("赠品");
						break;
					case 3:// 特价
						prom_type.setText("特价");
						break;
					default:
						break;
					}
					prom_good_prom_content.setText(prom.title);
					setEndTime(prom.day, prom.hour, prom.min, prom_end_time,
							prom_endtime_unit);
					ArrayList<GoodGift> gifts = prom.gifts;
					addGifts(gifts, layout_prom_gifts);
					layout_prom_content.addView(view);

				}
			}
		}
	}

	/**
	 * Same pattern as addProms: null changes nothing, empty hides the gift area, otherwise one
	 * inflated, clickable row per gift is appended.
	 */
	private void addGifts(ArrayList<GoodGift> gifts, LinearLayout giftLayout) {
		if (null != gifts) {
			if (gifts.size() <= 0) {
				giftLayout.setVisibility(View.GONE);
			} else {
				giftLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < gifts.size(); i++) {
					final GoodGift gift = gifts.get(i);
					View view = LayoutInflater.from(this).inflate(
							R.layout.layout_prom_gift_item, null);
					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The click opens another instance of this activity for the gift's
							// goods id, keeping the current vendor id.
							Command cmd = new Command(1);
							cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
									+ ".GoodDetailsActivity";
							cmd.getTransfer()._istateCode = gift.goodsId;
							cmd.getTransfer()._waitingResId = _venderId;
							Operation.getInstance().sendTurnActivityCmd(
									GoodDetailsActivity.this, cmd);
						}
					});
					final TextView prom_gift_name = (TextView) view
							.findViewById(R.id.prom_gift_name);
					final TextView prom_gift_count = (TextView) view
							.findViewById(R.id.prom_gift_count);
					prom_gift_name.setText(gift.goodsName);
					// Quantity text is "X" followed by qty and the bulk unit, e.g. qty 2 gives
					// "X2" and the unit.
					prom_gift_count.setText("X" + gift.qty + gift.bulkUnit);
					giftLayout.addView(view);
				}
			}
		}
	}

	/**
	 * Shows only the largest nonzero unit: day 0, hour 5, min 30 displays 5 with the hour unit.
	 * When all three are 0 or below, both views keep their layout text.
	 */
	private void setEndTime(int endDays, int endHours, int endMins,
			TextView prom_end_time, TextView prom_endtime_unit) {
		if (endDays > 0) {
			prom_end_time.setText(endDays + "");
			prom_endtime_unit.setText("天");
		} else if (endHours > 0) {
			prom_end_time.setText(endHours + "");
			prom_endtime_unit.setText("小时");
		} else if (endMins > 0) {
			prom_end_time.setText(endMins + "");
			prom_endtime_unit.setText("分钟");
		}
	}

	/**
	 * Plain holder of a vendor id, an index and a goods id as public fields.
	 */
	public class LastGoodParam {
		public int p_venderId;
		public int p_index;
		public int p_goodId;

	}

	@Override
	public void onResume() {
		super.onResume();
		// Exceptions from the count request are logged and swallowed so resuming the screen cannot
		// crash on them.
		if (LoginUtil.CheckLogin()) {
			try {
				GetCartCountUtil.getCartCount(this, frm_genarel_text_cartqty,
						2);
			} catch (Exception e) {
				CodeUtil.dBug(TAG, e.toString());
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Ids not matching either bar button are ignored.
		switch (v.getId()) {
		case R.id.good_details_shopcar_counts:
			shoppingcart(good_details_shopcar_counts);
			break;
		case R.id.good_details_addto_shopcar:
			addShopping(_venderId, _goodId, frm_genarel_text_cartqty);
			break;

		default:
			break;
		}

	}

	/**
	 * When logged in the add goes straight to AddShoppingCartUtil, which updates tv. Otherwise a
	 * login dialog opens; its success callback reloads the details, which re-runs showbootomBar
	 * with the user now logged in, and refreshes the badge, but does not add the item, so the user
	 * must tap again.
	 */
	public void addShopping(int venderId, int goodsId, final TextView tv) {
		if (LoginUtil.CheckLogin()) {
			AddShoppingCartUtil.AddShopping(venderId, goodsId,
					GoodDetailsActivity.this, tv);
		} else {// 弹出登陆框
			DialogParam dlgparam = new DialogParam();
			dlgparam.direction = 4;
			dlgparam.title = "系统登录";
			dlgparam.portions = DialogParam.PORTIONS_WIDTH;
			dlgparam.txt_content = "";
			dlgparam.type = 1;
			LoginDialog loginDlg = new LoginDialog(this, R.style.DialogFilter,
					dlgparam, new AfterLoginSuccess() {
						@Override
						public void loginsucess() {
							try {
								requestGoodDetails();
								GetCartCountUtil.getCartCount(
										GoodDetailsActivity.this,
										frm_genarel_text_cartqty, 2);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					});
			loginDlg.show();
		}

	}

	/**
	 * _stateCode tells the cart screen it was opened from here. Without login, a login dialog with
	 * the same settings as in addShopping is shown, and its success callback opens the cart with
	 * the same command.
	 */
	public void shoppingcart(View view) {
		if (LoginUtil.CheckLogin()) {
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
					+ ".ShoppingCartActivity";
			cmd.getTransfer()._stateCode = "GoodDetailsActivity";
			Operation.getInstance().sendTurnActivityCmd(this, cmd);
		} else {
			DialogParam dlgparam = new DialogParam();
			dlgparam.direction = 4;
			dlgparam.title = "系统登录";
			dlgparam.portions = DialogParam.PORTIONS_WIDTH;
			dlgparam.txt_content = "";
			dlgparam.type = 1;
			LoginDialog loginDlg = new LoginDialog(this, R.style.DialogFilter,
					dlgparam, new AfterLoginSuccess() {

						@Override
						public void loginsucess() {
							Command cmd = new Command(1);
							cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
									+ ".ShoppingCartActivity";
							cmd.getTransfer()._stateCode = "GoodDetailsActivity";
							Operation.getInstance().sendTurnActivityCmd(
									GoodDetailsActivity.this, cmd);

						}

					});
			loginDlg.show();
		}

	}

}
