/*
 * Builds the home tab of a shop app. It shows either a local three-image slideshow when there is
 * no network or a remote web page when there is one, plus a search bar, a fixed menu grid and
 * slots for advertised suppliers and promoted goods. After inflating and injecting views,
 * onCreateView picks one ad area and sets isNet once; the lifecycle hooks then drive the slideshow
 * only when isNet is false. init starts a request for up to four suppliers, and its callbacks then
 * start a request for up to three goods, so the two requests never run at the same time. Taps on
 * slots, section headers and the page's JavaScript bridge all open other activities by class name
 * through Command and Operation. A scan started here returns through this fragment's
 * onActivityResult to the static plugSearchBar.
 */
package com.torvodor.yoop.zdb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.client.android.CaptureActivity;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.adapter.MenuGridviewAdapter;
import com.torvodor.yoop.zdb.analysis.request.QueryAdvertListRequest;
import com.torvodor.yoop.zdb.analysis.result.QueryAdvertListBean;
import com.torvodor.yoop.zdb.analysis.result.QueryAdvertListResponse;
import com.torvodor.yoop.zdb.common.model.GeneralValue;
import com.torvodor.yoop.zdb.common.model.SupplierValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.PlugSearchBar;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.business.ImageDisplay;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Fragment
 */
public class HomeGeneralFragment extends BaseFragment implements View.OnTouchListener {
	/**
	 * Log tag used by the request callbacks and by the init failure message.
	 */
	private final String TAG = "HomeGeneralFragment";
	/**
	 * Request code sent with the scan intent; onActivityResult hands it unchanged to
	 * plugSearchBar.onAfterScan.
	 */
	public final static int REQUEST_CODE = 1000;
	/**
	 * Action of the scan intent; onScan also sets this app's package on it, so only an activity
	 * inside this app can answer it.
	 */
	public final static String SCAN_INTENT = "com.phonegap.plugins.barcodescanner.SCAN";
	@ViewInject(R.id.flyt_viewpager)
	FrameLayout flyt_viewpager;
	@ViewInject(R.id.frm_hg_flyt_ad_right)
	RelativeLayout ad_search;
	@ViewInject(R.id.frm_hg_menu_gridview)
	GridView frm_hg_menu_gridview;
	/**
	 * Menu labels; init copies them into the grid adapter in this order, so the order decides each
	 * label's grid position.
	 */
	public static String[] MENUS = { "供应商", "分类", "促销", "新品", "热销", "购物车", "采购订单",
			"退货单", "订货分析", "快速订货" };
	// 搜索栏
	@ViewInject(R.id.search_bar_img_icon)
	private ImageView search_bar_img_icon;
	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;

	@ViewInject(R.id.search_bar_mid_rlyt)
	RelativeLayout search_bar_mid_rlyt;
	@ViewInject(R.id.search_bar_left_lyt)
	LinearLayout search_left_lyt;
	@ViewInject(R.id.search_bar_right_img)
	ImageView search_bar_right_img;
	@ViewInject(R.id.search_bar_right_scan)
	TextView search_bar_right_scan;
	@ViewInject(R.id.frm_hg_flyt_webview_ad)
	WebView frm_hg_flyt_webview_ad;
	/**
	 * Static, so it is shared by every instance of this fragment and replaced whenever init
	 * reaches its construction; onActivityResult reads it.
	 */
	public static PlugSearchBar plugSearchBar;
	// 广告供应商区域
	@ViewInject(R.id.general_ad_venders)
	private LinearLayout general_ad_venders;
	@ViewInject(R.id.general_vender_rl)
	private RelativeLayout general_vender_rl;
	// 广告供应商分割线
	@ViewInject(R.id.vender_line)
	ImageView vender_line;
	// 广告供应商第一行
	@ViewInject(R.id.general_ad_venders_ll_one)
	LinearLayout general_ad_venders_ll_one;
	// 广告供应商第二行
	@ViewInject(R.id.general_ad_venders_ll_two)
	LinearLayout general_ad_venders_ll_two;
	// 广告商品区域
	@ViewInject(R.id.general_ad_goods_ll)
	private LinearLayout general_ad_goods_ll;
	@ViewInject(R.id.general_good_rl)
	private RelativeLayout general_good_rl;
	@ViewInject(R.id.general_ad_good_one_img)
	private CustomView general_ad_good_one_img;
	@ViewInject(R.id.general_ad_good_two_img)
	private CustomView general_ad_good_two_img;
	@ViewInject(R.id.general_ad_good_three_img)
	private CustomView general_ad_good_three_img;

	// 第一个促销商品
	@ViewInject(R.id.general_rellayout_one_img)
	private RelativeLayout general_rellayout_one_img;
	// 第二个促销商品
	@ViewInject(R.id.general_rellayout_two_img)
	private RelativeLayout general_rellayout_two_img;
	// 第三个促销商品
	@ViewInject(R.id.general_rellayout_three_img)
	private RelativeLayout general_rellayout_three_img;
	/**
	 * Drawables for the offline slideshow; filled only by initImageDisplay.
	 */
	private int[] imageResId;
	private List<ImageView> imageViews;
	/**
	 * Stays null unless the offline branch ran, which is why every lifecycle hook checks both
	 * isNet and null before using it.
	 */
	private ImageDisplay imgDisplay = null;
	/**
	 * Set once in onCreateView: true means the WebView path was taken and the slideshow does not
	 * exist.
	 */
	private boolean isNet = false;
	View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it to the container.
		view = inflater
				.inflate(R.layout.frm_homegeneral, container, false);
		// The root's onTouch returns true, so touches that reach the root itself are consumed
		// there instead of passing on.
		view.setOnTouchListener(this);
		// Must run before anything below, since initImageDisplay, webView and init all use the
		// @ViewInject fields that this call fills.
		ViewUtils.inject(this, view);
		// Exactly one ad area survives: offline builds the slideshow and hides the WebView, online
		// loads the page and hides the slideshow frame.
		if (CodeUtil.noNetworking(getActivity())) {

			initImageDisplay(view);
			isNet = false;
			hideWebView();

		} else {
			webView();
			isNet = true;
			hideViewPage();
		}
		// A failure in init is only logged, and the view is still returned, so the screen shows
		// whatever was set up before the exception.
		try {
			init();
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + "初始化异常");
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart and onResume both start the slideshow, so a normal start calls
		// imgDisplay.onStart twice.
		if (!isNet && imgDisplay != null)
			imgDisplay.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isNet && imgDisplay != null)
			imgDisplay.onStart();

		// 在HomeActivity中登记当前Fragment
		((HomeActivity) getActivity()).setCurrentFragment(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the start calls above, so the slideshow is stopped while the fragment is not
		// visible.
		if (!isNet && imgDisplay != null)
			imgDisplay.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the slideshow once, when the fragment is destroyed.
		if (!isNet && imgDisplay != null)
			imgDisplay.clear();
	}

	// webView开始
	public void SetWebViewSetting(WebView webView) {
		// JavaScript must be on because the page calls back into the app through the object
		// registered below.
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true); // js交互
		mWebSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
		mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		// Page scripts reach runByJs under the global name android, as
		// window.android.runByJs(...).
		webView.addJavascriptInterface(new JsInterfaceImpl(getActivity()),
				"android");
	}

	public void webView() {
		// 设置webView
		SetWebViewSetting(frm_hg_flyt_webview_ad);
		// History, cache (true also clears disk files) and form data are wiped before loading, so
		// each new view fetches the page fresh.
		frm_hg_flyt_webview_ad.clearHistory();
		frm_hg_flyt_webview_ad.clearCache(true);
		frm_hg_flyt_webview_ad.clearFormData();

		frm_hg_flyt_webview_ad.loadUrl(ShopRemoteService.instance()
				.getSpreadIndexServiceUrl());
		frm_hg_flyt_webview_ad
				.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		frm_hg_flyt_webview_ad.setVerticalScrollBarEnabled(false); // 取消滚动条
	}

	// webView结束

	public void initSearbar() {
		// 适配工作
		RelativeLayout.LayoutParams params_search = (RelativeLayout.LayoutParams) search_bar_mid_rlyt
				.getLayoutParams(); // 获取搜索框的布局

		// The existing LayoutParams are edited and set back, so the next layout pass applies the
		// new left margin; the cast needs the parent to be a RelativeLayout.
		int marginLeft = CodeUtil.dip2px(TempletApplication.getInstance(), 9);
		params_search.leftMargin = marginLeft;
		search_bar_mid_rlyt.setLayoutParams(params_search);
	}

	// 当有联网的时候，隐藏viewPage
	public void hideViewPage() {

		// The null check only matters if injection did not find the view in this layout.
		if (flyt_viewpager != null) {
			flyt_viewpager.setVisibility(View.GONE);
		}

	}

	// 当没有联网的时候，隐藏webView
	public void hideWebView() {

		if (frm_hg_flyt_webview_ad != null) {
			frm_hg_flyt_webview_ad.setVisibility(View.GONE);
		}

	}

    /**
     * Wraps each drawable in a CENTER_CROP ImageView, which fills the frame and crops any
     * overflow, then hands the root view and the list to ImageDisplay. It must run before onStart
     * because the lifecycle hooks use imgDisplay.
     */
    public void initImageDisplay(View view)
    {
        imageResId = new int[] { R.drawable.skyline_ad1, R.drawable.skyline_ad2, R.drawable.skyline_ad3 };
        imageViews = new ArrayList<ImageView>();
        // 初始化图片资源
        for (int i = 0; i < imageResId.length; i++)
        {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(imageResId[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
        imgDisplay = new ImageDisplay(view, imageViews);
    }

	// 初始化数据
	public void init() throws Exception {
		// Alpha 0 makes the ad search area's background fully transparent; mutate() keeps it to this view
		// (a colour's drawable is shared by every view with that colour: the dialogs' white panels too).
		ad_search.getBackground().mutate().setAlpha(0);
		// Hides the left part of the search bar on this screen, and the next line gives the middle
		// box its home background.
		search_left_lyt.setVisibility(View.GONE);
		search_bar_mid_rlyt.setBackgroundResource(R.drawable.skyline_bg_search1);// 添加与之相关的搜索框效果

		initSearbar();

		// 动态设置GridView
		List<String> listmenus = new ArrayList<String>();
		// The adapter receives a list holding MENUS in the same order as the array.
		for (int i = 0; i < MENUS.length; i++) {
			listmenus.add(MENUS[i]);
		}
		MenuGridviewAdapter menuAdapter = new MenuGridviewAdapter(
				getActivity(), listmenus);
		frm_hg_menu_gridview.setAdapter(menuAdapter);

		// 搜索框
		plugSearchBar = new PlugSearchBar((BaseActivity) getActivity(),
				search_bar_img_icon, search_bar_right_img, search_bar_txt_name,
				search_bar_right_scan, 1);

		// 供应商广告初始化
		initVenderAds();

		// On each touch event the WebView asks its parents not to intercept, so an enclosing
		// scroll container does not take over gestures inside the page. Returning false still lets
		// the WebView handle the event itself.
		frm_hg_flyt_webview_ad.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					frm_hg_flyt_webview_ad
							.requestDisallowInterceptTouchEvent(true);
				} else {
					frm_hg_flyt_webview_ad
							.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});

		// The right icon of the search bar launches the barcode scan.
		search_bar_right_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onScan();
			}
		});

	}

	/**
	 * 供应商广告初始化方法
	 */
	private void initVenderAds() {
		reqVenders();
	}

	/**
	 * 商品广告初始化方法
	 */
	private void initGoodsAds() {
		reqPromGoods();
	}

	/**
	 * 加载广告供应商信息
	 */
	private void reqVenders() {
		// Shows a progress dialog that each listener closes; reqPromGoods, called from both
		// listeners, then opens its own dialog.
		Base.getInstance().showProgressDialog(getActivity());
		QueryAdvertListRequest bean = new QueryAdvertListRequest();
		// Page 1 with a page size of 4 matches the four supplier slots in showAdVenders;
		// reqPromGoods differs only in rangType and page size.
		bean.setRangType(1);
		bean.setPageNo(1);
		bean.setPageSize(4);
		String requestparam = Constant.createRequestParam(
				"cmd=advertlist&param=", bean);
		StringRequest sr = Base
				.getInstance()
				.getStringPostRequest(
						ShopRemoteService.instance().getSiteServiceUrl(),
						requestparam, new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								Base.getInstance().closeProgressDialog();
								try {
								// A malformed body, or one that parses to null, ends in the catch
								// and is only logged.
								QueryAdvertListResponse venderResponse = new Gson()
										.fromJson(
												response,
												new TypeToken<QueryAdvertListResponse>() {
												}.getType());
								// Success with no rows hides the whole supplier section and its
								// divider line.
								if (venderResponse.isSuccess()) {
									if (venderResponse.getRows() != null
											&& venderResponse.getRows().size() > 0) {
										showAdVenders(venderResponse.getRows());
									} else {
										general_ad_venders
												.setVisibility(View.GONE);
										vender_line.setVisibility(View.GONE);
									}
								} else {
									ToastShow.showToast(getActivity(),
											"获取广告供应商失败", 1000);
								}
								} catch (Exception e) {
									Log.d(TAG, e.toString());
								}
								// 查询促销商品
								initGoodsAds();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Base.getInstance().closeProgressDialog();
								// 查询促销商品
								initGoodsAds();
							}
						});
		// Only queues the request; both callbacks run later, after this method has returned.
		Base.getInstance().getRequestQueue().add(sr);
	}

	/**
	 * 加载促销商品信息
	 */
	private void reqPromGoods() {
		Base.getInstance().showProgressDialog(getActivity());
		QueryAdvertListRequest bean = new QueryAdvertListRequest();
		// Page size 3 matches the three promoted-goods slots.
		bean.setRangType(3);
		bean.setPageNo(1);
		bean.setPageSize(3);
		String requestparam = Constant.createRequestParam(
				"cmd=advertlist&param=", bean);
		StringRequest sr = Base
				.getInstance()
				.getStringPostRequest(
						ShopRemoteService.instance().getSiteServiceUrl(),
						requestparam, new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								Base.getInstance().closeProgressDialog();
								try {
									QueryAdvertListResponse goodsResponse = new Gson()
											.fromJson(
													response,
													new TypeToken<QueryAdvertListResponse>() {
													}.getType());
									if (goodsResponse.isSuccess()) {
										if (goodsResponse.getRows() != null
												&& goodsResponse.getRows()
														.size() > 0) {
											showPromGoodsPics(goodsResponse
													.getRows());
										} else {
											// Success with no rows hides all three goods slot
											// containers.
											general_rellayout_one_img
													.setVisibility(View.GONE);
											general_rellayout_two_img
													.setVisibility(View.GONE);
											general_rellayout_three_img
													.setVisibility(View.GONE);
										}
									} else {
										ToastShow.showToast(getActivity(),
												"获取广告商品失败", 1000);
									}
								} catch (Exception e) {
									Log.d(TAG, e.toString());
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// On a network error only the dialog is closed, so the goods slots
								// keep their layout defaults.
								Base.getInstance().closeProgressDialog();
							}
						});
		Base.getInstance().getRequestQueue().add(sr);
	}

	/**
	 * 广告供应商数据显示
	 */
	private void showAdVenders(final List<QueryAdvertListBean> rows) {
		if (rows != null && rows.size() != 0)
			general_ad_venders.setVisibility(View.VISIBLE);
		else
			general_ad_venders.setVisibility(View.GONE);

		if (rows != null && rows.size() != 0) {
			if (rows.size() <= 2) {
				general_ad_venders_ll_one.setVisibility(View.VISIBLE);
				general_ad_venders_ll_two.setVisibility(View.GONE);
				vender_line.setVisibility(View.GONE);
			} else if (rows.size() > 2) {
				general_ad_venders_ll_one.setVisibility(View.VISIBLE);
				general_ad_venders_ll_two.setVisibility(View.VISIBLE);
				vender_line.setVisibility(View.VISIBLE);
			}
		} else {
			general_ad_venders_ll_one.setVisibility(View.GONE);
			general_ad_venders_ll_two.setVisibility(View.GONE);
			vender_line.setVisibility(View.GONE);
		}

		// 对第1个广告供应商的信息显示并关联供应商详情
		RelativeLayout general_ad_vender_one_rl = (RelativeLayout) general_ad_venders_ll_one
				.findViewById(R.id.general_ad_vender_one_rl);
		CustomView general_ad_vender_one_img_left = (CustomView) general_ad_vender_one_rl
				.findViewById(R.id.general_ad_vender_one_img_left);
		TextView general_ad_vendername_one = (TextView) general_ad_vender_one_rl
				.findViewById(R.id.general_ad_vendername_one);
		if (rows.size() > 0) {
			general_ad_vender_one_rl.setVisibility(View.VISIBLE);
			general_ad_vendername_one.setText(rows.get(0).getRangName());
			// The listener reads rows.get(0) when clicked, turning the rang code, name and file
			// name into supplier id, name and picture.
			general_ad_vender_one_rl
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 标志供应商条目及商品条目
							SupplierValue bean = new SupplierValue();
							QueryAdvertListBean qvb = rows.get(0);
							bean.setVenderId(qvb.getRangCode());
							bean.setVenderName(qvb.getRangName());
							bean.setPicUrl(qvb.getFileName());
							goVenderGoodList(bean);
						}
					});
			// The advert's file name is turned into an image URL; the default drawable shows until
			// the image loads or if it fails.
			String picUrlOne = FileServiceUtil.getImgUrl(rows.get(0)
					.getFileName(), null, 0);
			ImageHelperUtils.getImageLoaderView(general_ad_vender_one_img_left,
					picUrlOne, -1, -1, R.drawable.ad_vender_default);
		} else {
			general_ad_vender_one_rl.setVisibility(View.GONE);
		}

		// 对第2个广告供应商的信息显示并关联供应商详情
		RelativeLayout general_ad_vender_two_rl = (RelativeLayout) general_ad_venders_ll_one
				.findViewById(R.id.general_ad_vender_two_rl);
		CustomView general_ad_vender_two_img_left = (CustomView) general_ad_vender_two_rl
				.findViewById(R.id.general_ad_vender_two_img_left);
		TextView general_ad_vendername_two = (TextView) general_ad_vender_two_rl
				.findViewById(R.id.general_ad_vendername_two);
		if (rows.size() > 1) {
			general_ad_vender_two_rl.setVisibility(View.VISIBLE);
			general_ad_vendername_two.setText(rows.get(1).getRangName());
			general_ad_vender_two_rl
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 标志供应商条目及商品条目
							SupplierValue bean = new SupplierValue();
							QueryAdvertListBean qvb = rows.get(1);
							bean.setVenderId(qvb.getRangCode());
							bean.setVenderName(qvb.getRangName());
							bean.setPicUrl(qvb.getFileName());
							goVenderGoodList(bean);
						}
					});
			String picUrlTwo = FileServiceUtil.getImgUrl(rows.get(1)
					.getFileName(), null, 0);
			ImageHelperUtils.getImageLoaderView(general_ad_vender_two_img_left,
					picUrlTwo, -1, -1, R.drawable.ad_vender_default);
		} else {
			general_ad_vender_two_rl.setVisibility(View.GONE);
		}

		// 对第3个广告供应商的信息显示并关联供应商详情
		RelativeLayout general_ad_vender_three_rl = (RelativeLayout) general_ad_venders_ll_two
				.findViewById(R.id.general_ad_vender_three_rl);
		CustomView general_ad_vender_three_img_left = (CustomView) general_ad_vender_three_rl
				.findViewById(R.id.general_ad_vender_three_img_left);
		TextView general_ad_vendername_three = (TextView) general_ad_vender_three_rl
				.findViewById(R.id.general_ad_vendername_three);
		if (rows.size() > 2) {
			general_ad_vender_three_rl.setVisibility(View.VISIBLE);
			general_ad_vendername_three.setText(rows.get(2).getRangName());
			general_ad_vender_three_rl
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 标志供应商条目及商品条目
							SupplierValue bean = new SupplierValue();
							QueryAdvertListBean qvb = rows.get(2);
							bean.setVenderId(qvb.getRangCode());
							bean.setVenderName(qvb.getRangName());
							bean.setPicUrl(qvb.getFileName());
							goVenderGoodList(bean);
						}
					});
			String picUrlThree = FileServiceUtil.getImgUrl(rows.get(2)
					.getFileName(), null, 0);
			ImageHelperUtils.getImageLoaderView(
					general_ad_vender_three_img_left, picUrlThree, -1, -1,
					R.drawable.ad_vender_default);
		} else {
			general_ad_vender_three_rl.setVisibility(View.GONE);
		}

		// 对第4个广告供应商的信息显示并关联供应商详情
		RelativeLayout general_ad_vender_fore_rl = (RelativeLayout) general_ad_venders_ll_two
				.findViewById(R.id.general_ad_vender_fore_rl);
		CustomView general_ad_vender_fore_img_left = (CustomView) general_ad_vender_fore_rl
				.findViewById(R.id.general_ad_vender_fore_img_left);
		TextView general_ad_vendername_fore = (TextView) general_ad_vender_fore_rl
				.findViewById(R.id.general_ad_vendername_fore);
		if (rows.size() > 3) {
			general_ad_vender_fore_rl.setVisibility(View.VISIBLE);
			general_ad_vendername_fore.setText(rows.get(3).getRangName());
			general_ad_vender_fore_rl
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 标志供应商条目及商品条目
							SupplierValue bean = new SupplierValue();
							QueryAdvertListBean qvb = rows.get(3);
							bean.setVenderId(qvb.getRangCode());
							bean.setVenderName(qvb.getRangName());
							bean.setPicUrl(qvb.getFileName());
							goVenderGoodList(bean);
						}
					});
			String picUrlFore = FileServiceUtil.getImgUrl(rows.get(3)
					.getFileName(), null, 0);
			ImageHelperUtils.getImageLoaderView(general_ad_vender_fore_img_left,
					picUrlFore, -1, -1, R.drawable.ad_vender_default);
		} else {
			general_ad_vender_fore_rl.setVisibility(View.GONE);
		}

	}

	/**
	 * 跳转供应商商品列表
	 * 
	 * @param bean
	 */
	private void goVenderGoodList(SupplierValue bean) {
		// The navigation data travels as JSON in the transfer's _title field; runByJs builds the
		// same map shape, so the target screen handles both sources.
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put("comeFrom", "supply");
		datas.put("item", bean);

		Command cmd = new Command(1);
		// The target activity is named by package plus class name, so renaming that activity
		// breaks this jump.
		cmd.getTransfer()._target_activity_name = (Constant.PACKAGENAME + ".SupplierQeueryResultActivity");
		cmd.getTransfer()._title = GsonUtil.getInstance().toJson(datas);
		Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
	}

	/**
	 * 促销商品图片显示
	 */
	private void showPromGoodsPics(final List<QueryAdvertListBean> promGoods) {
		// For each missing good, the image is GONE and its container INVISIBLE, so the container
		// keeps its space and the other slots do not shift. For example, 2 goods leave the third
		// container empty but still sized.
		if (promGoods != null && promGoods.size() != 0) {
			general_ad_goods_ll.setVisibility(View.VISIBLE);

			// 显示第1个商品并关联商品详情
			if (promGoods.size() > 0) {
				general_ad_good_one_img.setVisibility(View.VISIBLE);
				QueryAdvertListBean qalb = promGoods.get(0);
				final GeneralValue goodOne = new GeneralValue();
				// The rang code becomes the goods id and eid becomes the vender id;
				// goPromGoodDetails sends both.
				goodOne.setGoodsId(qalb.getRangCode());
				goodOne.setGoodsName(qalb.getRangName());
				goodOne.setVenderId(qalb.getEid());
				goodOne.setPicUrl(qalb.getFileName());
				// 设置图片
				String picUrlOne = FileServiceUtil.getImgUrl(goodOne.getPicUrl(),
						null, 0);
				// The image is requested at 80dp in each direction, converted to pixels for this
				// device.
				ImageHelperUtils.getImageLoaderView(general_ad_good_one_img,
						picUrlOne, CodeUtil.dip2px(
								TempletApplication.getInstance(), 80),
								CodeUtil.dip2px(TempletApplication.getInstance(), 80),
								-1);
				// goodOne is final and captured, so the click opens the good that filled this
				// slot.
				general_ad_good_one_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goPromGoodDetails(goodOne);
					}
				});
			} else {
				general_ad_good_one_img.setVisibility(View.GONE);
				general_rellayout_one_img.setVisibility(View.INVISIBLE);
			}
			// 显示第2个商品并关联商品详情
			if (promGoods.size() > 1) {
				general_ad_good_two_img.setVisibility(View.VISIBLE);
				QueryAdvertListBean qalb = promGoods.get(1);
				final GeneralValue goodTwo = new GeneralValue();
				goodTwo.setGoodsId(qalb.getRangCode());
				goodTwo.setGoodsName(qalb.getRangName());
				goodTwo.setVenderId(qalb.getEid());
				goodTwo.setPicUrl(qalb.getFileName());
				// 设置图片
				String picUrlTwo = FileServiceUtil.getImgUrl(goodTwo.getPicUrl(),
						null, 0);
				ImageHelperUtils.getImageLoaderView(general_ad_good_two_img,
						picUrlTwo, CodeUtil.dip2px(
								TempletApplication.getInstance(), 80), CodeUtil
								.dip2px(TempletApplication.getInstance(), 80), -1);
				general_ad_good_two_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goPromGoodDetails(goodTwo);
					}
				});
			} else {
				general_ad_good_two_img.setVisibility(View.GONE);
				general_rellayout_two_img.setVisibility(View.INVISIBLE);
			}
			// 显示第3个商品并关联商品详情
			if (promGoods.size() > 2) {
				general_ad_good_three_img.setVisibility(View.VISIBLE);
				QueryAdvertListBean qalb = promGoods.get(2);
				final GeneralValue goodThree = new GeneralValue();
				goodThree.setGoodsId(qalb.getRangCode());
				goodThree.setGoodsName(qalb.getRangName());
				goodThree.setVenderId(qalb.getEid());
				goodThree.setPicUrl(qalb.getFileName());
				// 设置图片
				String picUrlThree = FileServiceUtil.getImgUrl(goodThree.getPicUrl(),
						null, 0);
				ImageHelperUtils.getImageLoaderView(general_ad_good_three_img,
						picUrlThree, CodeUtil.dip2px(
								TempletApplication.getInstance(), 80),
								CodeUtil.dip2px(TempletApplication.getInstance(), 80),
								-1);
				general_ad_good_three_img
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								goPromGoodDetails(goodThree);
							}
						});
			} else {
				general_ad_good_three_img.setVisibility(View.GONE);
				general_rellayout_three_img.setVisibility(View.INVISIBLE);
			}
		} else {
			general_ad_goods_ll.setVisibility(View.GONE);
		}
	}

	// 关联商品详情
	private void goPromGoodDetails(GeneralValue promGood) {
		// The goods id travels in _istateCode and the vender id in _waitingResId, so the details
		// activity must read those same transfer fields.
		Command cmd = new Command(1);
		cmd.getTransfer()._istateCode = promGood.getGoodsId();
		cmd.getTransfer()._waitingResId = promGood.getVenderId();
		cmd.getTransfer()._target_activity_name = (Constant.PACKAGENAME + ".GoodDetailsActivity");
		Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
	}

	// 跳转供应商列表
	@OnClick(R.id.general_vender_rl)
	private void goVenders(View view) {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = (Constant.PACKAGENAME + ".SupplierActivity");
		Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
	}

	// 跳转促销商品列表
	@OnClick(R.id.general_good_rl)
	private void goPromGoods(View view) {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = (Constant.PACKAGENAME + ".PromotionActivity");
		Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every result is forwarded without checking the code; plugSearchBar decides whether it
		// belongs to a scan.
		plugSearchBar.onAfterScan(requestCode, resultCode, intent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch that reaches the root view.
		return true;
	}

	// 扫描
	private void onScan() {
		Intent intentScan = new Intent(SCAN_INTENT);
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		// The extra turns on QR code decoding in the capture activity as well.
		intentScan.putExtra(CaptureActivity.ENABLE_QRCODE, true);
		// Setting the package resolves the intent only to activities of this app.
		intentScan.setPackage(getActivity().getApplicationContext()
				.getPackageName());
		// 在当前fragment发送扫描条码请求
		this.startActivityForResult(intentScan, REQUEST_CODE);
	}

	public class JsInterfaceImpl {
		private Context context;

		public JsInterfaceImpl(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void runByJs(String params) {
			// Expects "id/name"; for example "12/Fresh" gives vender id 12 and name Fresh. A
			// non-numeric id throws NumberFormatException, and a string without a slash throws
			// ArrayIndexOutOfBoundsException. WebView calls this method on one of its own threads,
			// not the main thread.
			String[] para = params.split("/");

			SupplierValue bean = new SupplierValue();
			bean.setVenderId(Integer.valueOf(para[0]));
			bean.setVenderName(para[1]);

			// Builds the same map that goVenderGoodList builds, but the supplier here has no
			// picture URL.
			Map<String, Object> datas = new HashMap<String, Object>();
			datas.put("comeFrom", "supply");
			datas.put("item", bean);

			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = (Constant.PACKAGENAME + ".SupplierQeueryResultActivity");
			cmd.getTransfer()._title = GsonUtil.getInstance().toJson(datas);
			Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
		}
	}
}
