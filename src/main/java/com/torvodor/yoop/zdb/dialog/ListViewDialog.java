/*
 * Shows a list inside a custom dialog in one of two modes, picked in the constructor by whether a
 * goods list is passed: a plain string list placed at the DialogParam's x/y, or a goods list
 * docked at the bottom of the screen with OK and cancel buttons. The constructor calls initUi
 * first to inflate the layout and look up every view, then calls setTitleListView when pbeans is
 * null and setTitleListView2 otherwise. Selection is tracked in the public arrysel index list,
 * which nothing in this class adds to. getSelectGoods turns those indices into goods through
 * dlgadapter, which only the goods mode assigns.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.ArrayList;
import java.util.List;

public class ListViewDialog extends Dialog {

	public static final String TAG = "ListViewDialog";
	RelativeLayout rlyt_all;
	TextView txt_title;
	Button btn_ok;
	Button btn_cancle;
	ListView listview_content;
	LinearLayout lyt_boottom;
	ImageView bg_boottom;
	RelativeLayout rlyt_head;

	String default_sok;
	String default_scancle;

	Context _context;

	/**
	 * Assigned only by setTitleListView2; in string mode it stays null, so getSelectGoods then
	 * returns an empty list.
	 */
	private DialogAdapter2 dlgadapter = null;

	/**
	 * initUi must run before either setup method, because both use views it looks up. When pbeans
	 * is null, dlgparam must be non-null, since setTitleListView reads dlgparam.x without a check.
	 */
	public ListViewDialog(Context context, int theme, boolean isTitle, boolean isBottomBtn, DialogParam dlgparam, ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood> pbeans, AdapterView.OnItemClickListener midItemClickListenter, View.OnClickListener onclick) {
		super(context, theme);
		_context = context;
		initUi(dlgparam);

		if (pbeans == null) {
			setTitleListView(isTitle, isBottomBtn, dlgparam, midItemClickListenter);
		} else {
			setTitleListView2(isTitle, isBottomBtn, pbeans, midItemClickListenter, onclick);
		}

	}

	ImageView img_right_head;

	/**
	 * Views are found only after setContentView has inflated the layout. The header title is set
	 * only when a DialogParam is given and the root container was found.
	 */
	public void initUi(DialogParam dlgparam) {
		setContentView(R.layout.dlg_listview);
		rlyt_all = (RelativeLayout) findViewById(R.id.dlg_lv_rlyt_all);
		txt_title = (TextView) findViewById(R.id.dlg_lv_txt_head_title);
		btn_ok = (Button) findViewById(R.id.dlg_lv_btn_ok);
		btn_cancle = (Button) findViewById(R.id.dlg_lv_btn_cancle);
		listview_content = (ListView) findViewById(R.id.dlg_lv_listview);
		lyt_boottom = (LinearLayout) findViewById(R.id.dlg_lv_lyt_boottom);
		rlyt_head = (RelativeLayout) findViewById(R.id.dlg_lv_rlyt_head);
		img_right_head = (ImageView) findViewById(R.id.dlg_lv_txt_head_right_img);

		bg_boottom = (ImageView) findViewById(R.id.dlg_lv_mb_boottom);

		if (rlyt_all != null && dlgparam != null) {
			setTitle(dlgparam.title);
		}
	}

	// 得到选中项
	public List<QuickOrderStoreGoodsResult.StoreOrderGood> getSelectGoods() {
		// Indices are read in arrysel order, and any index not below the goods count is skipped.
		// For example, with 3 goods and arrysel [2, 0, 5], the result is goods 2 then goods 0; a
		// repeated index adds the same goods twice.
		List<QuickOrderStoreGoodsResult.StoreOrderGood> returnGoods = new ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood>();
		for (int i = 0; i < arrysel.size(); i++) {
			int addIndex = arrysel.get(i);
			if (dlgadapter != null && dlgadapter._datas != null) {
				if (dlgadapter._datas.size() > addIndex) {
					returnGoods.add(dlgadapter._datas.get(addIndex));
				}
			}

		}

		return returnGoods;
	}

	// 记录ListView选择项的索引
	public ArrayList<Integer> arrysel = new ArrayList<Integer>();

	/**
	 * Takes a String, so it overloads Dialog.setTitle rather than overriding it, and writes into
	 * the custom header TextView instead of the window title.
	 */
	public void setTitle(String title) {
		txt_title.setText(title);
	}

	/**
	 * In goods mode the constructor already set btn_ok to its onclick argument; calling this
	 * afterwards replaces that listener.
	 */
	public void setOkListenter(View.OnClickListener okListenter) {
		btn_ok.setOnClickListener(okListenter);
	}

	/**
	 * In goods mode this replaces the default listener that dismisses the dialog.
	 */
	public void setCancleListenter(View.OnClickListener cancleListenter) {
		btn_cancle.setOnClickListener(cancleListenter);
	}

	/**
	 * String mode: the window fills the screen, and the visible container is moved down by
	 * dlgparam.y and sized to the row count times 43 dp. If dip2px(43) gives 86 px, 5 rows make a
	 * container 430 px high.
	 */
	public void setTitleListView(boolean isTitle, boolean isBoottomBtn, DialogParam dlgparam, AdapterView.OnItemClickListener midItemClickListenter) {

		if (!isTitle) {
			rlyt_head.setVisibility(View.GONE);
		}
		listview_content.setVisibility(View.VISIBLE);

		if (!isBoottomBtn) {
			lyt_boottom.setVisibility(View.GONE);
		}
		bg_boottom.setVisibility(View.VISIBLE);

		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// With LEFT|TOP gravity, params.x and params.y act as offsets from the top-left corner of
		// the screen.
		window.setGravity(Gravity.LEFT | Gravity.TOP);// 设置对话框在左上
		params.x = dlgparam.x;
		params.y = dlgparam.y;
		ArrayList<String> datas = dlgparam.alist_content;
		// With no content, only a log line is written and window.setAttributes is never called.
		if (datas == null) {
			CodeUtil.dBug(TAG, "datas:" + (datas == null));
		} else {
			// This local adapter is not stored in the dlgadapter field (a DialogAdapter2), so
			// getSelectGoods cannot see these rows. selPos marks which row shows the right-hand
			// image.
			DialogAdapter dlgadapter = new DialogAdapter(datas, dlgparam.selPos);
			listview_content.setAdapter(dlgadapter);

			params.width = TempletApplication.SCREENWIDTH;
			params.height = TempletApplication.SCREENHEIGHT;// 设置对话框的高度
			params.alpha = 1f;// 设置对话框的透明度
			window.setAttributes(params);// 将属性设置给窗口

			// 根据Item的像素来算出要显示Item的高度
			int pxHeigth = CodeUtil.dip2px(_context, 43);

			RelativeLayout.LayoutParams rlytParam = (RelativeLayout.LayoutParams) rlyt_all.getLayoutParams();
			rlytParam.topMargin = dlgparam.y;
			// Must stay in step with the 43 passed to setGeneralButtonHight in
			// DialogAdapter.getView, or the rows will not fit the container.
			rlytParam.height = datas.size() * pxHeigth;

			rlyt_all.setLayoutParams(rlytParam);

			listview_content.setOnItemClickListener(midItemClickListenter);

		}
	}

	/**
	 * Goods mode: an 80 dp header and a full-width window at the bottom, two thirds of the screen
	 * high. Multiplying before dividing keeps integer precision; for example, 1921 * 2 / 3 gives
	 * 1280.
	 */
	public void setTitleListView2(boolean isTitle, boolean isBoottomBtn, ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood> pbeans, AdapterView.OnItemClickListener midItemClickListenter, View.OnClickListener onclick) {

		// The height is set even when the header is about to be hidden; GONE still hides it.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rlyt_head.getLayoutParams();
		param.height = CodeUtil.dip2px(_context, 80);
		rlyt_head.setLayoutParams(param);

		if (!isTitle) {
			rlyt_head.setVisibility(View.GONE);
		}
		listview_content.setVisibility(View.VISIBLE);

		if (!isBoottomBtn) {
			lyt_boottom.setVisibility(View.GONE);
		}
		bg_boottom.setVisibility(View.GONE);

		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);// 设置对话框在底部
		params.width = TempletApplication.SCREENWIDTH;
		params.height = (TempletApplication.SCREENHEIGHT) * 2 / 3;// 设置对话框的高度
		params.alpha = 1f;// 设置对话框的透明度
		window.setAttributes(params);// 将属性设置给窗口
		// Only reachable by calling this public method directly with null. The window is still
		// resized, but no adapter or button listeners are attached.
		if (pbeans == null) {
			CodeUtil.dBug(TAG, "datas:" + (pbeans == null));
		} else {
			dlgadapter = new DialogAdapter2(pbeans);
			listview_content.setAdapter(dlgadapter);
			listview_content.setOnItemClickListener(midItemClickListenter);

			btn_ok.setOnClickListener(onclick);

			// Shows the button red with white text while pressed and restores white with dark text
			// on up, cancel or outside. Returning false lets the click listener still receive the
			// touch and fire.
			btn_ok.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					if (MotionEvent.ACTION_CANCEL == action || MotionEvent.ACTION_OUTSIDE == action || MotionEvent.ACTION_UP == action) {
						btn_ok.setBackgroundColor(_context.getResources().getColor(R.color.white));
						btn_ok.setTextColor(_context.getResources().getColor(R.color.color_black_222222));
					} else {
						btn_ok.setBackgroundColor(_context.getResources().getColor(R.color.red));
						btn_ok.setTextColor(_context.getResources().getColor(R.color.white));
					}
					return false;
				}
			});

			// Default cancel behaviour is to dismiss; setCancleListenter can replace it.
			btn_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ListViewDialog.this.dismiss();

				}
			});
			btn_cancle.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					if (MotionEvent.ACTION_CANCEL == action || MotionEvent.ACTION_OUTSIDE == action || MotionEvent.ACTION_UP == action) {
						btn_cancle.setBackgroundColor(_context.getResources().getColor(R.color.white));
						btn_cancle.setTextColor(_context.getResources().getColor(R.color.color_black_222222));
					} else {
						btn_cancle.setBackgroundColor(_context.getResources().getColor(R.color.red));
						btn_cancle.setTextColor(_context.getResources().getColor(R.color.white));
					}
					return false;
				}
			});

			// The right-hand header image also closes the dialog.
			img_right_head.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ListViewDialog.this.dismiss();
				}
			});

		}
	}

	/**
	 * Plain string rows. getItem returns the position rather than the string, so getItemAtPosition
	 * gives an Integer.
	 */
	class DialogAdapter extends BaseAdapter {

		ArrayList<String> _datas;
		int _selPos;

		public DialogAdapter(ArrayList<String> datas, int selPos) {
			_datas = datas;
			_selPos = selPos;
		}

		@Override
		public int getCount() {
			return _datas.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Hold tag = null;
			// The holder in the view tag lets recycled rows skip findViewById; views are inflated
			// with a null parent.
			if (convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(R.layout.dlg_base_listview_item, null);
				tag = new Hold();
				tag.gb = (GeneralButton) convertView.findViewById(R.id.dlg_base_lv_item_lyt);
				convertView.setTag(tag);
			} else {
				tag = (Hold) convertView.getTag();
			}
			// Exactly one row shows the marker when _selPos is in range; a value such as -1 shows
			// none. Both branches set visibility because rows are reused.
			if (_selPos == position) {
				tag.gb.getImg_right().setVisibility(View.VISIBLE);
			} else {
				tag.gb.getImg_right().setVisibility(View.GONE);
			}

			tag.gb.getTxt_left().setText(_datas.get(position));
			tag.gb.setGeneralButtonBgNull();// 清除背景
			tag.gb.setGeneralButtonHight(43, 3);// 设置高度
			tag.gb.setTxt_leftColor(0xffaaaaaa);
			tag.gb.setTxt_leftMargins(20, 0, 0, 0, 2);
			tag.gb.setBackgroundColor(0xffffffff);

			return convertView;
		}

		class Hold {
			GeneralButton gb;
		}

	}

	/**
	 * Goods rows reading from the list passed in setTitleListView2. getSelectGoods reads its
	 * _datas directly.
	 */
	class DialogAdapter2 extends BaseAdapter {

		ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood> _datas;

		public DialogAdapter2(ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood> datas) {
			_datas = datas;
		}

		@Override
		public int getCount() {
			return _datas.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContactItemView tag = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_promotion, null);
				tag = new ContactItemView();
				tag.rlyt_img_left = (RelativeLayout) convertView.findViewById(R.id.item_frm_pmt_rlyt_img_left);
				tag.img_left = (CustomView) convertView.findViewById(R.id.item_frm_pmt_img_left);
				tag.lyt_mid = (LinearLayout) convertView.findViewById(R.id.item_frm_pmt_lyt_mid);
				tag.mid_txt0 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt0);
				tag.mid_txt1 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt1);
				tag.mid_txt2 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt2);
				// mid_txt3 is bound to the view whose id ends in txt4, and mid_txt4 to the one
				// ending in txt3. So the bulk price goes into the txt4 view and the pack price
				// into the txt3 view.
				tag.mid_txt3 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt4);
				tag.mid_txt4 = (TextView) convertView.findViewById(R.id.item_frm_pmt_mid_txt3);
				tag.lyt_right = (LinearLayout) convertView.findViewById(R.id.item_frm_pmt_lyt_right);
				tag.lyt_right2 = (LinearLayout) convertView.findViewById(R.id.item_frm_pmt_lyt_right2);
				tag.img_sel = (ImageView) convertView.findViewById(R.id.item_frm_pmt_img_sel);
				tag.img_selno = (ImageView) convertView.findViewById(R.id.item_frm_pmt_img_selno);
				tag.img_seldisabled = (ImageView) convertView.findViewById(R.id.item_frm_pmt_img_seldisabled);
				tag.mid_rtxt2 = (TextView) convertView.findViewById(R.id.item_frm_pmt_rtxt2);
				convertView.setTag(tag);
			} else {
				tag = (ContactItemView) convertView.getTag();
			}

			// Every visibility is set on each bind so that a recycled row keeps no state from its
			// previous goods.
			tag.lyt_right.setVisibility(View.GONE);
			tag.lyt_right2.setVisibility(View.VISIBLE);

			QuickOrderStoreGoodsResult.StoreOrderGood good = _datas.get(position);
			tag.mid_txt0.setText(good.vendName);
			tag.mid_txt1.setText(good.goodsName);
			String t2 = "规格:" + good.spec;
			tag.mid_txt2.setText(t2);
			// A price of zero or below hides its line. Otherwise the price is joined with its unit
			// in Java's default number form, e.g. a bulk price with unit "box" becomes
			// "散价:¥<price>/box".
			if (good.bulkPrice <= 0) {
				tag.mid_txt3.setVisibility(View.GONE);
			} else {
				tag.mid_txt3.setVisibility(View.VISIBLE);
				String t3 = "散价:¥" + good.bulkPrice + "/" + good.bulkUnit;
				tag.mid_txt3.setText(t3);
			}

			if (good.packPrice <= 0) {
				tag.mid_txt4.setVisibility(View.GONE);
			} else {
				tag.mid_txt4.setVisibility(View.VISIBLE);
				String t4 = "件价:¥" + good.packPrice + "/" + good.packUnit;
				tag.mid_txt4.setText(t4);
			}

			// Only exactly 0 hides the minimum-order text. Any other value is shown with the pack
			// unit, so 10 with unit "box" gives "10box起批".
			if (good.minOrderQty == 0) {
				tag.mid_rtxt2.setVisibility(View.GONE);
			} else {
				tag.mid_rtxt2.setVisibility(View.VISIBLE);

				String rt2 = new StringBuilder(good.minOrderQty + "").append(good.packUnit).append("起批").toString();
				tag.mid_rtxt2.setText(rt2);
			}

			// The stored picture path goes through FileServiceUtil.getImgUrl before being loaded
			// into the left image.
			String picUrl = FileServiceUtil.getImgUrl(good.picUrl, null, 0);
			ImageHelperUtils.getImageLoaderView(tag.img_left, picUrl, -1, -1, -1);
			// A registered goods item shows the disabled marker, and any other shows the
			// unselected marker. img_sel is hidden in both branches, so this adapter never shows a
			// row as selected, whatever arrysel holds.
			if (good.register) {
				tag.img_seldisabled.setVisibility(View.VISIBLE);
				tag.img_selno.setVisibility(View.GONE);
				tag.img_sel.setVisibility(View.GONE);
			} else {
				tag.img_sel.setVisibility(View.GONE);
				tag.img_selno.setVisibility(View.VISIBLE);
				tag.img_seldisabled.setVisibility(View.GONE);
			}

			return convertView;
		}

		class ContactItemView {
			public RelativeLayout rlyt_img_left;
			public CustomView img_left;
			public LinearLayout lyt_mid;
			public TextView mid_txt0;
			public TextView mid_txt1;
			public TextView mid_txt2;
			public TextView mid_txt3;
			public TextView mid_txt4;
			public TextView mid_rtxt2;// 几件起批
			public LinearLayout lyt_right;
			public LinearLayout lyt_right2;
			public ImageView img_sel;
			public ImageView img_selno;
			public ImageView img_seldisabled;// 不可选择
		}

	}

}
