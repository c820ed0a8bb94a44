/*
 * Shows a searchable, pull-to-refresh list of suppliers and opens a result screen for the one the
 * user taps. onCreate sets the layout and injects the annotated views. init then runs initUI,
 * initGrid and a first doSearch in that order, because doSearch needs the grid that initGrid
 * creates. Pressing Enter in the search field calls doSearch again, which hands the typed name to
 * the grid under "venderName". The grid calls back into getMyCustView to draw each row and into
 * onChooseOrg with the tapped SupplierValue.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.GridEmptyValue;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;
import com.torvodor.yoop.zdb.common.model.SupplierValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.PlugSearchBar;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.ElementUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 供应商界面
 */
public class SupplierActivity  extends BaseActivity{

	@ViewInject(R.id.header_img_return)
	private ImageView header_img_return;
	
	@ViewInject(R.id.search_bar_left_lyt)
	private LinearLayout search_bar_left_lyt;
	@ViewInject(R.id.search_bar_right_scan)
	private TextView search_bar_right_scan;
	@ViewInject(R.id.search_bar_right_img)
	private ImageView search_bar_right_img;
	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;
	@ViewInject(R.id.search_bar_img_icon)
	private ImageView search_bar_img_icon;
	
	/**
	 * Only read in onActivityResult, which skips forwarding the scan result while this is null.
	 */
	private PlugSearchBar plugSearchBar;// 扫码插件
	
	
	@ViewInject(R.id.plv_linlayout_pageshow)
	private LinearLayout plv_linlayout_pageshow;
	@ViewInject(R.id.plv_text_page)
	private TextView plv_text_page;
	@ViewInject(R.id.plv_text_totalpage)
	private TextView plv_text_totalpage;
	@ViewInject(R.id.plv_orgs)
	private PullToRefreshListView plv_orgs;
	@ViewInject(R.id.frm_plv_image_totop)
	private ImageView frm_plv_image_totop;
	/**
	 * Created in initGrid; doSearch and getMyCustView both dereference it, so neither may run
	 * before initGrid.
	 */
	private PlugGridListView orgGirds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_suplier);
		// Fills the @ViewInject fields from the layout set just above, so it has to follow
		// setContentView and come before init, which reads those fields.
		ViewUtils.inject(this);
		init();
	}

	private void init(){
		// Any exception from the three steps is only logged, so a failure in initUI or initGrid
		// leaves the screen without its first search.
		try {
			initUI();
			initGrid();
			doSearch();
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + "初始化异常");
		}
	}

	private void initUI() throws Exception {
		Base.getInstance().initHeadView(this, "供应商",true,true);
		search_bar_left_lyt.setVisibility(View.GONE);
		header_img_return.setVisibility(View.VISIBLE);
		search_bar_right_img.setVisibility(View.GONE);
		search_bar_right_scan.setVisibility(View.GONE);
		search_bar_txt_name.setHint("请输入供应商名称");
		search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Searches only on the key-down half of Enter, so one press gives one search;
				// returning false still lets the field handle the key.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					doSearch();
				}
				return false;
			}
		});
		// Tapping the to-top image jumps the list back to its first row.
		frm_plv_image_totop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 ((ListView)plv_orgs.getRefreshableView()).setSelection(0);
			}
		});
	}
	
	/**
	 * 扫码的结果会到此函数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Scan results are passed on only when a search bar plugin exists; other results are
		// ignored here.
		if (plugSearchBar != null)
			plugSearchBar.onAfterScan(requestCode, resultCode, data);
	}
	
	private void initGrid() throws Exception {
		// Shown as the empty state when no supplier matches.
		GridEmptyValue gev=new GridEmptyValue(-1,R.drawable.skyline_result_null,"抱歉，没有找到符合条件的供应商");
		// Binds the pull-to-refresh list and the page labels to the request name "loadrankvenders"
		// with SupplierValue as the row type; the anonymous subclass supplies row drawing and tap
		// handling.
		orgGirds = new PlugGridListView(plv_orgs, "loadrankvenders",
				SupplierValue.class, -1, gev, true,plv_linlayout_pageshow,plv_text_page,
				plv_text_totalpage,frm_plv_image_totop) {

			@Override
			public View getRowView(int position, View convertView, ViewGroup parent) {
				return getMyCustView(position, convertView, parent);
			}

			@Override
			public void onItemSelect(View view, int position) {
				onChooseOrg((SupplierValue) getItem(position));
			}
		};
	}

	public void doSearch() {
		Map<String, Object> paras = new HashMap<String, Object>();
		String key=ElementUtil.getVal(search_bar_txt_name);
		// A null value from the field is replaced, so the "venderName" key is always sent with a
		// string.
		if(key==null)
			key="";
		paras.put("venderName", key);
		orgGirds.doSearch(paras);
	}
	
	private View getMyCustView(int position, View view, ViewGroup parent) {
		// Reuses the recycled row when one is given and inflates the row layout only when it is
		// null.
		if (view == null) {
			view = LayoutInflater.from(this).inflate(R.layout.frm_suplier_lv_row, null);
		}
		// Backgrounds alternate by position: rows 0, 2 and 4 get grid_oddrow_bg, and rows 1, 3 and
		// 5 get white.
		if(position%2==0)
            view.setBackgroundResource(R.color.grid_oddrow_bg);
        else
            view.setBackgroundResource(R.color.white);
		SupplierValue item=(SupplierValue)orgGirds.getItem(position);
		TextView tv_ename = (TextView) view.findViewById(R.id.tv_ename);
		tv_ename.setText(item.getVenderName());
		TextView tv_itemCount = (TextView) view.findViewById(R.id.tv_itemCount);
		tv_itemCount.setText(String.valueOf(item.getGoodsCount()));
		ImageView corp = (ImageView)view.findViewById(R.id.img_fram_supller_is_coprationed);
		// Both branches set the badge and the count colour, so a recycled row never keeps the look
		// of the supplier it showed before.
		if(item.isIsco()){
			corp.setBackgroundResource(R.drawable.fram_supller_coprationed);
			tv_itemCount.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
		}else{
			corp.setBackgroundResource(R.drawable.fram_supller_uncoprationed);
			tv_itemCount.setTextColor(getResources().getColor(R.color.color_999999));
		}
		String picUrl=FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);

		ImageHelperUtils.getImageLoaderView((CustomView)view.findViewById(R.id.iv_smalllogofile),picUrl,-1, -1,-1);
		return view;
	}
	
	private void onChooseOrg(SupplierValue orgValue){

		// The next screen gets its origin tag and the chosen supplier as one JSON string carried
		// in the transfer's _title field.
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put("comeFrom", "supply");
		datas.put("item", orgValue);
		Command cmd = new Command(1);
		// The class name is built from Constant.PACKAGENAME, which TempletApplication sets at
		// startup from the basePackageName metadata, or else from the app's own package.
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
				+ ".SupplierQeueryResultActivity";
		cmd.getTransfer()._title = GsonUtil.getInstance().toJson(datas);
		Operation.getInstance().sendTurnActivityCmd(this, cmd);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
