/*
 * Builds a full-screen filter dialog for the goods and order lists, with a header whose "取消" text
 * closes it. The constructor stores the caller's parameters, listener, request map and any
 * preselected vendor, brand and category, then runs init(). init() inflates the layout, sets
 * window attributes, looks up views, configures the header and then hands everything to a
 * GoodAndOrderFilterDialogBussness. That business object receives the background layout, the
 * initially empty vendor and brand lists and the preselections. The filter logic itself is driven
 * through that object's filterBussness call.
 */
package com.torvodor.yoop.zdb.dialog.filterdialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.AllVendersResult;
import com.torvodor.yoop.zdb.analysis.result.LoadBrandResult;
import com.torvodor.yoop.zdb.common.model.CategoryValue;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**订单管理/商品管理 页面进行的筛选*/
public class GoodAndOrderFilterDialog extends Dialog {

	private DialogParam _dlgparam;
	private Context _context;
	private ImageView header_img_home,header_img_return;
	private TextView header_tv_title,header_txt_return,header_txt_finish;
	private Button btn_clear;
	private RelativeLayout dlg_filter_all_rlyt;
	//是否登录，默认0
	private int login=0;
	private GoodAndOrderFilterDialogBussness filterBusness;
	private HashMap<String, Object> _map;
	/**
	 * Both lists start empty, and these same instances are passed to filterBussness in init().
	 */
	private List<AllVendersResult.AllvendersInfo> venders = new ArrayList<AllVendersResult.AllvendersInfo>();//所有的供应商列表
	private List<LoadBrandResult.BrandInfo> brands = new ArrayList<LoadBrandResult.BrandInfo>();

	/**
	 * Preselected values. They stay null when the shorter constructor is used.
	 */
	private AllVendersResult.AllvendersInfo venderInfo;
	private AllVendersResult.AllvendersInfo brandInfo;
	private CategoryValue chooseCat;//本地分类、线上分类选择的分类
	BackResultLister backResultLister;// 回调函数
	/**
	 * Assigned only through its setter; neither constructor sets it.
	 */
	OrderResultLister orderResultLister;// 回调函数
	/**
	 * 筛选弹出框
	 * @param context 上下文
	 * @param theme 弹出框主题
	 * @param _dlgparam 弹出框参数
	 */
	public GoodAndOrderFilterDialog(Context context, int theme,
			DialogParam _dlgparam, BackResultLister backResultLister,
			HashMap<String, Object> _map, CategoryValue _chooseCat,
			AllVendersResult.AllvendersInfo _vender, AllVendersResult.AllvendersInfo _brand) {
		// Every field is stored before init(), because init() passes these fields straight into
		// the business object.
		super(context, theme);
		this._dlgparam = _dlgparam;
		this._context = context;
		this._map = _map;
		this.venderInfo = _vender;
		this.brandInfo = _brand;
		this.chooseCat=_chooseCat;
		this.backResultLister = backResultLister;
		init();
	}
	/**
	 * 筛选弹出框
	 * @param context 上下文
	 * @param theme 弹出框主题
	 * @param _dlgparam 弹出框参数
	 * */
	public GoodAndOrderFilterDialog(Context context, int theme,
			DialogParam _dlgparam, HashMap<String, Object> _map,
			BackResultLister backResultLister) {
		// Leaves venderInfo, brandInfo and chooseCat null, so the business object receives nulls
		// for all three.
		super(context, theme);
		this._dlgparam = _dlgparam;
		this._context = context;
		this._map = _map;
		this.backResultLister = backResultLister;
		init();
	}

	/**
	 * 页面初始化
	 */
	private void init() {
		// Order matters here. setContentView must run before findViewById can return views, and
		// the business object is created after findViews so it receives a non-null
		// dlg_filter_all_rlyt.
		setContentView(R.layout.dlg_filter);
		setDlgWindowParams();
		findViews();
		initTitle();
		filterBusness = new GoodAndOrderFilterDialogBussness(this, _context,
				dlg_filter_all_rlyt, backResultLister, _dlgparam, venderInfo,
				brandInfo);
		filterBusness.filterBussness(_map, venders, brands,chooseCat);
	}
	/**
	 * 弹出框设置属性
	 */
	private void setDlgWindowParams() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT, gravity FILL stretches the window, and an
		// alpha of 1.0 keeps it fully opaque.
		wl.width = -1;
		wl.height = -2;
		wl.gravity = Gravity.FILL;
		wl.alpha = 1.0F;
		window.setAttributes(wl);
	}
	/**
	 * 获取各个控件
	 */
	private void findViews() {
		// 背景
		dlg_filter_all_rlyt = (RelativeLayout) findViewById(R.id.dlg_filter_all_rlyt);
		// 清除
		btn_clear = (Button) findViewById(R.id.dlg_filter_btn_clear);
		// The size is given in dip, so 17 scales with screen density.
		btn_clear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
	}
	/**
	 * 设置标题
	 */
	private void initTitle() {
		RelativeLayout header_rly_top=(RelativeLayout) findViewById(R.id.header_rly_top);
		header_rly_top.setBackgroundResource(R.drawable.body_bg_1);
		header_img_home = (ImageView) findViewById(R.id.header_img_home);
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_img_return=(ImageView) findViewById(R.id.header_img_return);
		header_txt_finish=(TextView) findViewById(R.id.header_txt_finish);
		header_txt_return=(TextView) findViewById(R.id.header_tv_return);
		// The shared header is adapted: the home and return icons are hidden and replaced by text
		// labels for cancel and confirm.
		header_img_home.setVisibility(View.GONE);
		header_tv_title.setText(R.string.filter_dialog_title);
		header_tv_title.setTextColor(_context.getResources().getColor(R.color.color_686868));
		header_txt_return.setText("取消");
		header_txt_return.setTextColor(_context.getResources().getColor(R.color.color_686868));
		header_txt_return.setVisibility(View.VISIBLE);
		header_img_return.setVisibility(View.GONE);
		header_txt_finish.setText("确定");
		header_txt_finish.setTextColor(_context.getResources().getColor(R.color.color_686868));
		header_txt_finish.setVisibility(View.VISIBLE);
		
		TextView tv_cancle =header_txt_return;
		// The null check covers a layout without a return label. Cancelling only dismisses the
		// dialog and fires no callback.
		if (tv_cancle != null) {
			tv_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoodAndOrderFilterDialog.this.dismiss();
				}
			});
		}
	}
	public BackResultLister getBackResultLister() {
		return backResultLister;
	}

	/**
	 * Setting this after construction does not change the reference already passed to the business
	 * object in init().
	 */
	public void setBackResultLister(BackResultLister backResultLister) {
		this.backResultLister = backResultLister;
	}
	
	public OrderResultLister getOrderResultLister() {
		return orderResultLister;
	}
	public void setOrderResultLister(OrderResultLister orderResultLister) {
		this.orderResultLister = orderResultLister;
	}

	// 点击OK回调
	public interface BackResultLister {
		/**
		 * The vendor and the brand both use the AllvendersInfo type, matching the venderInfo and
		 * brandInfo fields.
		 */
		void backResult(AllVendersResult.AllvendersInfo vender, AllVendersResult.AllvendersInfo brand,CategoryValue cat);
	}

	public interface OrderResultLister {
		/**
		 * Three category levels plus an out-time range, all passed as strings.
		 */
		void backResult(String category1, String category2,String category3,
				String out_time_start, String out_time_end);
	}
}
