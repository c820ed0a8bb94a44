/*
 * Promotion goods screen that loads a list through GeneralUiUtil under the key
 * "querypromotiongoodslist" and reruns it whenever the user changes sort, search text, scanned
 * barcode or filters. Each of these paths first writes the private query fields (_name, ids,
 * _orderBy, _sortType). It then calls setRequest to copy those fields into the one shared request
 * object, sets guu._showtype and calls guu.doSearch. onCreate must bind views and run initData
 * before any handler fires, because every handler uses guu. onResume refreshes the cart badge, and
 * the cart button opens the cart directly or after a login dialog.
 */
package com.torvodor.yoop.zdb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshGridView;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.AllVendersResult;
import com.torvodor.yoop.zdb.common.model.CategoryValue;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.dialog.filterdialog.GoodAndOrderFilterDialog;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.business.GeneralUiUtil;
import com.torvodor.yoop.zdb.util.business.GetCartCountUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.HashMap;

public class PromotionActivity extends BaseActivity {

	@ViewInject(R.id.frm_genarel_image_totop)
	private ImageView frm_genarel_image_totop;
	@ViewInject(R.id.frm_genarel_imageview_querybar_zh)
	private ImageView frm_genarel_imageview_querybar_zh;
	@ViewInject(R.id.frm_genarel_imageview_querybar_xl)
	private ImageView frm_genarel_imageview_querybar_xl;
	@ViewInject(R.id.frm_genarel_imageview_querybar_jg)
	private ImageView frm_genarel_imageview_querybar_jg;
	@ViewInject(R.id.frm_genarel_imageview_querybar_sx)
	private ImageView frm_genarel_imageview_querybar_sx;
	@ViewInject(R.id.frm_genarel_imageview_layout)
	private ImageView frm_genarel_imageview_layout;
	@ViewInject(R.id.frm_genarel_textview_querybar_zh)
	private TextView frm_genarel_textview_querybar_zh;
	@ViewInject(R.id.frm_genarel_textview_querybar_xl)
	private TextView frm_genarel_textview_querybar_xl;
	@ViewInject(R.id.frm_genarel_textview_querybar_jg)
	private TextView frm_genarel_textview_querybar_jg;
	@ViewInject(R.id.frm_genarel_textview_querybar_sx)
	private TextView frm_genarel_textview_querybar_sx;
	@ViewInject(R.id.result_null_layout_info)
	private LinearLayout result_null_layout_info;
	@ViewInject(R.id.search_bar_left_lyt)
	private LinearLayout search_bar_left_lyt;
	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;
	@ViewInject(R.id.frm_genarel_lv)
	private PullToRefreshListView frm_genarel_listview;
	@ViewInject(R.id.frm_genarel_gridview)
	private PullToRefreshGridView frm_genarel_gridview;
	@ViewInject(R.id.frm_genarel_linlayout_pageshow)
	private LinearLayout frm_genarel_linlayout_pageshow;
	@ViewInject(R.id.frm_genarel_text_page)
	private TextView frm_genarel_text_page;
	@ViewInject(R.id.frm_genarel_text_totalpage)
	private TextView frm_genarel_text_totalpage;
	@ViewInject(R.id.frm_genarel_text_cartqty)
	private TextView frm_genarel_text_cartqty;
	@ViewInject(R.id.frm_genarel_framelayout)
	private FrameLayout frm_genarel_framelayout;

	@ViewInject(R.id.search_bar_right_img)
	private ImageView img_rfilter;
	@ViewInject(R.id.search_bar_right_scan)
	private TextView search_bar_right_scan;
	@ViewInject(R.id.search_bar_img_icon)
	private ImageView search_bar_img_icon; 
	@ViewInject(R.id.search_bar_right_txt)
	private Button search_bar_right_txt;
	
	// 显示类型 1、2 两种布局切换
	private int showtype = 1;
	// 请求类
	private CgenarelQueryValue request = new CgenarelQueryValue();
	// 价格排序方式 1为升序 2为降序
	private int pricetype = 1;
	/**
	 * Helper built once in initData from the list, grid, paging and cart views and the shared
	 * request; it stays null until then, so no search path may run before initData.
	 */
	private GeneralUiUtil guu;
	/**
	 * Scan action started by onScan; setPackage limits the intent to an activity inside this app's
	 * own package.
	 */
	private static final String SCAN_INTENT = "com.phonegap.plugins.barcodescanner.SCAN";
	/**
	 * onActivityResult only handles results that come back with this request code.
	 */
	public static final int REQUEST_CODE = 1000;// 二维码扫描Requestcode
	/**
	 * Last filter choices, handed back to the filter dialog so it reopens with them selected.
	 */
	private CategoryValue chooseCat;
	private AllVendersResult.AllvendersInfo vender, brand;
	/**
	 * Rebuilt on every filter tap by querySX.
	 */
	private GoodAndOrderFilterDialog dlg_filter;

	/**
	 * Display names shown by the filter dialog under "venderName", "brandName" and "cateName";
	 * each is set to an empty string when nothing is chosen, and ClearQuery empties the map.
	 */
	private HashMap<String, Object> querymap = new HashMap<String, Object>();

	/**
	 * 查询条件
	 */
	private int _catId = -1;
	/**
	 * Ids use -1 for "nothing selected"; querySX and ClearQuery write -1 whenever the matching
	 * choice is cleared.
	 */
	private int _venderId = -1;
	private int _brandID = -1;
	/**
	 * Trimmed search text, set from the search box on Enter or from a scanned barcode.
	 */
	private String _name = "";

	/**
	 * 排序条件
	 */
	private int _orderBy = -1;
	/**
	 * Paired with _orderBy: -1 with "asc" for composite order, 0 with "desc" for sales, 1 with
	 * "asc" or "desc" for price depending on pricetype.
	 */
	private String _sortType = "asc";
	
	
	/**
	 * 分页条件，每页10条
	 */
	private int pageno=1;
	/**
	 * pageno and pagesize do not change in this class, so setRequest always asks for page 1 with
	 * 10 rows and every new query starts from the first page.
	 */
	private int pagesize=10;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before ViewUtils.inject binds the annotated fields, and the
		// init calls below use those fields, so this order cannot change.
		setContentView(R.layout.frm_genarel);

		// 注解工具。绑定view
		ViewUtils.inject(this);
		// 界面View初始化
		initUi();
		// 数据初始化
		initData();
		// 点击事件监听初始化
		initListener();
	}

	/**
	 * 界面View初始化
	 */
	public void initUi() {
		//初始化actionbar
		Base.getInstance().initHeadView(this, "促销", false, true);
		// The header search bar is trimmed to the text box plus the scan button; the filter icon,
		// right button and left area are hidden.
		search_bar_right_txt.setVisibility(View.GONE);
		img_rfilter.setVisibility(View.GONE);
		search_bar_right_scan.setVisibility(View.VISIBLE);
		search_bar_left_lyt.setVisibility(View.GONE);
	}

	/**
	 * 数据初始化
	 */
	public void initData() {
		// The request is filled before the helper is built, so the first doSearch already carries
		// the user's eid, page 1 and the default -1/"asc" sort.
		setRequest();
		guu = new GeneralUiUtil(this, "querypromotiongoodslist",
				frm_genarel_text_cartqty, frm_genarel_listview,
				frm_genarel_gridview, request, frm_genarel_linlayout_pageshow,
				frm_genarel_text_page, frm_genarel_text_totalpage,
				frm_genarel_image_totop);
		// _showtype is set before initGridGrid and the first search so that both use the current
		// layout type.
		guu._showtype = showtype;
		guu.initGridGrid();
		guu.doSearch(showtype, request);
	}

	/**
	 * 点击事件监听初始化
	 */
	public void initListener() {
		// 综合排序
		frm_genarel_imageview_querybar_zh.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Icon and label of each query-bar item get identical handlers, so either
						// tap highlights the item and reruns the search.
						ShowView(1);
						QuerySynthesize();
					}
				});
		frm_genarel_textview_querybar_zh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowView(1);
				QuerySynthesize();
			}
		});
		// 销量最高
		frm_genarel_imageview_querybar_xl.setOnClickListener(new View.OnClickListener() {

					@Override	
					public void onClick(View v) {
						ShowView(2);
						querySalesVolume();
					}
				});
		frm_genarel_textview_querybar_xl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowView(2);
				querySalesVolume();
			}
		});
		// 价格升降排序
		frm_genarel_imageview_querybar_jg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ShowView(3);
						queryPrice();
					}
				});
		frm_genarel_textview_querybar_jg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowView(3);
				queryPrice();
			}
		});
		// 筛选
		frm_genarel_imageview_querybar_sx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The filter item only opens the dialog; a new search runs only when the
						// dialog calls backResult.
						querySX();
					}
				});
		frm_genarel_textview_querybar_sx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				querySX();
			}
		});
		// 展示布局
		frm_genarel_imageview_layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggles showtype between 1 and 2 and swaps the icon to match;
						// guu._showtype is not touched here and is next copied from showtype at
						// the following search.
						if (showtype == 1) {
							showtype = 2;
							frm_genarel_imageview_layout.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico51));
						} else if (showtype == 2) {
							showtype = 1;
							frm_genarel_imageview_layout.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico5));
						}
						guu.switchLayout();
					}
				});
		search_bar_right_scan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onScan();
			}
		});
		// 搜索栏输入按钮回车监听
		search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down half of Enter triggers a search, so one press does not search
				// twice.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					// 清空之前筛选的条件
					ClearQuery();
					// Text search drops vendor, brand and category filters and returns to
					// composite order, with the composite item highlighted to match.
					ShowView(1);
					_orderBy = -1;
					_name = search_bar_txt_name.getText().toString().trim();
					setRequest();
					guu._showtype = showtype;
					guu.doSearch(showtype, request);
					// 隐藏键盘
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden through the key's own view token once the search has
					// started.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				// Returning false leaves the key event unconsumed, so the EditText still does its
				// default handling.
				return false;
			}
		});

		frm_genarel_image_totop.setOnClickListener(new View.OnClickListener() {
			// Selecting position 0 jumps the grid back to its first item.
			@Override
			public void onClick(View v) {
				((GridView) frm_genarel_gridview.getRefreshableView()).setSelection(0);
			}
		});
	}

	/**
	 * 重写onResume 获取购物车数量
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The cart badge is refreshed on every resume, but only for a logged-in user; any
		// exception is only logged, so a failed count never breaks resume.
		if (LoginUtil.CheckLogin()) {
			try {
				GetCartCountUtil.getCartCount(this, frm_genarel_text_cartqty, 2);
			} catch (Exception e) {
				CodeUtil.dBug(TAG, e.toString());
			}
		}
	}

	/**
	 * 点击购物车，跳转到购物车界面
	 */
	@OnClick(R.id.frm_genarel_low_right_2)
	public void shoppingcart(View view) {
		// A logged-in user goes straight to the cart; otherwise a login dialog opens, and its
		// success callback performs the same navigation.
		if (LoginUtil.CheckLogin()) {
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
					+ ".ShoppingCartActivity";
			cmd.getTransfer()._stateCode = "PromotionActivity";
			Operation.getInstance().sendTurnFragmentCmd(this, cmd);
		} else {
			DialogParam dlgparam = new DialogParam();
			dlgparam.direction = 4;
			dlgparam.title = "系统登录";
			dlgparam.portions = DialogParam.PORTIONS_WIDTH;
			dlgparam.txt_content = "";
			dlgparam.type = 1;
			// The callback runs only after a successful login, so the cart is not opened if the
			// dialog is dismissed.
			LoginDialog loginDlg = new LoginDialog(this, R.style.DialogFilter,
					dlgparam, new LoginDialog.AfterLoginSuccess() {
						@Override
						public void loginsucess() {
							Command cmd = new Command(1);
							cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
									+ ".ShoppingCartActivity";
							cmd.getTransfer()._stateCode = "PromotionActivity";
							Operation.getInstance().sendTurnActivityCmd(
									PromotionActivity.this, cmd);
						}
					});
			loginDlg.show();
		}
	}

	/**
	 * 展示界面
	 */
	public void ShowView(int click) {
		// Turns the tapped query-bar item red with its active icon and resets the other sort items
		// to grey with default icons; the layout toggle icon is left alone.
		switch (click) {
		case 1:
			frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
			frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico11));
			
			frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico2));
			
			frm_genarel_textview_querybar_jg.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
			break;
		
		case 2:
			frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
			frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico21));
			
			frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico1));
			
			frm_genarel_textview_querybar_jg.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
			break;
		case 3:
			frm_genarel_textview_querybar_jg.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
			// The arrow reflects pricetype before queryPrice flips it. Example: with pricetype 1,
			// a tap shows the red up arrow, queryPrice then sends "asc" and sets pricetype to 2,
			// so the next tap shows the down arrow and sends "desc".
			if (pricetype == 1) {
				frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_red));
				
			} else if (pricetype == 2) {
				frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_down_red));
			}
			
			frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico1));
			frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico2));
			break;
		// Case 4 highlights the filter item and resets the three sort items.
		case 4:
			frm_genarel_textview_querybar_sx.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
			frm_genarel_imageview_querybar_sx.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico41));
			
			frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico1));
			frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico2));
			frm_genarel_textview_querybar_jg.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
			break;
		default:
			break;
		}
	}

	/** 启动二维码扫描界面Activity */
	private void onScan() {
		Intent intentScan = new Intent(SCAN_INTENT);
		// The default category plus the package restriction let the scan intent resolve to an
		// activity in this app; REQUEST_CODE routes the answer back here.
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		intentScan.setPackage(getApplicationContext().getPackageName());
		startActivityForResult(intentScan, REQUEST_CODE);
	}

	/** 接收返回结果 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Both the request code and RESULT_OK must match; cancelled or foreign results are
		// ignored.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			String barcodeId = intent.getStringExtra("MULTI_BARCODEID");
			// A missing barcode, or one shorter than 3 characters (for example "12"), is ignored
			// and leaves the current results unchanged.
			if (barcodeId != null && barcodeId.length() >= 3) {
				// 清空之前筛选的条件
				ClearQuery();
				ShowView(1);
				_orderBy = -1;
				// The code is written into the search box first so the box shows what was
				// searched, and _name is read back from it trimmed, as with a typed search.
				search_bar_txt_name.setText(barcodeId);
				_name = search_bar_txt_name.getText().toString().trim();
				setRequest();
				guu._showtype = showtype;
				guu.doSearch(showtype, request);
			}
		}
	}
	

	/**
	 * 综合查询
	 */
	public void QuerySynthesize() { 
		// 综合排序传-1，升序
		_orderBy = -1;
		// Composite order is sent as -1 with "asc".
		_sortType = "asc";
		
		
		//网络请求
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);
	}

	/**
	 * 销量最高查询
	 */
	public void querySalesVolume() {
		// 销量排序传0，降序
		_orderBy = 0;
		// Sales order is sent as 0 with "desc", so the best sellers come first.
		_sortType = "desc";
		// 网络请求
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);
	}

	/**
	 * 排序字段（0-销量），1-售价），-1-综合排序）
	 * 排序方式（升序(asc)，降序(desc)）默认升序
	 * 价格点击 1为升序 2为降序 两次点击不一致
	 */
	public void queryPrice() {
		// 0销量，1 价格
		_orderBy = 1;
		// The direction comes from pricetype before the flip below, so successive price taps
		// alternate "asc" and "desc", even when other sorts were chosen in between.
		if (pricetype == 1) {
			_sortType = "asc";
		} else if (pricetype == 2) {
			_sortType = "desc";
		}
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);

		// 更改下次点击价格升降
		if (pricetype == 1) {
			// The flip happens after doSearch, so it only affects the next price tap.
			pricetype = 2;
		} else if (pricetype == 2) {
			pricetype = 1;
		}
	}

	/**
	 * 供应商，品牌，分类筛选
	 */
	public void querySX() {
		/***** 筛选条件对话框 **********/ 
		DialogParam dlgParam = new DialogParam();
		dlgParam.type = 1;
		// Current names, category, vendor and brand are passed in so the dialog can preselect
		// them; the callback below receives the new choices.
		dlg_filter = new GoodAndOrderFilterDialog(this, R.style.DialogFilter,
				dlgParam, new GoodAndOrderFilterDialog.BackResultLister() {

					@Override
					public void backResult(AllVendersResult.AllvendersInfo selectedVender,
							AllVendersResult.AllvendersInfo selectedBrand, CategoryValue selectedCat) {

						// 供应商有选择，没选择
						if (selectedVender != null) {
							// A chosen vendor sets its id, keeps the object for reopening the
							// dialog and stores its name for display.
							_venderId = selectedVender.venderId;
							vender = selectedVender;
							querymap.put("venderName",
									selectedVender.venderName);
						} else {
							vender = null;
							_venderId = -1;
							querymap.put("venderName", "");
						}
						// 品牌有选择，没选择
						if (selectedBrand != null) {
							// The brand id comes from the brand's venderId field, since brands
							// arrive as the same AllvendersInfo type as vendors.
							_brandID = selectedBrand.venderId;
							brand = selectedBrand;
							querymap.put("brandName",
									selectedBrand.venderName);
						} else {
							brand = null;
							_brandID = -1;
							querymap.put("brandName", "");
						}
						// 分类有选择，没选择
						if (selectedCat != null) {
							_catId = selectedCat.getCatId();
							// A category with no name is stored as an empty string, so querymap
							// never holds null for "cateName".
							if (selectedCat.getCatName() != null) {
								querymap.put("cateName",
										selectedCat.getCatName());
							} else {
								querymap.put("cateName", "");
							}
							chooseCat = selectedCat;
						} else {
							_catId = -1;
							querymap.put("cateName", "");
						}
						
						// The filters are applied with whatever sort order and search text are
						// already set.
						setRequest();
						guu._showtype = showtype;
						guu.doSearch(showtype, request);
					}

				}, querymap, chooseCat, vender, brand);
		dlg_filter.show();
	}

	/**
	 * 请求
	 */
	public void setRequest() {
		// request is created at declaration, so this branch only matters if the field has since
		// been cleared.
		if (request == null) {
			request = new CgenarelQueryValue();
		} 
		request.setFilter(_name);
		request.setBrandId(_brandID);
		request.setCatId(_catId);
		// The eid is read from the Session user on every call, so a current user must exist
		// whenever a search is built.
		request.setEid(Session.getInstance().getUser().getEid());
		request.setVenderId(_venderId);
		request.setOrderBy(_orderBy);
		request.setSortType(_sortType);
		// Every rebuilt request goes back to page 1 with 10 rows.
		request.setPageNo(pageno);
		request.setPageSize(pagesize);
	}

	/**
	 * 清空筛选条件
	 */
	public void ClearQuery() {
		// Resets filter names, category choice and the three ids; _name and the sort fields are
		// left for the callers, which set them right after.
		querymap.clear();
		chooseCat = null;
		_venderId = -1;
		_brandID = -1;
		_catId = -1;

	}

}
