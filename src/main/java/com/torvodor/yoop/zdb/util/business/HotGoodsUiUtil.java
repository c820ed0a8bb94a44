/*
 * Renders and searches a goods list that can appear either in a pull-to-refresh list or in a
 * pull-to-refresh grid. The owner first calls initGridList or initGridGrid, which makes one of the
 * two views visible and builds its paging adapter. That adapter calls back into getListView or
 * getGridViewByFlag for each row. doSearch and getListView pick the adapter by which view is
 * visible, while switchLayout works only on the grid adapter. Each row sends a command naming
 * GoodDetailsActivity on tap and has a cart button that adds the item, or first asks the user to
 * log in and then reruns the search.
 */
package com.torvodor.yoop.zdb.util.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshGridView;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridGridView;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.common.model.GeneralValue;
import com.torvodor.yoop.zdb.common.model.HotGoodValues;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 热销商品列表的条目显示与检索
 */
public class HotGoodsUiUtil {

	private String TAG="GeneralUiUtil";
	private PullToRefreshGridView _frm_genarel_gridview;
	private PullToRefreshListView _frm_genarel_listview;
	private Context _context;
	/**
	 * Request command name handed to both adapters; showPromTitle also compares it with
	 * querypromotiongoodslist to choose how promotion rows look.
	 */
	private String _url;
	/**
	 * Query whose fields are read afresh on every doSearch, so changes the owner makes to it apply
	 * to the next search.
	 */
	private CgenarelQueryValue _request;
	
	public int _showtype;
	
	/**
	 * Paging indicator views and back-to-top image, passed only to the grid adapter.
	 */
	private LinearLayout _genarel_linlayout_pageshow;
	private TextView _genarel_text_page;
	private TextView _genarel_text_totalpage;
	private ImageView _genarel_image_totop;
	
	private PlugGridListView orgGirdslist;
	private PlugGridGridView orgGirdsgrid;
	
	/**
	 * True while the grid shows one column with the single-row layout; switchLayout flips it and
	 * getGridViewByFlag reads it.
	 */
	private boolean isSingleRow = true;
	
	/**
	 * Cart count view passed to the add-to-cart and cart-count helpers.
	 */
	private TextView _tv;
	
    /**
     * Only stores the references; no adapter exists until initGridList or initGridGrid is called.
     */
    public HotGoodsUiUtil(Context context
    				, String url
    				, TextView tv
    				, PullToRefreshListView frm_genarel_listview
    			     ,PullToRefreshGridView frm_genarel_gridview
    			     ,CgenarelQueryValue request
    			     ,LinearLayout genarel_linlayout_pageshow
    			     ,TextView genarel_text_page
    			     ,TextView genarel_text_totalpage
    			     ,ImageView genarel_image_totop)
    {
    	_context=context;
    	_url=url;
    	_frm_genarel_listview=frm_genarel_listview;
    	_frm_genarel_gridview=frm_genarel_gridview;
    	_request=request;
    	_tv = tv;

    	_genarel_linlayout_pageshow=genarel_linlayout_pageshow;
    	_genarel_text_page=genarel_text_page;
    	_genarel_text_totalpage=genarel_text_totalpage;
    	_genarel_image_totop=genarel_image_totop;
    }
    /**
     * 列表组件 ListView 只显示一行 搜索
     */
	@SuppressLint("NewApi")
	public View getListView(final int position, View convertView, ViewGroup parent) {
		ContactItemView tag = null;
		// A recycled view skips inflation and the findViewById lookups; its holder is read back
		// from the view tag set here.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_frm_hotgoods_one, null);
			tag = new ContactItemView();
			
			tag.img_goods = (CustomView) convertView.findViewById(R.id.item_frm_hotgoods_one_img_left);
			tag.img_isIsprom = (ImageView) convertView.findViewById(R.id.item_frm_hotgoods_one_fav_icon);
			tag.item_frm_hotgoods_rlyt = (LinearLayout) convertView.findViewById(R.id.item_frm_hotgoods_rlyt);
			tag.txt_venderName = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt0);
			tag.txt_hotsales = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_rtxt);
			tag.txt_goodsName = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt1);
			tag.txt_packSpec = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt2);
			tag.txt_minOrderQty = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt5);
			tag.txt_bulkPrice = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt3);
			tag.txt_packPrice = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt4);
			tag.but_shopping = (Button) convertView.findViewById(R.id.item_frm_hotgoods_one_btn_shopping);
			tag.prom_good_title=(TextView)convertView.findViewById(R.id.prom_good_title);
			tag.prom_good_ll=(LinearLayout)convertView.findViewById(R.id.prom_good_ll);
			tag.prom_type_img=(TextView)convertView.findViewById(R.id.prom_type_img);
			
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		
		// Items are read from the adapter behind the visible view: the list adapter built by
		// initGridList when the list view is shown, otherwise the grid adapter.
		final HotGoodValues hgv = (HotGoodValues) (_frm_genarel_listview.getVisibility() == View.VISIBLE
				? orgGirdslist.getItem(position) : orgGirdsgrid.getItem(position));
		// A null item leaves a recycled row showing its old content and listeners.
		if (hgv != null) {

			// The handler is set again on every bind so a recycled row opens the item it now
			// shows; goods id and vender id travel in the command's transfer fields.
			tag.item_frm_hotgoods_rlyt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Command cmd = new Command(1);
					cmd.getTransfer()._istateCode = hgv.getGoodsId();// 商品id
					cmd.getTransfer()._waitingResId = hgv.getVenderId();// 商家id
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".GoodDetailsActivity";//目标
					// Activity
					Operation.getInstance().sendTurnActivityCmd(_context, cmd);
				}
			});
			
			// The list row asks for the image without a size and draws it in an 80dp square.
			String picUrl = FileServiceUtil.getImgUrl(hgv.getPicUrl(), null, 0);
			
			ImageHelperUtils.getImageLoaderView(tag.img_goods, picUrl, CodeUtil.dip2px(_context, 80), CodeUtil.dip2px(_context, 80), -1);
			
			tag.txt_venderName.setText(hgv.getVenderName());
			// A zero sales figure blanks the text; otherwise, for example, 120 sold with pack unit
			// 箱 gives 月销120箱.
			if(hgv.getSaleQty() == 0){
				tag.txt_hotsales.setText("");
			} else {
				tag.txt_hotsales.setText("月销" + new StringBuilder(String.valueOf(hgv.getSaleQty())).append(hgv.getPackUnit()).toString());
			}
			tag.txt_goodsName.setText(hgv.getGoodsName());
			tag.txt_packSpec.setText("规格: " + hgv.getSpec());
			// INVISIBLE keeps the space the text takes; a minimum of 5 with bulk unit 瓶 shows
			// 5瓶起批.
			if(hgv.getMinOrderQty() == 0){
				tag.txt_minOrderQty.setVisibility(View.INVISIBLE);
			} else {
				tag.txt_minOrderQty.setVisibility(View.VISIBLE);
				tag.txt_minOrderQty.setText(new StringBuilder(String.valueOf(String.valueOf(hgv.getMinOrderQty()))).append(hgv.getBulkUnit()).append("起批").toString());
			}
			//salePack 为 2 时不显示散价
			if(hgv.getSalePack()==2){
				// Both branches write both price texts so a recycled row never keeps a bulk price
				// from an earlier item.
				tag.txt_bulkPrice.setText("");
				tag.txt_packPrice.setText("件价: ¥" + hgv.getPackPrice() + "/" + hgv.getPackUnit());
			} else {
				tag.txt_bulkPrice.setText("散价: ¥" + hgv.getBulkPrice() +  "/" + hgv.getBulkUnit());
				tag.txt_packPrice.setText("件价: ¥" + hgv.getPackPrice() + "/" + hgv.getPackUnit());
			}
			tag.but_shopping.setTag(hgv.getGoodsId());
			
			showPromTitle(tag, hgv);
			// With no user logged in, the button keeps the visibility the layout or a recycled row
			// gave it and a tap goes to the login dialog in addShopping; when logged in it shows
			// only for items whose isco flag is set.
			if (LoginUtil.CheckLogin()) {
				if (hgv.isIsco()) {
					tag.but_shopping.setVisibility(View.VISIBLE);
				} else {
					tag.but_shopping.setVisibility(View.INVISIBLE);
				}
			}

			tag.but_shopping.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					addShopping(hgv.getVenderId(),hgv.getGoodsId(),_tv);
				}
			});
		}
		
		Log.d(TAG, "数据加载完毕");
		
		return convertView;
	}
	
	/**
	 *是否有活动表示，以及活动显示
	 */
	private void showPromTitle(ContactItemView tag,HotGoodValues gv){
		// With no promotion titles the bar is hidden and the icon follows isprom; with titles, the
		// promotion list url shows the first title and its type while leaving the icon as it was,
		// and other urls show bar and icon only for isprom items.
		if(gv.getPromTitleList()==null||gv.getPromTitleList().size()==0){
			tag.prom_good_ll.setVisibility(View.INVISIBLE);
		
			if(gv.isIsprom()){
				tag.img_isIsprom.setVisibility(View.VISIBLE);
			}else{
				tag.img_isIsprom.setVisibility(View.GONE);
			}
		}else{
			if(_url.equals("querypromotiongoodslist")){
				tag.prom_good_ll.setVisibility(View.VISIBLE);
				// Only the first entry is shown; the cast requires the list to hold GeneralPromDto
				// objects.
				tag.prom_good_title.setText(((GeneralValue.GeneralPromDto) gv.getPromTitleList().get(0)).getPromTitle());
				showPromType(tag, gv);
			}else{
				if(gv.isIsprom()){
					tag.img_isIsprom.setVisibility(View.VISIBLE);
					tag.prom_good_ll.setVisibility(View.VISIBLE);
					tag.prom_good_title.setText(((GeneralValue.GeneralPromDto) gv.getPromTitleList().get(0)).getPromTitle());
					showPromType(tag, gv);
				}else{
					tag.prom_good_ll.setVisibility(View.INVISIBLE);
					tag.img_isIsprom.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * Maps promType 1, 2 and 3 of the first promotion to one of three labels; any other value
	 * leaves the label text from an earlier item.
	 */
	private void showPromType(ContactItemView tag,HotGoodValues gv){
		switch(((GeneralValue.GeneralPromDto) gv.getPromTitleList().get(0)).getPromType()){
			case 1:
				tag.prom_type_img.setText("满减");
				break;
			case 2:
				tag.prom_type_img.setText("满赠");
				break;
			case 3:
				tag.prom_type_img.setText("特价");
				break;
		}
	}
	
	/**
	 * A logged-in user gets the item added at once; otherwise a login dialog opens and, after
	 * login, the search is rerun and the cart count refreshed, but this item is not added.
	 */
	public void addShopping(int venderId,int goodsId,TextView tv) {

		if (LoginUtil.CheckLogin()) {
			AddShoppingCartUtil.AddShopping(venderId, goodsId,_context,tv);
		} else {
			DialogParam dlgparam = new DialogParam();
			dlgparam.direction = 4;
			dlgparam.title = "系统登录";
			dlgparam.portions = DialogParam.PORTIONS_WIDTH;
			dlgparam.txt_content = "";
			dlgparam.type = 1;
			LoginDialog loginDlg = new LoginDialog(_context,
					R.style.DialogFilter, dlgparam,
					new LoginDialog.AfterLoginSuccess() {
						@Override
						public void loginsucess() {
							doSearch();
							try {
								// Casts the context to HomeActivity; any exception, a failed cast
								// included, is printed and ignored, so the search above still
								// stands.
								GetCartCountUtil.getCartCount((HomeActivity)_context,_tv,2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});
			loginDlg.show();
		}
	}
	
	/**
	 * View holder stored as each row's tag; the three prom fields are found only in the single-row
	 * layout and stay null in rows built by getGridView.
	 */
	class ContactItemView {

		public LinearLayout item_frm_hotgoods_rlyt;
		public CustomView img_goods;
		public ImageView img_isIsprom;
		public TextView txt_venderName;
		public TextView txt_hotsales;
		public TextView txt_goodsName;
		public TextView txt_packSpec;
		public TextView txt_bulkPrice;
		public TextView txt_packPrice;
		public Button but_shopping;
		public TextView txt_minOrderQty;
		LinearLayout prom_good_ll;
		TextView prom_good_title;
		TextView prom_type_img;
	}
	
	/**
     * 切换显示样式
     */
    public void switchLayout() {
        // Starting from the default single row, the first call gives 2 columns with the grid
        // layout and the next call returns to 1.
        try {
			int rowNum = 1;
			if (isSingleRow) {
				isSingleRow = false;
				rowNum = 2;
			} else {
				isSingleRow = true;
				rowNum = 1;
			}
			
			// Detaching and reattaching the adapter makes the GridView drop its recycled rows, so
			// rows inflated for the other layout are not handed back as convertView.
			orgGirdsgrid.gridView.setAdapter(null);
			orgGirdsgrid.getGridView().setNumColumns(rowNum);
			orgGirdsgrid.gridView.setAdapter(orgGirdsgrid);
			orgGirdsgrid.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Grid adapter callback: the isSingleRow flag picks the one-row or the two-column row builder.
     */
    public View getGridViewByFlag(final int position, View convertView, ViewGroup parent) {
		if (isSingleRow) {
			return getListView(position, convertView, parent);
		} else {
			return getGridView(position, convertView, parent);
		}
	}

    /**
     * 多行组件 GreidView 显示多行
     */
	public View getGridView(final int position, View convertView, ViewGroup parent) {
		// Builds a tile for the two-column layout; unlike getListView it always reads from the
		// grid adapter and sets the promotion icon from isprom alone, with no promotion bar.
		ContactItemView tag = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_frm_hotgoods_two, null);
			tag = new ContactItemView();
			
			tag.item_frm_hotgoods_rlyt = (LinearLayout) convertView.findViewById(R.id.item_frm_hotgoods_two_linelayout);
			tag.img_goods = (CustomView) convertView.findViewById(R.id.item_frm_hotgoods_two_imageview_img);
			tag.img_isIsprom = (ImageView) convertView.findViewById(R.id.item_frm_hotgoods_two_fav_icon);
			tag.txt_venderName = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt1);
			tag.txt_hotsales = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_rtxt);
			tag.txt_goodsName = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt2);
			tag.txt_packSpec = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt4);
			tag.txt_minOrderQty = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt6);
			tag.txt_bulkPrice = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt3);
			tag.txt_packPrice = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt5);
			tag.but_shopping = (Button) convertView.findViewById(R.id.item_frm_hotgoods_two_button_bt);
			
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		
		final HotGoodValues hgv = (HotGoodValues) orgGirdsgrid.getItem(position);
		if (hgv != null) {

			tag.item_frm_hotgoods_rlyt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Command cmd = new Command(1);
					cmd.getTransfer()._istateCode = hgv.getGoodsId();// 商品id
					cmd.getTransfer()._waitingResId = hgv.getVenderId();// 商家id
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".GoodDetailsActivity";//目标
					// Activity
					Operation.getInstance().sendTurnActivityCmd(_context, cmd);
				}
			});
			
			// Asks for a 450x450 image and draws it in a 150dp square.
			String picUrl = FileServiceUtil.getImgUrl(hgv.getPicUrl(), "450x450", 0);
			ImageHelperUtils.getImageLoaderView(tag.img_goods, picUrl, CodeUtil.dip2px(_context, 150), CodeUtil.dip2px(_context, 150), -1);
			
			tag.txt_venderName.setText(hgv.getVenderName());
			if(hgv.getSaleQty() == 0){
				tag.txt_hotsales.setText("");
			} else {
				tag.txt_hotsales.setText("月销" + hgv.getSaleQty() + hgv.getPackUnit());
			}
			tag.txt_goodsName.setText(hgv.getGoodsName());
			tag.txt_packSpec.setText("规格: " + hgv.getSpec());
			if(hgv.getMinOrderQty() == 0){
				tag.txt_minOrderQty.setVisibility(View.INVISIBLE);
			} else {
				tag.txt_minOrderQty.setVisibility(View.VISIBLE);
				tag.txt_minOrderQty.setText(new StringBuilder(String.valueOf(String.valueOf(hgv.getMinOrderQty()))).append(hgv.getBulkUnit()).append("起批").toString());
			}
			//salePack 为 2 时不显示散价
			if (hgv.getSalePack() == 2) {
				tag.txt_bulkPrice.setText("");
				tag.txt_packPrice.setText("件价: ¥" + hgv.getPackPrice() + "/" + hgv.getPackUnit());
			} else {
				tag.txt_bulkPrice.setText("散价: ¥" + hgv.getBulkPrice() + "/" + hgv.getBulkUnit());
				tag.txt_packPrice.setText("件价: ¥" + hgv.getPackPrice() + "/" + hgv.getPackUnit());
			}
			tag.but_shopping.setTag(hgv.getGoodsId());
			if(hgv.isIsprom()){
				tag.img_isIsprom.setVisibility(View.VISIBLE);
			} else {
				tag.img_isIsprom.setVisibility(View.GONE);
			}
			if (LoginUtil.CheckLogin()) {
				if (hgv.isIsco()) {
					tag.but_shopping.setVisibility(View.VISIBLE);
				} else {
					tag.but_shopping.setVisibility(View.INVISIBLE);
				}
			}
			
			tag.but_shopping.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					addShopping(hgv.getVenderId(),hgv.getGoodsId(),_tv);
				}
			});
		}
		
		Log.d(TAG, "数据加载完毕");
		
		return convertView;
	}
	
	public void initGridList() {

		// Hiding the grid makes the visibility checks in getListView and doSearch choose this list
		// adapter.
		_frm_genarel_gridview.setVisibility(View.GONE);
		_frm_genarel_listview.setVisibility(View.VISIBLE);
		
		// The list adapter gets no paging views and renders every row with the single-row layout.
		orgGirdslist = new PlugGridListView(_frm_genarel_listview, _url,HotGoodValues.class) {

			@Override
			public View getRowView(final int position, View convertView,
					ViewGroup parent) {
				return getListView(position, convertView, parent);
			}

			@Override
			public void onItemSelect(View view, int position) {
				
			}
		};
		
	}
	
	public void initGridGrid() {
		
		// Shows the grid and builds its adapter with the paging and back-to-top views; one column
		// matches isSingleRow starting as true.
		_frm_genarel_listview.setVisibility(View.GONE);
		_frm_genarel_gridview.setVisibility(View.VISIBLE);

		// Casts the context to Activity, so this path needs an Activity as context.
		orgGirdsgrid = new PlugGridGridView(_frm_genarel_gridview, (Activity) _context, _url, HotGoodValues.class, true, 
				_genarel_linlayout_pageshow, _genarel_text_page, _genarel_text_totalpage, _genarel_image_totop) {

			@Override
			public View getRowView(final int position, View convertView, ViewGroup parent) {
				return getGridViewByFlag(position, convertView, parent);
			}

			@Override
			public void onItemSelect(View view, int position) {
				
				
			}
		};
		
		orgGirdsgrid.getGridView().setNumColumns(1);
		
	}
	
	/**
	 * 检索
	 */
	public void doSearch() {

		try {
			// Every call sends all six fields as they stand in _request at that moment, so the
			// owner updates _request before calling.
			Map<String, Object> paras = new HashMap<String, Object>();
			String filter = _request.getFilter();
			int venderId = _request.getVenderId();
			int brandId = _request.getBrandId();
			int catId = _request.getCatId();
			int orderBy = _request.getOrderBy();
			String sortType = _request.getSortType();
			
			paras.put("filter", filter);
			paras.put("venderId", venderId);
			paras.put("brandId", brandId);
			paras.put("catId", catId);
			paras.put("orderBy", orderBy);
			paras.put("sortType", sortType);
			// Searches the adapter behind the visible view, as getListView reads its rows.
			if (_frm_genarel_listview.getVisibility() == View.VISIBLE) {
				orgGirdslist.doSearch(paras);
			} else {
				orgGirdsgrid.doSearch(paras);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
