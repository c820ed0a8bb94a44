/*
 * Shows a pull-to-refresh list of promoted goods fetched through paged remote queries. The list
 * can be sorted by three tabs, narrowed with a filter dialog, searched by typed text or searched
 * by a scanned barcode. The sort tabs and the dialog both change one shared request object, and
 * doSearch sends that object through the adapter's doPageSearch. Typed and scanned searches
 * instead build a new request in doSearchByFilter and leave the shared one unchanged. onResume
 * repeats doSearch unless the last result came from a scan, which is tracked by is_barcode.
 */
package com.torvodor.yoop.zdb.wsc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.micromall.proto.wsc.vender.request.QueryMicVenderGoodsListRequest;
import com.torvodor.micromall.proto.wsc.vender.response.QueryMicVenderGoodsListResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.LoadBrandResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderCovendersResult;
import com.torvodor.yoop.zdb.dialog.WscFilterDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.HashMap;

/**
 * 厂家促销货品列表
 */

public class VenderPromActivity extends BaseActivity {
	
	
	/**
	 * Holds the display labels for vendor, brand and promotion time that are passed to
	 * WscFilterDialog. initParamMap seeds each label with "全部", and the dialog callback replaces
	 * it with the chosen name or an empty string.
	 */
	public HashMap<String, Object> querymap = new HashMap<String, Object>();
	
	
	@ViewInject(R.id.header_img_return)
	private ImageView header_img_return;//返回
	
	@ViewInject(R.id.search_bar_left_lyt)
	private LinearLayout search_bar_left_lyt;//搜索栏左侧布局，隐藏
	
	@ViewInject(R.id.header_img_home)
	private ImageView header_img_home;//主页按钮
	
	
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	
	
	@ViewInject(R.id.wsc_rebate_tv)
	private TextView wsc_rebate_tv;
	
	@ViewInject(R.id.wsc_rebate_img)
	private ImageView wsc_rebate_img;
	
	@ViewInject(R.id.wsc_unpack_tv)
	private TextView wsc_unpack_tv;
	
	@ViewInject(R.id.wsc_unpack_img)
	private ImageView wsc_unpack_img;
	
	@ViewInject(R.id.wsc_countdown_tv)
	private TextView wsc_countdown_tv;
	
	@ViewInject(R.id.wsc_countdown_img)
	private ImageView wsc_countdown_img;//排序栏按钮的文字和图片
	
	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;//搜索框
	
	
	@ViewInject(R.id.wsc_vender_goods_list)
	private PullToRefreshListView wsc_vender_goods_list;
	
	/**
	 * Paging adapter bound to the pull-to-refresh list. It builds rows through getMyCustView and
	 * sends row taps to onChooseOrg.
	 */
	private PlugGridListView goods_adapter;
	
	/**
	 * Shared query state changed in place by the filter callback and the sort tabs. doSearch
	 * reuses it on every refresh.
	 */
	private QueryMicVenderGoodsListRequest request;
	
	private WscFilterDialog dlg_filter;
	
	
	public QuickOrderCovendersResult.QuickOrderCovendersInfo vender;//供应商
	
	public LoadBrandResult.BrandInfo brand;//品牌信息
	
	public String prom_time;//促销日期
	
	/**
	 * Sort tab codes: 2 for rebate, 4 for unpack and 3 for countdown. Comparing the stored code
	 * with a tab's code tells a repeat tap from a switch to another tab.
	 */
	private int orderBy;//排序类型
	
	
	/**
	 * True when the last direction sent for the current tab was "asc". A repeat tap flips it.
	 */
	private boolean sortFlag = false;
	
	
	/**
	 * Set when a scan result starts a search. onActivityResult runs before onResume on return from
	 * the scanner, so this flag stops onResume from replacing the scan results with a normal
	 * search.
	 */
	private boolean is_barcode = false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_vender_discount);

		ViewUtils.inject(this);

		init();
	}

	private void init(){
		
		
		header_img_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				finish();
				
			}
		});
		
		header_tv_title.setText("厂家促销");
		header_img_home.setVisibility(View.GONE);
		search_bar_left_lyt.setVisibility(View.GONE);
		
		
		search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Searching only on ACTION_DOWN means one Enter press searches once rather than on
				// both down and up. Returning false still lets the EditText handle the key.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					/*隐藏软键盘*/ 
					InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
					
					String filter =	search_bar_txt_name.getText().toString();
					// This request carries only the typed text. doSearchByFilter fills in the
					// defaults, so the current vendor, brand, date and sort choices are not
					// applied to it.
					QueryMicVenderGoodsListRequest req = new QueryMicVenderGoodsListRequest();
					req.setFilter(filter);
					doSearchByFilter(req);
				}
				return false;
			}
		});
		
		
		
		// initRequest must run before initAdapter because the adapter is constructed with the
		// request.
		initRequest();
		initAdapter();
		initParamMap();
		
	}
	
	@Override
	protected void onResume() {
		// Skipped when returning from a scan so the barcode results stay on screen.
		if (!is_barcode) {
			
			doSearch();
		}
		super.onResume();
	}

	
	@OnClick(R.id.rl_wsc_sx_lyt)
	private void showFilterDialog(View view){
		querySX();
	}
	
	
	public void querySX() {

		DialogParam dlgParam = new DialogParam();
		dlgParam.type = 1;

		// The dialog receives querymap, prom_time, vender and brand so it can show the current
		// choices. Its callback writes the new choices into both request and querymap and then
		// runs doSearch.
		dlg_filter = new WscFilterDialog(this, R.style.DialogFilter,
				dlgParam, null, new WscFilterDialog.BackResultLister() {

					@Override
					public void backResult(QuickOrderCovendersResult.QuickOrderCovendersInfo vendorResult,
							LoadBrandResult.BrandInfo brandResult, String promTimeResult) {

						vender = vendorResult; //供应商
						
						// A null vendor means no vendor restriction. It gets id -1, the same as
						// the initRequest default, and an empty label.
						if (vender == null) {
							request.setVenderId(-1);
							querymap.put("venderName", "");
						}else {
							request.setVenderId(vender.venderId);
							querymap.put("venderName", vender.venderName);
						}
						
						
						brand = brandResult;//品牌
						if (brand == null) {
							request.setBrandId(-1);
							querymap.put("brandName", "");
						}else {
							request.setBrandId(brand.brandId);
							querymap.put("brandName", brand.brandName);
						}
						

						// The range is expected as two parts joined by "-". For example, "A-B"
						// gives a start date of "A" and an end date of "B". A null value or one of
						// three or fewer characters clears the range instead.
						if (promTimeResult != null && promTimeResult.length() > 3) {
							prom_time = promTimeResult;
							
							String dates[] = prom_time.split("-");//点中的日期按短线分组
							
							request.setStarDate(dates[0]);
							request.setEndDate(dates[1]);
							querymap.put("promTime", prom_time);
						}else {
							// Clearing both dates on the shared request removes any range chosen
							// earlier.
							request.setStarDate(null);
							request.setEndDate(null);
							querymap.put("promTime", "");
						}
						
						
						
						
						doSearch();
						
						
					}
				}, querymap, prom_time, vender ,brand);
		dlg_filter.show();
 
	}
	
	
	/**
	 * Greys out all three tabs and resets their arrows, so only the tab tapped next ends up red.
	 */
	private void recoverColor() {
		wsc_rebate_tv.setTextColor(getResources().getColor(R.color.color_686868));
		wsc_rebate_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_default);
		wsc_unpack_tv.setTextColor(getResources().getColor(R.color.color_686868));
		wsc_unpack_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_default);
		wsc_countdown_tv.setTextColor(getResources().getColor(R.color.color_686868));
		wsc_countdown_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_default);
	}
	
	
	@OnClick(R.id.wsc_rebate_lyt)
	private void clickReBack(View view){
		recoverColor();
		wsc_rebate_tv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
		wsc_rebate_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);

		// A repeat tap flips the direction: after "asc" (sortFlag true) it sends "desc" with a
		// down arrow, otherwise "asc" with an up arrow. A tap coming from another tab always
		// starts at "asc". Example: initRequest leaves orderBy at 2 with "desc" and sortFlag
		// false, so the first tap on this tab sends "asc".
		if (this.orderBy == 2) {
			if(sortFlag){
				request.setSortType("desc");
				sortFlag = false;
				wsc_rebate_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_down_red);
			}else{
				request.setSortType("asc");
				sortFlag = true;
				wsc_rebate_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);
			}
		}else {
			request.setSortType("asc");
			sortFlag = true;
		}
		
		// Stored only after the comparison above so that the next tap can tell whether it repeats
		// this tab.
		this.orderBy = 2;
		request.setOrderBy(orderBy);

		doSearch();

	}
	
	
	
	@OnClick(R.id.wsc_unpack_lyt)
	private void clickUnpack(View view){

		recoverColor();
		wsc_unpack_tv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
		wsc_unpack_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);

		// Same toggle as the rebate tab, keyed on code 4.
		if (this.orderBy == 4) {
			if(sortFlag){
				request.setSortType("desc");
				sortFlag = false;
				wsc_unpack_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_down_red);
			}else{
				request.setSortType("asc");
				sortFlag = true;
				wsc_unpack_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);
			}
		}else {
			sortFlag = true;
			request.setSortType("asc");

		}

		this.orderBy = 4;
		request.setOrderBy(orderBy);

		doSearch();


	}
	
	
	@OnClick(R.id.wsc_countdown_lyt)
	private void clickCountdown(View view){

		recoverColor();
		wsc_countdown_tv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
		wsc_countdown_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);

		// Same toggle as the rebate tab, keyed on code 3.
		if (this.orderBy == 3) {
			if(sortFlag){
				request.setSortType("desc");
				sortFlag = false;
				wsc_countdown_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_down_red);
			}else{
				request.setSortType("asc");
				sortFlag = true;
				wsc_countdown_img.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);
			}
		}else {
			request.setSortType("asc");
			sortFlag = true;
		}

		this.orderBy = 3;
		request.setOrderBy(orderBy);

		doSearch();


	}
	
	
	@OnClick(R.id.search_bar_select_img)
	private void clickScanImg(View view){
		onScan();
	}
	
	
	
	/**
	 * Labels the dialog shows before the user picks anything.
	 */
	private void initParamMap(){
		
		querymap.put("venderName", "全部");
		querymap.put("brandName", "全部");
		querymap.put("promTime", "全部");
	}
	
	/**
	 * Default query: the user's eid and userId from Session, rebate order (2) "desc", and -1 for
	 * brand and vendor. sortFlag starts false, which matches "desc".
	 */
	private void initRequest(){
		request = new QueryMicVenderGoodsListRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		
		orderBy = 2;
		request.setOrderBy(orderBy);
		
		request.setSortType("desc");
		
		request.setBrandId(-1);
		request.setVenderId(-1);
		
	}
	
	/**
	 * 扫一扫
	 */
	private void onScan() {
		// setPackage limits the intent to this app's own package. Request code 1000 is matched
		// again in onActivityResult.
		final Intent intentScan = new Intent("com.phonegap.plugins.barcodescanner.SCAN");
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		intentScan.setPackage(getApplicationContext().getPackageName());
		startActivityForResult(intentScan, 1000);

	}
	
	
	
	private void initAdapter(){
		// Anonymous subclass that receives the shared request and the WSC service URL, and
		// supplies the row views and tap handling.
		goods_adapter = new PlugGridListView(this,wsc_vender_goods_list,request,ShopRemoteService.instance().getWscServiceUrl()) {
			
			@Override
			public View getRowView(int position, View convertView, ViewGroup parent) {

				return getMyCustView(position, convertView, parent);
			}
			
			@Override
			public void onItemSelect(View view, int position) {
				onChooseOrg((QueryMicVenderGoodsListResponse.MicVenderGoodsDTO)this.getItem(position));
			}
		};
		
	}
	/**
	 * 设置item
	 */
	private View getMyCustView(int position, View view, ViewGroup parent) {

		// View holder: a new row is inflated once and its child lookups are cached in the tag.
		// Recycled rows read them back from the tag instead of calling findViewById.
		final VenderGoodItemCacheView cv;
		if (view == null) {
			view = getLayoutInflater().inflate(R.layout.wsc_item_v_goods_msg, null);

			cv = new VenderGoodItemCacheView();
			
			cv.item_wsc_v_goods_msg_img_left = (CustomView)view.findViewById(R.id.item_wsc_v_goods_msg_img_left);
			cv.wsc_discount_v_good_sales_tv = (TextView)view.findViewById(R.id.wsc_discount_v_good_sales_tv);
			cv.wsc_item_v_good_nosale_cover = (ImageView)view.findViewById(R.id.wsc_item_v_good_nosale_cover);
			cv.wsc_item_v_goods_name_tv = (TextView)view.findViewById(R.id.wsc_item_v_goods_name_tv);
			cv.wsc_item_v_goods_prom_price_tv = (TextView)view.findViewById(R.id.wsc_item_v_goods_prom_price_tv);
			cv.wsc_item_v_goods_save_price_unit_tv = (TextView)view.findViewById(R.id.wsc_item_v_goods_save_price_unit_tv);
			cv.wsc_item_v_goods_vender_name = (TextView)view.findViewById(R.id.wsc_item_v_goods_vender_name);
			cv.wsc_v_goods_msg_prom_left_day = (TextView)view.findViewById(R.id.wsc_v_goods_msg_prom_left_day);
			
			view.setTag(cv);

		} else {
			cv = (VenderGoodItemCacheView) view.getTag();
		}

		// The item is read from goods_adapter by position and then bound through setItem.
		final QueryMicVenderGoodsListResponse.MicVenderGoodsDTO item = (QueryMicVenderGoodsListResponse.MicVenderGoodsDTO) goods_adapter.getItem(position);

		setItem(cv, item, position);

		return view;
	}

	
	private void onChooseOrg(QueryMicVenderGoodsListResponse.MicVenderGoodsDTO dto) {
		
		// Opens the detail screen with the goods, vendor and sheet ids. The "from" extra marks
		// this screen as the caller.
		Intent intent = new Intent(this, WscStoreGoodDetailsActivity.class);
		
		intent.putExtra("goodId", dto.getGoodsId());
		intent.putExtra("venderId", dto.getVenderId());
		intent.putExtra("sheetId", dto.getSheetId());
		intent.putExtra("from",VENDER_PROMGOOD_DETAILS);
		startActivity(intent);
	}
	
	/**
	 * Clears is_barcode so the next onResume refreshes again, and rebuilds request if it is null
	 * before the adapter uses it.
	 */
	private void  doSearch(){
		is_barcode = false;

		if (request == null){
			initRequest();
		}
		
		goods_adapter.doPageSearch(request);
	}
	
	
	/**
	 * Overwrites user ids, sort and brand/vendor on the given request. It also sets the orderBy
	 * field to 2, so a later rebate-tab tap counts as a repeat tap.
	 */
	private void doSearchByFilter(QueryMicVenderGoodsListRequest req){
		req.setEid(Session.getInstance().getUser().getEid());
		req.setUserId(Session.getInstance().getUser().getUserId());
		
		orderBy = 2;
		req.setOrderBy(orderBy);
		
		req.setSortType("desc");
		
		req.setBrandId(-1);
		req.setVenderId(-1);
		goods_adapter.doPageSearch(req);
	}
	
	
	/**
	 * Value sent as the "from" extra by onChooseOrg.
	 */
	public static String VENDER_PROMGOOD_DETAILS = "vender_promgood_Details";
	
	
	private void setItem(VenderGoodItemCacheView cv, QueryMicVenderGoodsListResponse.MicVenderGoodsDTO item, int position) {

		// A zero or negative pending-pickup count hides the label with INVISIBLE, which keeps the
		// row layout in place.
		int nonDeliveryQty = item.getNonDeliveryQty();
		if (nonDeliveryQty <= 0) {
			cv.wsc_discount_v_good_sales_tv.setVisibility(View.INVISIBLE);
		}else {
			cv.wsc_discount_v_good_sales_tv.setVisibility(View.VISIBLE);
			cv.wsc_discount_v_good_sales_tv.setText("待提货  " + item.getNonDeliveryQty());
		}
		
		cv.wsc_item_v_goods_name_tv.setText(item.getGoodsName());
		// Price and rebate text go through CodeUtil.formatNum and get the currency sign in front.
		cv.wsc_item_v_goods_prom_price_tv.setText("¥" + CodeUtil.formatNum(item.getPromPrice()));
		cv.wsc_item_v_goods_save_price_unit_tv.setText("返利¥" + CodeUtil.formatNum(item.getRebateValue()));
		cv.wsc_item_v_goods_vender_name.setText(item.getVenderName());
		cv.wsc_v_goods_msg_prom_left_day.setText("剩余" + item.getRemainDay() + "天");
		
		//剩余数量为0时显示售完遮罩
		if (item.getRemainQty() == 0) {
			cv.wsc_item_v_good_nosale_cover.setVisibility(View.VISIBLE);
		}else {
			// Any nonzero remaining quantity hides the sold-out cover. Setting GONE explicitly
			// matters because a recycled row may still be VISIBLE from its previous item.
			cv.wsc_item_v_good_nosale_cover.setVisibility(View.GONE);
		}
		
		// The picture path is resolved to a URL by FileServiceUtil and then handed to
		// ImageHelperUtils to load into the row image.
		String picUrl = FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);
		
		ImageHelperUtils.getImageLoaderView(cv.item_wsc_v_goods_msg_img_left, picUrl, -1, -1, -1);
	}
	
	
	
	/**
	 * 接收扫描枪返回结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only code 1000, sent by onScan, is handled. A missing barcode or one shorter than 3
		// characters is ignored and leaves is_barcode false, so onResume reloads the normal list.
		if (requestCode == 1000) {
			if (resultCode == RESULT_OK) {
				String barcodeId = intent.getStringExtra("MULTI_BARCODEID");

				if (barcodeId != null && barcodeId.length() >= 3) {
					is_barcode = true;
					
					String filter = barcodeId;
					QueryMicVenderGoodsListRequest req = new QueryMicVenderGoodsListRequest();
					req.setFilter(filter);
					doSearchByFilter(req);
				
				}
			}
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
	
	
	
	/**缓存itemView*/
	class VenderGoodItemCacheView{
		
		
		/**
		 * These holder fields are set once when getMyCustView inflates a row and are read by
		 * setItem on every bind.
		 */
		CustomView item_wsc_v_goods_msg_img_left;//货品图片
		TextView wsc_discount_v_good_sales_tv;//待提货
		ImageView wsc_item_v_good_nosale_cover;//售完图标
		TextView wsc_item_v_goods_name_tv;//货品名称
		TextView wsc_item_v_goods_prom_price_tv;//促销价
		TextView wsc_item_v_goods_save_price_unit_tv;//返利价值
		TextView wsc_item_v_goods_vender_name;//供应商名称
		TextView wsc_v_goods_msg_prom_left_day;//促销剩余天数
	}

}
