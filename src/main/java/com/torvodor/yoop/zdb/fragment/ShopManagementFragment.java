/*
 * Fills the micro-shop dashboard from a loadshopmanager call each time the page resumes, and
 * routes taps on the menu grid and on the dashboard panels to other screens. onCreateView injects
 * the views and sets up the grid. onResume registers this page with HomeActivity and reloads the
 * figures. Some targets are started directly, some go through a MenuGridviewAdapter used only for
 * its launch methods, and the pending-order panel and the fourth menu cell share toWechatOrder.
 */
package com.torvodor.yoop.zdb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.report.request.LoadShopManagerRequest;
import com.torvodor.micromall.proto.wsc.report.response.LoadShopManagerResponse;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.HomeOrderActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.adapter.MenuGridviewAdapter;
import com.torvodor.yoop.zdb.adapter.ShopManagerMenuAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.wsc.ShopPromActivity;
import com.torvodor.yoop.zdb.wsc.StatisticsActivity;
import com.torvodor.yoop.zdb.wsc.WscMenberActivity;
import com.torvodor.yoop.zdb.wsc.setting.WscSettingActivity;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

/**
 * 微商城我的商城页面：本月提货、访客、厂家返利、待处理订单（loadshopmanager）与菜单
 */
public class ShopManagementFragment extends BaseFragment {

	/** 商家类型 1 代理经销商 2 VIP经销商 3 经销商 */
	private static final String[] SHOP_TYPES = { "", "代理经销商", "VIP经销商", "经销商" };

	@ViewInject(R.id.wsc_shop_manage_img)
	private CustomView wsc_shop_manage_img;
	@ViewInject(R.id.wsc_shopname)
	private TextView wsc_shopname;
	@ViewInject(R.id.wsc_shoptype)
	private TextView wsc_shoptype;
	@ViewInject(R.id.wsc_take_value)
	private TextView wsc_take_value;
	@ViewInject(R.id.wsc_take_number)
	private TextView wsc_take_number;
	@ViewInject(R.id.wsc_today_visitor_value)
	private TextView wsc_today_visitor_value;
	@ViewInject(R.id.wsc_week_take_number)
	private TextView wsc_week_take_number;
	@ViewInject(R.id.wsc_factory_ret_value)
	private TextView wsc_factory_ret_value;
	@ViewInject(R.id.wsc_factory_ret_month)
	private TextView wsc_factory_ret_month;
	@ViewInject(R.id.un_handle_order_num)
	private TextView un_handle_order_num;
	@ViewInject(R.id.wsc_manager_menu)
	private GridView wsc_manager_menu;

	/** 微众各页面的跳转 */
	private MenuGridviewAdapter launcher;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frm_shop_management, container, false);
		ViewUtils.inject(this, view);
		// This adapter is not attached to any view here; it is built with a null list only to
		// reach its onWechatPackGoods, onWechatCheckBills and toStaistics launchers.
		launcher = new MenuGridviewAdapter(getActivity(), null);
		// The grid's cells come from ShopManagerMenuAdapter, and their positions must match the
		// cases in onMenu.
		wsc_manager_menu.setAdapter(new ShopManagerMenuAdapter(getActivity()));
		wsc_manager_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onMenu(position);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		// The host must be a HomeActivity, because the next line casts to it to register this page
		// as the current one.
		super.onResume();
		((HomeActivity) getActivity()).setCurrentFragment(this);
		// The figures reload on every resume, not just once, so they are current again after
		// returning from settings or order screens.
		loadShopManager();
	}

	/** 商品管理、微信提货、提货核算、微信订单、微信会员；最后一格空白 */
	private void onMenu(int position) {
		// Positions 0 to 4 follow the grid order; the blank last cell and any other position fall
		// to default and do nothing.
		switch (position) {
		case 0:
			startActivity(new Intent(getActivity(), ShopPromActivity.class));
			break;
		case 1:
			launcher.onWechatPackGoods();
			break;
		case 2:
			launcher.onWechatCheckBills();
			break;
		case 3:
			toWechatOrder();
			break;
		case 4:
			startActivity(new Intent(getActivity(), WscMenberActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Bound to four views; the pending-order panel has no case of its own and reaches
	 * toWechatOrder through default.
	 */
	@OnClick({ R.id.wsc_shop_setting_img, R.id.wsc_take_rl, R.id.wsc_visitor_rl, R.id.un_handle_order_rl })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.wsc_shop_setting_img:
			startActivityForResult(new Intent(getActivity(), WscSettingActivity.class),
					Constant.ACTIVITY_REQUESTCODE.WSC_GO_SETTING);
			break;
		case R.id.wsc_take_rl:// 微信提货统计
			launcher.toStaistics();
			break;
		case R.id.wsc_visitor_rl:// 访问量统计
			startActivity(new Intent(getActivity(), StatisticsActivity.class).putExtra("type", 2));
			break;
		default:
			toWechatOrder();
			break;
		}
	}

	private void toWechatOrder() {
		Intent intent = new Intent(getActivity(), HomeOrderActivity.class);
		// orderType 1 is the only extra that HomeOrderActivity receives from here.
		intent.putExtra("orderType", 1);
		startActivity(intent);
	}

	/**
	 * Sends eid and userId from Session to the micro-shop service url, not the site url, and fills
	 * every dashboard view in the callback.
	 */
	private void loadShopManager() {
		LoadShopManagerRequest request = new LoadShopManagerRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		RPCEngine.getInstance().sendRPCRequest(getActivity(), request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				// On failure only a toast with the server message appears, and the views keep
				// their previous values.
				if (!response.isSuccess()) {
					ToastShow.showToast(getActivity(), response.getMessage(), 2000);
					return;
				}
				// A successful reply is cast to LoadShopManagerResponse, so the request type and
				// the response type must stay paired.
				LoadShopManagerResponse shop = (LoadShopManagerResponse) response;
				wsc_shopname.setText(shop.getMircoShopName());
				int type = shop.getMircoShopType();
				// Bounds check: type 2 gives SHOP_TYPES[2], while 0, a negative value, or 4 and
				// above give an empty label instead of an exception.
				wsc_shoptype.setText(type > 0 && type < SHOP_TYPES.length ? SHOP_TYPES[type] : "");
				// FileServiceUtil builds the logo url, and wsc_store_icon_bg is passed as the
				// default image.
				ImageHelperUtils.getImageLoaderView(wsc_shop_manage_img,
						FileServiceUtil.getImgUrl(shop.getMircoShopLogo(), null, 0), -1, -1, R.drawable.wsc_store_icon_bg);
				// Money amounts go through CodeUtil.formatNum; counts are shown as plain numbers.
				wsc_take_value.setText(CodeUtil.formatNum(shop.getMonthDeliAmount()));
				wsc_take_number.setText("本月订单 " + shop.getMonthOrdNumber() + " 笔");
				wsc_today_visitor_value.setText(String.valueOf(shop.getDayVisitNumber()));
				wsc_week_take_number.setText("本周访客 " + shop.getWeekVisitNumber());
				wsc_factory_ret_value.setText(CodeUtil.formatNum(shop.getRebateAmount()));
				wsc_factory_ret_month.setText("本月 " + CodeUtil.formatNum(shop.getMonthRebateAmount()));
				un_handle_order_num.setText(String.valueOf(shop.getUntreatedOrdNumber()));
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}
}
