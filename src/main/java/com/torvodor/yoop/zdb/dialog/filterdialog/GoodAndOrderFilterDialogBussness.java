/*
 * Drives the goods and order filter dialog: filterBussness picks one of two setups from the dialog
 * parameter type, fills the shared rows with labels and earlier values, and wires the row, clear
 * and finish listeners. The same three GeneralButton rows serve as vender, brand and category for
 * goods, and as date, order state and pay state for orders. Their right-hand labels are the
 * working state: pickers write into them and the finish handler reads them back. On finish, vender
 * and brand names are resolved to ids and sent through BackResultLister, the raw texts go through
 * the dialog's order listener, and the dialog is dismissed. The constructor must run before
 * filterBussness, and filterBussness must run before any click does anything.
 */
package com.torvodor.yoop.zdb.dialog.filterdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.LoadBrandBean;
import com.torvodor.yoop.zdb.analysis.request.QuickOrderStoreGoodsBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.AllVendersResult;
import com.torvodor.yoop.zdb.analysis.result.AllVendersResult.AllvendersInfo;
import com.torvodor.yoop.zdb.analysis.result.LoadBrandResult;
import com.torvodor.yoop.zdb.analysis.result.LoadBrandResult.BrandInfo;
import com.torvodor.yoop.zdb.common.model.CategoryValue;
import com.torvodor.yoop.zdb.dialog.CategoryDialog;
import com.torvodor.yoop.zdb.dialog.ChooseDateDialog;
import com.torvodor.yoop.zdb.dialog.ChooseDateDialog.OnItemChooseDate;
import com.torvodor.yoop.zdb.dialog.ChoosePayStateDialog;
import com.torvodor.yoop.zdb.dialog.ChoosePayStateDialog.OnItemChoosePayState;
import com.torvodor.yoop.zdb.dialog.ChooseStateDialog;
import com.torvodor.yoop.zdb.dialog.ChooseStateDialog.OnItemChooseState;
import com.torvodor.yoop.zdb.dialog.LetterSortDialog;
import com.torvodor.yoop.zdb.dialog.LetterSortDialog.OnItemSelectenerLister;
import com.torvodor.yoop.zdb.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.dialog.filterdialog.GoodAndOrderFilterDialog.BackResultLister;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.ui.TextEditBar;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品和订单 筛选界面业务逻辑处理
 */
public class GoodAndOrderFilterDialogBussness {
	private Context _context;
	private RelativeLayout dlg_filter_all_rlyt;
	private BackResultLister backResultLister;// 点击完成按钮返回回调
	private AllVendersResult.AllvendersInfo venderInfo;// 供应商
	/**
	 * Holds a brand in the vender type: venderName carries the brand name and venderId the brand
	 * id, both filled in by the finish handler.
	 */
	private AllVendersResult.AllvendersInfo brandInfo;// 品牌
	/**
	 * Set by filterBussness and by the category picker, nulled by clear, and passed unchanged to
	 * backResultLister on finish.
	 */
	private CategoryValue chooseCat;// 选择的分类bean值
	/**
	 * type picks goods (1) or orders (2); showVender and ordertype decide which rows are shown.
	 */
	private DialogParam _dlgparam;
	/**
	 * Owner dialog; it supplies the order result listener and is dismissed at the end of the
	 * finish handler.
	 */
	private GoodAndOrderFilterDialog dialog;
	/* 筛选布局 */
	private LinearLayout lyt_menu;

	/**
	 * Block of order-only inputs; it is made visible only in the order setup.
	 */
	private LinearLayout lyt_ev;

	/**
	 * Only layout references and parameters are stored here; listeners are attached later in
	 * filterBussness. venderInfo and brandInfo start as the screen's current choice, so a label
	 * left unchanged keeps its id on finish.
	 */
	public GoodAndOrderFilterDialogBussness(GoodAndOrderFilterDialog dialog,
			Context _context, RelativeLayout dlg_filter_all_rlyt,
			BackResultLister backResultLister, DialogParam _dlgparam,
			AllVendersResult.AllvendersInfo venderInfo,
			AllVendersResult.AllvendersInfo brandInfo) {
		this._context = _context;
		this.dlg_filter_all_rlyt = dlg_filter_all_rlyt;
		this.backResultLister = backResultLister;
		this._dlgparam = _dlgparam;
		this.dialog = dialog;
		this.venderInfo = venderInfo;
		this.brandInfo = brandInfo;
		/* 筛选布局 */
		lyt_menu = (LinearLayout) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_lyt_menu);

		lyt_ev = (LinearLayout) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_lyt_ev);
	}

	/**
	 * 筛选业务逻辑处理
	 */
	public void filterBussness(HashMap<String, Object> _map,
			List<AllvendersInfo> vender, List<BrandInfo> brand,
			CategoryValue chooseCat) {
		// Stored before dispatch so the finish handler sees the starting category even if the
		// category picker is never opened.
		this.chooseCat = chooseCat;
		switch (_dlgparam.type) {
		case 1:// 商品
			doFilterGoodsBussness(_map, vender, brand, chooseCat);
			break;
		case 2:// 订单
			doFilterOrderBussness(_map);
			break;
		// Any other type wires no listener, so the finish and clear views do nothing.
		default:
			break;
		}
	}

	/**
	 * 商品筛选
	 * 
	 * @param _map
	 */
	private void doFilterGoodsBussness(HashMap<String, Object> _map,
			List<AllvendersInfo> vender, List<BrandInfo> brand,
			CategoryValue chooseCat) {
		// 关闭
		TextView header_txt_finish = (TextView) dlg_filter_all_rlyt
				.findViewById(R.id.header_txt_finish);
		// The goods setup passes the vender and brand lists so finish can map the chosen names to
		// ids.
		setOnFinishListener(header_txt_finish, vender, brand);
		// 清空
		Button btn_clear = (Button) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_btn_clear);
		setOnClearListener(btn_clear);
		// 菜单筛选
		lyt_menu.setVisibility(View.VISIBLE);
		// 订单筛选
		lyt_ev.setVisibility(View.GONE);
		// 筛选页面赋值
		setGoodFilterViews(_map, vender, brand, chooseCat);
	}

	/**
	 * 为商品控件赋值
	 */
	private void setGoodFilterViews(HashMap<String, Object> _map,
			List<AllvendersInfo> vender, List<BrandInfo> brand,
			CategoryValue chooseCat) {
		// The three rows are fixed by id and reused; here gb5_0, gb5_1 and gb5_2 stand for vender,
		// brand and category.
		GeneralButton dlg_filter_gb5_0 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_0);
		setReqVendersListener(dlg_filter_gb5_0, vender);// 供应商
		GeneralButton dlg_filter_gb5_1 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_1);
		setReqBrandsListener(dlg_filter_gb5_1, brand);// 品牌
		GeneralButton dlg_filter_gb5_2 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_2);
		setReqCategary(dlg_filter_gb5_2);// 分类

		// 天际线部分菜单
		ImageView img_skyline_between_date_state = (ImageView) dlg_filter_all_rlyt
				.findViewById(R.id.skyline_up_date);
		ImageView img_skyline_up_date = (ImageView) dlg_filter_all_rlyt
				.findViewById(R.id.skyline_between_date_state);
		ImageView img_skyline_under_state = (ImageView) dlg_filter_all_rlyt
				.findViewById(R.id.skyline_under_state);

		dlg_filter_gb5_0.setVisibility(View.VISIBLE);
		/* 文本赋值 */
		dlg_filter_gb5_0.getTxt_left().setText("供应商");
		dlg_filter_gb5_1.getTxt_left().setText("品牌");
		dlg_filter_gb5_2.getTxt_left().setText("分类");

		dlg_filter_gb5_0.setTxt_leftColor(-10921639);
		dlg_filter_gb5_0.setTxt_leftSzie(17);
		dlg_filter_gb5_0.setTxt_rightColor(-10921639);
		dlg_filter_gb5_0.setTxt_rightSzie(17);
		dlg_filter_gb5_0.settxt_rightLenth(0, 0, 0, 0);
		dlg_filter_gb5_0.settxt_leftLenth();
		// When showVender is false, the vender row is removed together with the divider image
		// looked up by skyline_up_date.
		if (_dlgparam.showVender == false) {
			dlg_filter_gb5_0.setVisibility(View.GONE);
			img_skyline_between_date_state.setVisibility(View.GONE);
		}

		dlg_filter_gb5_1.setTxt_leftColor(-10921639);
		dlg_filter_gb5_1.setTxt_leftSzie(17);
		dlg_filter_gb5_1.setTxt_rightColor(-10921639);
		dlg_filter_gb5_1.setTxt_rightSzie(17);
		dlg_filter_gb5_1.settxt_rightLenth(0, 0, 0, 0);
		dlg_filter_gb5_1.settxt_leftLenth();

		dlg_filter_gb5_2.setTxt_leftColor(-10921639);
		dlg_filter_gb5_2.setTxt_leftSzie(17);
		dlg_filter_gb5_2.setTxt_rightColor(-10921639);
		dlg_filter_gb5_2.setTxt_rightSzie(17);
		dlg_filter_gb5_2.settxt_rightLenth(0, 0, 0, 0);
		dlg_filter_gb5_2.settxt_leftLenth();

		/* 设置背景色及高度 */
		dlg_filter_gb5_0.setGeneralButtonBgNull();
		dlg_filter_gb5_0.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_0.setBackgroundColor(Color.WHITE);
		dlg_filter_gb5_1.setGeneralButtonBgNull();
		dlg_filter_gb5_1.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_1.setBackgroundColor(Color.WHITE);
		dlg_filter_gb5_2.setGeneralButtonBgNull();
		dlg_filter_gb5_2.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_2.setBackgroundColor(Color.WHITE);

		img_skyline_between_date_state.setVisibility(View.VISIBLE);
		img_skyline_under_state.setVisibility(View.VISIBLE);
		img_skyline_up_date.setVisibility(View.VISIBLE);

		// A null or empty map leaves the labels as the layout set them. Otherwise all three keys
		// must be present with non-null values, because toString is called on each value before
		// the length check. A blank value leaves its label untouched.
		if (_map == null || _map.size() <= 0) {
			return;
		} else {
			if (_map.get("venderName").toString().trim().length() > 0) {
				dlg_filter_gb5_0.txt_right.setText(_map.get("venderName")
						.toString().trim());
			}
			if (_map.get("brandName").toString().trim().length() > 0) {
				dlg_filter_gb5_1.txt_right.setText(_map.get("brandName")
						.toString().trim());
			}
			if (_map.get("cateName").toString().trim() != null
					&& _map.get("cateName").toString().trim().length() > 0) {
				dlg_filter_gb5_2.txt_right.setText(_map.get("cateName")
						.toString().trim());
			}
		}
	}

	/**
	 * 供应商商品点击事件
	 */
	private void setReqVendersListener(
			final GeneralButton dlg_filter_gb5_0,
			final List<AllVendersResult.AllvendersInfo> venders) {
		// The list is captured by the listener, so venders appended by reqVenders on the first tap
		// are reused on later taps.
		dlg_filter_gb5_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing 1 selects the form that also lists cooperating venders under their own
				// header.
				reqVenders(venders, dlg_filter_gb5_0, 1);
			}
		});
	}

	/**
	 * 品牌点击事件
	 */
	private void setReqBrandsListener(final GeneralButton dlg_filter_gb5_1,
			final List<LoadBrandResult.BrandInfo> brands) {
		// The brand list is captured the same way, so brands loaded by reqBrands on the first tap
		// are reused afterwards.
		dlg_filter_gb5_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reqBrands(brands, dlg_filter_gb5_1);
			}
		});
	}

	/**
	 * 分类
	 */
	private void setReqCategary(final GeneralButton dlg_filter_gb5_2) {
		dlg_filter_gb5_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToCategory(dlg_filter_gb5_2);
			}
		});
	}

	/**
	 * 订单筛选
	 * 
	 * @param _map
	 */
	private void doFilterOrderBussness(HashMap<String, Object> _map) {
		// 关闭
		TextView header_txt_finish = (TextView) dlg_filter_all_rlyt
				.findViewById(R.id.header_txt_finish);
		// With null lists, any vender or brand name resolved on finish gets id -1.
		setOnFinishListener(header_txt_finish, null, null);
		// 清空
		Button btn_clear = (Button) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_btn_clear);
		setOnClearListener(btn_clear);
		// 筛选页面赋值
		setOrderFilterViews(_map);

	}

	/**
	 * 为订单控件赋值
	 */
	private void setOrderFilterViews(HashMap<String, Object> _map) {
		// 菜单筛选
		lyt_menu.setVisibility(View.VISIBLE);
		// 订单筛选
		lyt_ev.setVisibility(View.VISIBLE);

		// 天际线部分菜单
		ImageView img_skyline_between_date_state = (ImageView) dlg_filter_all_rlyt
				.findViewById(R.id.skyline_up_date);
		ImageView img_skyline_up_date = (ImageView) dlg_filter_all_rlyt
				.findViewById(R.id.skyline_between_date_state);
		ImageView img_skyline_under_state = (ImageView) dlg_filter_all_rlyt
				.findViewById(R.id.skyline_under_state);

		img_skyline_between_date_state.setVisibility(View.VISIBLE);
		img_skyline_up_date.setVisibility(View.VISIBLE);

		GeneralButton dlg_filter_gb5_0 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_0);
		// Each listener setter looks its row up again by id; the locals here are only used for
		// styling and for restoring values.
		setOnChooseDate();// 时间
		GeneralButton dlg_filter_gb5_1 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_1);
		setOnChooseOrderState();// 订单状态
		GeneralButton dlg_filter_gb5_2 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_2);
		// ordertype 2 drops the pay-state row and its divider, and ordertype 1 shows them; any
		// other value keeps the layout's visibility.
		if (_dlgparam.ordertype == 2) {
			dlg_filter_gb5_2.setVisibility(View.GONE);
			img_skyline_under_state.setVisibility(View.GONE);
		} else if (_dlgparam.ordertype == 1) {
			dlg_filter_gb5_2.setVisibility(View.VISIBLE);
			img_skyline_under_state.setVisibility(View.VISIBLE);
		}
		// The listener is attached even when the row is hidden.
		setOnChoosePayState();// 支付状态
		// 商品名称,单号
		TextEditBar goodName = (TextEditBar) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_te_0);
		goodName.setBgNull(true);
		TextEditBar orderId = (TextEditBar) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_te_1);
		orderId.setBgNull(true);
		goodName.showDeviderLines(false);
		goodName.setValueTextSzie(17);
		goodName.setTitleTextSzie(17);
		// CodeUtil.dip2px turns 43 dp into pixels for the current screen density.
		goodName.setHeight(CodeUtil.dip2px(_context, 43));
		orderId.showDeviderLines(false);
		orderId.showDeviderLines(false);
		orderId.setValueTextSzie(17);
		orderId.setTitleTextSzie(17);
		orderId.setHeight(CodeUtil.dip2px(_context, 43));
		dlg_filter_gb5_0.setVisibility(View.VISIBLE);
		/* 文本赋值 */
		dlg_filter_gb5_0.getTxt_left().setText("日期");
		dlg_filter_gb5_1.getTxt_left().setText("订单状态");
		dlg_filter_gb5_2.getTxt_left().setText("支付状态");

		dlg_filter_gb5_0.setTxt_leftColor(-10921639);
		dlg_filter_gb5_0.setTxt_leftSzie(17);
		dlg_filter_gb5_0.setTxt_rightColor(-10921639);
		dlg_filter_gb5_0.setTxt_rightSzie(17);

		dlg_filter_gb5_1.setTxt_leftColor(-10921639);
		dlg_filter_gb5_1.setTxt_leftSzie(17);
		dlg_filter_gb5_1.setTxt_rightColor(-10921639);
		dlg_filter_gb5_1.setTxt_rightSzie(17);

		dlg_filter_gb5_2.setTxt_leftColor(-10921639);
		dlg_filter_gb5_2.setTxt_leftSzie(17);
		dlg_filter_gb5_2.setTxt_rightColor(-10921639);
		dlg_filter_gb5_2.setTxt_rightSzie(17);

		/* 设置背景色及高度 */
		dlg_filter_gb5_0.setGeneralButtonBgNull();
		dlg_filter_gb5_0.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_0.setBackgroundColor(Color.WHITE);
		dlg_filter_gb5_1.setGeneralButtonBgNull();
		dlg_filter_gb5_1.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_1.setBackgroundColor(Color.WHITE);
		dlg_filter_gb5_2.setGeneralButtonBgNull();
		dlg_filter_gb5_2.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_2.setBackgroundColor(Color.WHITE);

		// Restoring needs the keys goodsname, orderno, date and state, plus payState when
		// ordertype is 1. Each value must be non-null, because toString is called on it directly.
		if (_map == null || _map.size() <= 0) {
			return;
		} else {
			goodName.setValue(_map.get("goodsname").toString());
			orderId.setValue(_map.get("orderno").toString());
			dlg_filter_gb5_0.txt_right.setText(_map.get("date").toString());
			dlg_filter_gb5_1.txt_right.setText(_map.get("state").toString());
			if (_dlgparam.ordertype == 1) {
				dlg_filter_gb5_2.txt_right.setText(_map.get("payState")
						.toString());
			}
		}
	}

	/**
	 * 完成并关闭页面
	 * 
	 * @param header_txt_finish
	 */
	private void setOnFinishListener(TextView header_txt_finish,
			final List<AllvendersInfo> vender, final List<BrandInfo> brand) {
		header_txt_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GeneralButton dlg_filter_gb5_0 = (GeneralButton) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_gb5_0);
				GeneralButton dlg_filter_gb5_1 = (GeneralButton) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_gb5_1);
				GeneralButton dlg_filter_gb5_2 = (GeneralButton) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_gb5_2);

				// 商品名称,单号
				TextEditBar goodName = (TextEditBar) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_te_0);
				TextEditBar orderId = (TextEditBar) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_te_1);
				/* 判断订单号的合法性 */
				if (_dlgparam.type == 2) {
					String orderno = orderId.getTextValue();
					if (orderno.length() > 0 && !StringUtil.isInteger(orderno)) {

						ToastShow.showToast(_context, "订单单号必须为数字！",
								1000);
						return;

					}
				}

				/* 筛选回调方法 */
				if (backResultLister != null) {
					AllVendersResult.AllvendersInfo info2 = new AllVendersResult.AllvendersInfo();
					final TextView tv0 = dlg_filter_gb5_0.getTxt_right();
					final TextView tv1 = dlg_filter_gb5_1.getTxt_right();
					final TextView tv2 = dlg_filter_gb5_2.getTxt_right();
					// With no prior vender, one is built from the label. Names are matched
					// ignoring case, and the loop does not stop at the first hit, so the last
					// matching entry's id wins. With a null or empty list the id is -1, and with
					// no match the id is not set here.
					if (venderInfo == null) {
						venderInfo = new AllVendersResult.AllvendersInfo();
						if (tv0 != null) {
							// 已选供应商
							venderInfo.venderName = tv0.getText().toString();
							if (vender != null && vender.size() > 0) {
								List<AllvendersInfo> vv = vender;
								for (int i = 0; i < vv.size(); i++) {
									if (vv.get(i).venderName
											.equalsIgnoreCase(venderInfo.venderName)) {
										venderInfo.venderId = vv.get(i).venderId;
									}
								}
							} else {
								venderInfo.venderId = -1;
							}
						}
					} else {

						// A prior vender is re-resolved only when the label text differs from its
						// name. Example: prior name "A" with id 5 and label "a" compare equal
						// ignoring case, so id 5 is kept.
						if (tv0 != null
								&& !venderInfo.venderName
										.equalsIgnoreCase(tv0.getText()
												.toString())) {

							venderInfo.venderName = tv0.getText().toString();
							if (vender != null && vender.size() > 0) {
								List<AllvendersInfo> vv = vender;
								for (int i = 0; i < vv.size(); i++) {
									if (vv.get(i).venderName
											.equalsIgnoreCase(venderInfo.venderName)) {
										venderInfo.venderId = vv.get(i).venderId;
									}
								}
							} else {

								venderInfo.venderId = -1;
							}
						}
					}
					// Brands are matched against brandName and the id is stored in venderId.
					// Example: after clear nulls brandInfo, the label reads 全部; once the brand
					// list is loaded it holds a 全部 entry with id -1, so the result is name 全部 with
					// id -1.
					if (brandInfo == null) {
						brandInfo = new AllVendersResult.AllvendersInfo();
						if (tv1 != null) {
							// 已选品牌
							brandInfo.venderName = tv1.getText().toString();

							if (brand != null && brand.size() > 0) {
								List<BrandInfo> bb = brand;
								for (int i = 0; i < bb.size(); i++) {
									if (bb.get(i).brandName
											.equalsIgnoreCase(brandInfo.venderName)) {

										brandInfo.venderId = brand.get(i).brandId;

										System.out
												.println(brandInfo.venderId
														+ "--brandInfo.venderId");

									}
								}
							} else {
								brandInfo.venderId = -1;
							}
						}
					} else {

						// Same rule as for venders: a label whose text matches the earlier name
						// ignoring case keeps the earlier brand id.
						if (tv1 != null
								&& !brandInfo.venderName.equalsIgnoreCase(tv1
										.getText().toString())) {

							brandInfo.venderName = tv1.getText().toString();

							System.out
									.println(tv1.getText().toString()
											+ "--tv1===no null");
							// 已选品牌
							if (brand != null && brand.size() > 0) {
								List<BrandInfo> bb = brand;
								for (int i = 0; i < bb.size(); i++) {
									if (bb.get(i).brandName
											.equalsIgnoreCase(brandInfo.venderName)) {

										brandInfo.venderId = brand.get(i).brandId;

										System.out
												.println(brandInfo.venderId
														+ "--brandInfo.venderId");

									}
								}
							} else {
								brandInfo.venderId = -1;
							}
						}
					}
					if (chooseCat != null) {
						// 已选分类
						info2.venderId = chooseCat.getCatId();
						info2.venderName = chooseCat.getCatName();
					}
					// chooseCat is passed as it stands; it is null after clear or when no category
					// was picked.
					backResultLister.backResult(venderInfo, brandInfo,
							chooseCat);
				}
				/* 订单筛选回调方法 */
				if (dialog.getOrderResultLister() != null) {
					dialog.getOrderResultLister().backResult(
							goodName.getTextValue().trim(),
							orderId.getTextValue().trim(),
							dlg_filter_gb5_0.txt_right.getText().toString()
									.trim(),
							dlg_filter_gb5_1.txt_right.getText().toString()
									.trim(),
							dlg_filter_gb5_2.txt_right.getText().toString()
									.trim());
				}

				// Dismissal comes after both callbacks, so the listeners run while the views still
				// hold the chosen values.
				dialog.dismiss();
			}
		});
	}

	/**
	 * 清空重置
	 * 
	 * @param btn_clear
	 */
	private void setOnClearListener(Button btn_clear) {
		btn_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GeneralButton dlg_filter_gb5_0 = (GeneralButton) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_gb5_0);
				GeneralButton dlg_filter_gb5_1 = (GeneralButton) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_gb5_1);
				GeneralButton dlg_filter_gb5_2 = (GeneralButton) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_gb5_2);
				// 商品名称,单号
				TextEditBar goodName = (TextEditBar) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_te_0);
				TextEditBar orderId = (TextEditBar) dlg_filter_all_rlyt
						.findViewById(R.id.dlg_filter_te_1);

				final TextView tv0 = dlg_filter_gb5_0.getTxt_right();
				final TextView tv1 = dlg_filter_gb5_1.getTxt_right();
				final TextView tv2 = dlg_filter_gb5_2.getTxt_right();
				// Every row label resets to 全部, the same text the brand list uses for its -1
				// entry.
				if (tv0 != null) {
					tv0.setText("全部");
				}
				if (tv1 != null) {
					tv1.setText("全部");
				}
				if (tv2 != null) {
					tv2.setText("全部");
				}
				// Nulling the selections makes the next finish rebuild vender and brand from the
				// reset labels instead of keeping earlier ids.
				if (chooseCat != null) {
					chooseCat = null;
				}
				if (venderInfo != null) {
					venderInfo = null;
				}
				if (brandInfo != null) {
					brandInfo = null;
				}

				// The text fields are emptied only in the order setup.
				if (_dlgparam.type == 2) {
					goodName.setValue("");
					orderId.setValue("");
				}
			}
		});
	}

	/**
	 * 选择时间控件点击事件
	 */
	private void setOnChooseDate() {
		final GeneralButton dlg_filter_gb5_0 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_0);
		dlg_filter_gb5_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each picker is built with the row's current trimmed text. Its callback writes
				// the chosen text back into that same label, which the finish handler reads later.
				ChooseDateDialog cdialog = new ChooseDateDialog(_context,
						R.style.DialogFilter, dlg_filter_gb5_0.txt_right
								.getText().toString().trim());
				cdialog.setOnItemChooseDateLister(new OnItemChooseDate() {
					@Override
					public void onItemChooseDate(String text) {
						// 设置文本
						dlg_filter_gb5_0.txt_right.setText(text);
					}

				});
				cdialog.show();
			}
		});
	}

	/**
	 * 选择订单状态控件点击事件
	 */
	private void setOnChooseOrderState() {
		final GeneralButton dlg_filter_gb5_1 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_1);
		dlg_filter_gb5_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state picker also receives ordertype along with the current label text.
				ChooseStateDialog cstatedialog = new ChooseStateDialog(
						_context, R.style.DialogFilter, dlg_filter_gb5_1.txt_right
								.getText().toString().trim(), _dlgparam.ordertype);
				cstatedialog.setOnItemChooseStateLister(new OnItemChooseState() {
					@Override
					public void onItemChooseState(String text) {
						// 设置文本
						dlg_filter_gb5_1.txt_right.setText(text);
					}
				});
				cstatedialog.show();
			}
		});
	}

	/**
	 * 选择支付状态控件点击事件
	 */
	private void setOnChoosePayState() {
		final GeneralButton dlg_filter_gb5_2 = (GeneralButton) dlg_filter_all_rlyt
				.findViewById(R.id.dlg_filter_gb5_2);
		dlg_filter_gb5_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pay-state picker works like the date picker: it starts from the current
				// label and writes the choice back into it.
				ChoosePayStateDialog cps = new ChoosePayStateDialog(_context,
						R.style.DialogFilter, dlg_filter_gb5_2.txt_right
								.getText().toString().trim());
				cps.setOnItemChoosePayStateLister(new OnItemChoosePayState() {
					@Override
					public void onItemChoosePayState(String text) {
						// 设置文本
						dlg_filter_gb5_2.txt_right.setText(text);
					}

				});
				cps.show();
			}
		});
	}

	/**
	 * 供应商请求
	 */
	private void reqVenders(final List<AllvendersInfo> venders,
			final GeneralButton dlg_filter_gb5_0, final int login) {

		// The progress dialog is shown only while a request is in flight; the cached path never
		// shows it.
		final TempletProgressDialog _progressDialog = new TempletProgressDialog(
				_context, R.layout.dlg_mangocity_loading2,
				R.style.FullHeightDialog);
		// A null or empty list triggers a loadvenders request for the session user's eid. The
		// response appends to the captured list, so later taps take the else branch.
		if (venders == null || venders.size() == 0) {
			_progressDialog.show();
			QuickOrderStoreGoodsBean request = new QuickOrderStoreGoodsBean();
			request.eid = Session.getInstance().getUser().getEid();
			String requestparam = Constant.createRequestParam(
					"cmd=loadvenders&param=", request);
			StringRequest sr = Base.getInstance().getStringPostRequest(
					ShopRemoteService.instance().getSiteServiceUrl(),
					requestparam, new Response.Listener() {
						@Override
						public void onResponse(Object response) {
							// Cancelled before parsing, so the spinner closes whether the result
							// reports success or failure.
							_progressDialog.cancel();
							String json = (String) response;

							Gson gson = new Gson();
							AllVendersResult result = gson.fromJson(json,
									new TypeToken<AllVendersResult>() {
									}.getType());
							if (result.isSuccess()) {
								// This is a local, not the venderInfo field; the first entry added
								// is the all-venders choice carrying Constant.ALL_VENDER_ID.
								AllvendersInfo venderInfo = new AllvendersInfo();
								venderInfo.venderId = Constant.ALL_VENDER_ID;
								venderInfo.venderName = _context.getResources()
										.getString(R.string.s_vender);
								venders.add(venderInfo);
								// Entries are appended in a fixed order: the all entry, then with
								// login 1 a 已合作 header (id -1) and the rows whose isco is true,
								// then a 未合作 header (id -1) and the rows whose isco is false.
								// Example with login 1 and rows A (isco true) and B (false): [all,
								// 已合作, A, 未合作, B].
								if (login == 1) {
									AllvendersInfo brandInfo = new AllvendersInfo();
									brandInfo.venderId = -1;
									brandInfo.venderName = "已合作";
									venders.add(brandInfo);
									for (int i = 0; i < result.rows.size(); i++) {
										if (result.rows.get(i).isco == true) {
											venders.add(result.rows.get(i));
										}
									}
								}
								AllvendersInfo info2 = new AllvendersInfo();
								info2.venderId = -1;
								info2.venderName = "未合作";
								venders.add(info2);
								for (int i = 0; i < result.rows.size(); i++) {
									if (result.rows.get(i).isco == false) {
										venders.add(result.rows.get(i));
									}
								}
								// The picker gets names only, in list order. The chosen name goes
								// into the row label and is mapped back to an id on finish.
								ArrayList<String> data = new ArrayList<String>();
								for (int i = 0; i < venders.size(); i++) {
									data.add(venders.get(i).venderName);
								}

								LetterSortDialog sortDialog = new LetterSortDialog(
										_context, R.style.DialogFilter, data,
										"供应商", 1);
								sortDialog
										.setOnItemSelLister(new OnItemSelectenerLister() {
											@Override
											public void OnItemClick(String sel) {
												dlg_filter_gb5_0.getTxt_right()
														.setText(sel);
											}
										});
								sortDialog.show();
							} else {
								Toast toast = Toast.makeText(_context,
										"请求供应商失败!", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							_progressDialog.cancel();
							Base.getInstance().onErrorResponse("login", error);
						}
					});
			Base.getInstance().getRequestQueue().add(sr);

		} else {
			// Cached path: the stored names are shown directly, with no request.
			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < venders.size(); i++) {
				data.add(venders.get(i).venderName);
			}

			LetterSortDialog sortDialog = new LetterSortDialog(_context,
					R.style.DialogFilter, data, "供应商", 1);
			sortDialog.setOnItemSelLister(new OnItemSelectenerLister() {
				@Override
				public void OnItemClick(String sel) {

					dlg_filter_gb5_0.getTxt_right().setText(sel);
				}
			});

			sortDialog.show();

		}
	}

	/**
	 * 品牌请求
	 */
	private void reqBrands(final List<BrandInfo> brands,
			final GeneralButton dlg_filter_gb5_1) {
		// The row is disabled to block repeat taps while loading or while the picker is open. It
		// is enabled again when the picker is dismissed or when the result reports failure.
		dlg_filter_gb5_1.setClickable(false);
		final TempletProgressDialog _progressDialog = new TempletProgressDialog(
				_context, R.layout.dlg_mangocity_loading2,
				R.style.FullHeightDialog);
		// Same caching as for venders: a loadbrands request with an empty brandName runs only when
		// the list is null or empty, and its rows are appended to the captured list.
		if (brands == null || brands.size() <= 0) {
			_progressDialog.show();
			final LoadBrandBean request = new LoadBrandBean();
			request.brandName = "";
			String requestparam = Constant.createRequestParam(
					"cmd=loadbrands&param=", request);
			StringRequest sr = Base.getInstance().getStringPostRequest(
					ShopRemoteService.instance().getSiteServiceUrl(),
					requestparam, new Response.Listener() {
						@Override
						public void onResponse(Object response) {

							String json = (String) response;

							Gson gson = new Gson();
							LoadBrandResult result = gson.fromJson(json,
									new TypeToken<LoadBrandResult>() {
									}.getType());
							if (result.isSuccess()) {
								ArrayList<String> data = new ArrayList<String>();
								// A 全部 entry with id -1 goes first, so the picker's first name
								// matches the label that clear sets, and the finish handler maps
								// it to -1.
								BrandInfo brandInfo = new BrandInfo();
								brandInfo.brandId = -1;
								brandInfo.brandName = "全部";
								brands.add(brandInfo);
								data.add(brandInfo.brandName);
								for (int i = 0; i < result.rows.size(); i++) {

									BrandInfo info = result.rows.get(i);
									brands.add(info);
									data.add(info.brandName);
								}
								LetterSortDialog sortDialog = new LetterSortDialog(
										_context, R.style.DialogFilter, data,
										"品牌", 2);
								sortDialog
										.setOnItemSelLister(new OnItemSelectenerLister() {
											@Override
											public void OnItemClick(String sel) {
												dlg_filter_gb5_1.getTxt_right()
														.setText(sel);
											}
										});
								sortDialog
										.setOnDismissListener(new DialogInterface.OnDismissListener() {
											@Override
											public void onDismiss(
													DialogInterface dialog) {

												dlg_filter_gb5_1
														.setClickable(true);
											}
										});
								sortDialog.show();
								// On success, the progress dialog closes only after the picker has
								// been shown.
								_progressDialog.cancel();
							} else {
								_progressDialog.cancel();
								dlg_filter_gb5_1.setClickable(true);
								Toast toast = Toast.makeText(_context,
										"请求品牌失败!!!", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Base.getInstance().onErrorResponse("login", error);
							_progressDialog.cancel();
						}
					});
			Base.getInstance().getRequestQueue().add(sr);

		} else {
			// Cached path: the stored names are shown again, and the progress dialog is shown and
			// cancelled within the same call.
			if (brands != null && brands.size() > 0) {
				_progressDialog.show();
				ArrayList<String> data = new ArrayList<String>();
				for (int i = 0; i < brands.size(); i++) {
					data.add(brands.get(i).brandName);
				}

				LetterSortDialog sortDialog = new LetterSortDialog(_context,
						R.style.DialogFilter, data, "品牌", 2);
				sortDialog.setOnItemSelLister(new OnItemSelectenerLister() {
					@Override
					public void OnItemClick(String sel) {

						dlg_filter_gb5_1.getTxt_right().setText(sel);
					}
				});
				sortDialog
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {

								dlg_filter_gb5_1.setClickable(true);
							}
						});
				sortDialog.show();

				_progressDialog.cancel();
			}
		}

	}

	/**
	 * 分类跳转
	 */
	private void goToCategory(final GeneralButton dlg_filter_gb5_2) {

		// An anonymous subclass receives the third-level category. It becomes chooseCat for the
		// finish handler and fills the row label; the dismiss call closes the category dialog
		// itself.
		CategoryDialog catDialog = new CategoryDialog(_context,
				R.style.DialogFilter) {
			@Override
			public void onChooseCat3(CategoryValue catLV3) {
				chooseCat = catLV3;
				dlg_filter_gb5_2.getTxt_right().setText(catLV3.getCatName());
				dismiss();
			}
		};
		catDialog.show();

	}

}
