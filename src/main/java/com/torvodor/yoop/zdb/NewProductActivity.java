/*
 * Shows a searchable, sortable list of new goods. Every query is built the same way: a handler
 * sets the filter and sort fields (_name, _catId, _venderId, _brandID, _orderBy, _sortType), then
 * setRequest copies them into the shared request, then guu.doSearch runs it under the current
 * showtype. The query-bar buttons, the filter dialog, the Enter key in the search box and a
 * successful barcode scan all follow that order. ShowView keeps the query-bar highlight in step
 * with the chosen sort. Because each handler changes only some fields, values from earlier choices
 * carry into later queries unless ClearQuery or the handler resets them.
 */
package com.torvodor.yoop.zdb;

import android.app.Activity;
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
import com.torvodor.yoop.zdb.adapter.GeneralGridAdapter;
import com.torvodor.yoop.zdb.adapter.GeneralListAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.AllVendersResult;
import com.torvodor.yoop.zdb.common.model.CategoryValue;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.common.model.GeneralValue;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新品
 * */
public class NewProductActivity extends BaseActivity{

	@ViewInject(R.id.frm_genarel_imageview_querybar_zh)
	private ImageView frm_genarel_imageview_querybar_zh;
	@ViewInject(R.id.frm_genarel_textview_querybar_zh)
	private TextView frm_genarel_textview_querybar_zh;

	@ViewInject(R.id.frm_genarel_imageview_querybar_xl)
	private ImageView frm_genarel_imageview_querybar_xl;
	@ViewInject(R.id.frm_genarel_textview_querybar_xl)
	private TextView frm_genarel_textview_querybar_xl;;

	@ViewInject(R.id.frm_genarel_imageview_querybar_jg)
	private ImageView frm_genarel_imageview_querybar_jg;
	@ViewInject(R.id.frm_genarel_textview_querybar_jg)
	private TextView frm_genarel_textview_querybar_jg;

	@ViewInject(R.id.frm_genarel_imageview_querybar_sx)
	private ImageView frm_genarel_imageview_querybar_sx;
	@ViewInject(R.id.frm_genarel_textview_querybar_sx)
	private TextView frm_genarel_textview_querybar_sx;

	@ViewInject(R.id.frm_genarel_imageview_layout)
	private ImageView frm_genarel_imageview_layout;

	@ViewInject(R.id.frm_genarel_lv)
	private PullToRefreshListView frm_genarel_listview;

	@ViewInject(R.id.frm_genarel_gridview)
	private PullToRefreshGridView frm_genarel_gridview;

	@ViewInject(R.id.frm_genarel_linlayout_pageshow)
	private LinearLayout frm_genarel_linlayout_pageshow;

	@ViewInject(R.id.frm_genarel_text_cartqty)
	private TextView frm_genarel_text_cartqty;

	@ViewInject(R.id.frm_genarel_text_page)
	private TextView frm_genarel_text_page;
	@ViewInject(R.id.frm_genarel_text_totalpage)
	private TextView frm_genarel_text_totalpage;
	@ViewInject(R.id.frm_genarel_image_totop)
	private ImageView frm_genarel_image_totop;

	@ViewInject(R.id.search_bar_img_icon)
	private ImageView search_bar_img_icon;
	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;

	@ViewInject(R.id.search_bar_right_txt)
	private Button search_bar_right_txt;

	@ViewInject(R.id.search_bar_right_scan)
	private TextView search_bar_right_scan;
	@ViewInject(R.id.search_bar_left_lyt)
	private LinearLayout search_bar_left_lyt;

	@ViewInject(R.id.search_bar_right_img)
	private ImageView img_rfilter;


	private GoodAndOrderFilterDialog dlg_filter;

	@ViewInject(R.id.result_null_layout_info)
	private LinearLayout result_null_layout_info;
	@ViewInject(R.id.frm_genarel_framelayout)
	private FrameLayout frm_genarel_framelayout;

	/**
	 * Layout mode: 1 or 2, swapped by the layout icon and handed to guu before every search.
	 */
	private int showtype = 1;

	private GeneralUiUtil guu;
	private CgenarelQueryValue request = new CgenarelQueryValue();

	private GeneralListAdapter glistAdapter;
	private GeneralGridAdapter ggridAdapter;

	private List<GeneralValue> arrgv = new ArrayList<GeneralValue>();

	/**
	 * Holds the direction the next price click will use, not the one on screen; queryPrice flips
	 * it after each search.
	 */
	private int pricetype = 1;//1 asc 2 desc

	private CategoryValue chooseCat;
	private AllVendersResult.AllvendersInfo vender;
	private AllVendersResult.AllvendersInfo brand;
	/**
	 * Display names of the current vender, brand and category choices, passed back to the filter
	 * dialog so it can show them again; ClearQuery empties it.
	 */
	private HashMap<String,Object> querymap = new HashMap<String, Object>();

	/**
	 * Query fields copied into request by setRequest; -1 is what every id and _orderBy holds when
	 * no choice is active.
	 */
	private int _catId = -1;
	private int _venderId = -1;
	private int _brandID = -1;
	private String _name = "";
	private int _orderBy = -1;
	private String _sortType = "asc";
	/**
	 * Within this class the page number stays 1 and the page size stays 10 for every query.
	 */
	private int pageno = 1;
	private int pagesize = 10;

	/**
	 * Request code for the scan activity, checked again in onActivityResult.
	 */
	public static final int REQUEST_CODE = 1000;

	/**
	 * Intent action used to start the scanner; onScan limits it to this app's own package.
	 */
	private static final String SCAN_INTENT = "com.phonegap.plugins.barcodescanner.SCAN";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_genarel);
		ViewUtils.inject(this);
		initUi();
		initData();
		initListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cart badge is only fetched for a logged-in user, and any error from the fetch is
		// logged and ignored so the screen still resumes.
		if(LoginUtil.CheckLogin()){
			try{
				GetCartCountUtil.getCartCount(this,frm_genarel_text_cartqty,2);
			}catch(Exception e){
				CodeUtil.dBug(TAG,e.toString());
			}
		}
	}

	public void initUi(){
		// Replaces the right-hand text button, filter icon and left block of the search bar with
		// the scan button.
		Base.getInstance().initHeadView(this, "新品", false,true);
		search_bar_right_txt.setVisibility(View.GONE);
		img_rfilter.setVisibility(View.GONE);
		search_bar_right_scan.setVisibility(View.VISIBLE);
		search_bar_left_lyt.setVisibility(View.GONE);
	}
	public void initData(){
		// setRequest has to run before GeneralUiUtil is built, because the same request object is
		// given to its constructor. The grid is set up before the first doSearch.
		setRequest();
		guu = new GeneralUiUtil(this, "querynewgoodslist", frm_genarel_text_cartqty, frm_genarel_listview, frm_genarel_gridview, request,
				frm_genarel_linlayout_pageshow, frm_genarel_text_page, frm_genarel_text_totalpage, frm_genarel_image_totop);
		guu._showtype = showtype;
		guu.initGridGrid();
		guu.doSearch(showtype, request);
	}

	public void initListener(){
		frm_genarel_imageview_querybar_zh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowView(1);
				querySynthesize();
			}
		});
		frm_genarel_textview_querybar_zh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowView(1);
				querySynthesize();
			}
		});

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

		frm_genarel_imageview_querybar_sx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				querySX();
			}
		});
		frm_genarel_textview_querybar_sx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				querySX();
			}
		});

		frm_genarel_imageview_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swaps between layouts 1 and 2 and changes the icon to match. guu.switchLayout
				// then redraws, and every later search passes the new showtype.
				if(showtype == 1){
					showtype = 2;
					frm_genarel_imageview_layout.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico51));

				}else if(showtype == 2){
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
		search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode,
					KeyEvent event) {
				// Acts once per Enter press by reacting only to ACTION_DOWN. It returns false, so
				// the key event is not consumed.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					// 在这调用搜索
					ClearQuery();
					ShowView(1);
					_orderBy = -1;
					_name = search_bar_txt_name.getText().toString().trim();
					setRequest();
					guu._showtype = showtype;
					guu.doSearch(showtype, request);

					InputMethodManager imm = (InputMethodManager)v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					// Hides the soft keyboard after the search is sent.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				return false;
			}
		});
		// Scrolls only the grid view back to its first item.
		frm_genarel_image_totop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((GridView)frm_genarel_gridview.getRefreshableView()).setSelection(0);
			}
		});
	}

	/**
	 * A logged-in user goes straight to the cart. Otherwise a login dialog is shown, and its
	 * success callback sends the same command, so the cart opens right after login.
	 */
	@OnClick({R.id.frm_genarel_cart})
	public void shoppingcart(View v){
		if(LoginUtil.CheckLogin()){
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ShoppingCartActivity";
			cmd.getTransfer()._stateCode = "NewProductActivity";
			Operation.getInstance().sendTurnActivityCmd(this, cmd);
		}else{
			DialogParam dlgparam = new DialogParam();
			dlgparam.direction = 4;
			dlgparam.title = "系统登录";
			dlgparam.portions = DialogParam.PORTIONS_WIDTH;
			dlgparam.txt_content = "";
			dlgparam.type = 1;
			LoginDialog loginDlg = new LoginDialog(this, R.style.DialogFilter, dlgparam, new LoginDialog.AfterLoginSuccess() {
				@Override
				public void loginsucess() {
					Command cmd = new Command(1);
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ShoppingCartActivity";
					cmd.getTransfer()._stateCode = "NewProductActivity";
					Operation.getInstance().sendTurnActivityCmd(NewProductActivity.this, cmd);
				}
			});
			loginDlg.show();
		}
	}

	/**
	 * For 1 to 3, colours the chosen query-bar button red and resets the other two of zh, xl and
	 * jg. Other values change nothing.
	 */
	public void ShowView(int click){
		switch(click){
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
			// The listener calls this before queryPrice, so the arrow shows the direction about to
			// be queried. Example: with pricetype 1 the red up arrow appears, the query runs asc,
			// and pricetype becomes 2.
			if(pricetype == 1){
				frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_red));
			}else if(pricetype == 2){
				frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_down_red));
			}
			frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico1));
			frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_686868));
			frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico2));
			break;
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

    //点击scan的按钮，进入扫描界面
    private void onScan() {
        // 创建Intent 为了进入扫描界面，获得结果
        Intent intentScan = new Intent(SCAN_INTENT);
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        // Setting the package keeps the scan intent from resolving to another app's activity.
        intentScan.setPackage(getApplicationContext().getPackageName());
        // 设置扫描完成之后回传调用的Activity
        startActivityForResult(intentScan, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result for REQUEST_CODE is handled; a cancelled scan leaves the list
        // as it was.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Handle successful scan
            String barcodeId = intent.getStringExtra("MULTI_BARCODEID");
            // Codes shorter than 3 characters are ignored. The code is written into the search
            // box, so the box shows what was searched, then it runs the same path as an Enter
            // search.
            if(barcodeId != null && barcodeId.length() >= 3) {
                ClearQuery();
                ShowView(1);
                _orderBy = -1;
                // 在这调用搜索
                search_bar_txt_name.setText(barcodeId);
                _name = search_bar_txt_name.getText().toString().trim();
                setRequest();
                guu._showtype = showtype;
                guu.doSearch(showtype, request);
			}
        }
    }

	/**
	 * Default sort: _orderBy -1 with ascending order.
	 */
	public void querySynthesize(){
		_orderBy = -1;
		_sortType = "asc";
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);
	}

	/**
	 * _orderBy 0, always descending.
	 */
	public void querySalesVolume(){
		_orderBy = 0;
		_sortType = "desc";
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);
	}

	public void queryPrice(){
		// _orderBy 1, with the direction taken from pricetype before it is flipped. Example:
		// clicks one, two and three query asc, desc and asc.
		_orderBy = 1;
		if(pricetype == 1){
			_sortType = "asc";

		}else if(pricetype == 2){
			_sortType = "desc";
		}
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);
		if(pricetype == 1){
			pricetype = 2;
		}else if(pricetype == 2){
			pricetype = 1;
		}
	}

	/**
	 * A new dialog is made on each open and seeded with querymap and the last category, vender and
	 * brand, so it can show the active choices.
	 */
	public void querySX(){
		DialogParam dlgParam = new DialogParam();
		dlgParam.type = 1;
		dlg_filter = new GoodAndOrderFilterDialog(this,R.style.DialogFilter,dlgParam, new GoodAndOrderFilterDialog.BackResultLister() {
			@Override
			public void backResult(AllVendersResult.AllvendersInfo result1,AllVendersResult.AllvendersInfo result2, CategoryValue result3) {
				// For each of vender, brand and category, a null result resets its id to -1 and
				// its querymap name to "". A non-null vender or brand is kept so it can be offered
				// next time.
				if(result1 != null){
					_venderId = result1.venderId;
					querymap.put("venderName", result1.venderName);
					vender = result1;
				}else{
					_venderId = -1;
					querymap.put("venderName", "");
				}
				if(result2 != null){
					_brandID = result2.venderId;
					querymap.put("brandName", result2.venderName);
					brand = result2;
				}else{
					_brandID = -1;
					querymap.put("brandName", "");
				}
				// A category with a null name is stored as an empty name so the dialog never
				// receives null.
				if(result3 != null){
					_catId = result3.getCatId();
					if(result3.getCatName() != null){
						querymap.put("cateName", result3.getCatName());
					}else{
						querymap.put("cateName", "");
					}
					chooseCat = result3;
				}else{
					_catId = -1;
					querymap.put("cateName", "");
				}
				// Runs after the dialog returns, so the new filters use the current sort and
				// layout.
				setRequest();
				guu._showtype = showtype;
				guu.doSearch(showtype, request);
			}
		}, querymap, chooseCat, vender, brand);
		dlg_filter.show();
	}

	/**
	 * Resets the ids, querymap and chooseCat. vender and brand keep their last non-null picks, and
	 * _name and the sort fields are left for the caller to set.
	 */
	public void ClearQuery(){
		querymap.clear();
		chooseCat = null;
		_venderId = -1;
		_brandID = -1;
		_catId = -1;
	}

	/**
	 * Changes the request that guu received in initData in place and only makes a new one if it is
	 * null. It copies every query field together with the eid of the session user.
	 */
	public void setRequest(){
		if(request == null){
			request = new CgenarelQueryValue();
		}
		request.setFilter(_name);
		request.setBrandId(_brandID);
		request.setCatId(_catId);
		request.setEid(Session.getInstance().getUser().getEid());
		request.setVenderId(_venderId);
		request.setOrderBy(_orderBy);
		request.setSortType(_sortType);
		request.setPageNo(pageno);
		request.setPageSize(pagesize);
	}

}
