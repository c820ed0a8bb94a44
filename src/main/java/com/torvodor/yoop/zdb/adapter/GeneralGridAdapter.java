/*
 * Fills a product grid from GeneralValue entries. Each cell shows vendor, name, spec, minimum
 * order, bulk and pack prices, a promotion marker and an add-to-cart button. A button click goes
 * to addShopping. When the user is logged in, addShopping adds the item through
 * AddShoppingCartUtil. Otherwise it opens a login dialog, whose success callback puts the saved
 * eid into the stored request and reloads through GenarelGetDataUtil with this adapter. The text
 * view, URL, request and two layouts from the constructor are used only on that cart and reload
 * path.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.common.model.GeneralValue;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.business.AddShoppingCartUtil;
import com.torvodor.yoop.zdb.util.business.GenarelGetDataUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import java.util.List;

public class GeneralGridAdapter extends BaseAdapter {
	Context _context;
	List<GeneralValue> _glgalue;
	private String _url;
	private CgenarelQueryValue _request1;
	private TextView _tv;
	private FrameLayout _ly1;
	private LinearLayout _ly2;
	public static String TAG = "GeneralListAdapter";

	public GeneralGridAdapter(Context context, List<GeneralValue> arrggv,TextView tv,String url,CgenarelQueryValue request1,FrameLayout ly1,LinearLayout ly2) {
		_context = context;
		_glgalue = arrggv;
		_tv = tv;
		_url = url;
		_request1 = request1;
		_ly1 = ly1;
		_ly2 = ly2;
	}

	@Override
	public int getCount() {
		return _glgalue == null ? 0 : _glgalue.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this has no null guard, so the list must be non-null.
		return _glgalue.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView listItem = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_frm_genarel_two, null);
			listItem = new ContactItemView();
			// img_goods is resolved here but is not bound in getView.
			listItem.img_goods = (CustomView) convertView
					.findViewById(R.id.item_frm_general_two_imageview_img);
			listItem.img_isprom = (ImageView) convertView.findViewById(R.id.item_frm_general_two_fav_icon);
			listItem.txt_venderName = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt1);
		
			listItem.txt_goodsName = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt2);
			listItem.txt_packSpec = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt4);
			listItem.txt_minOrderQty = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt6);
			listItem.txt_bulkPrice = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt3);
			listItem.txt_packPrice = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt5);
			listItem.but_shopping = (Button) convertView
					.findViewById(R.id.item_frm_general_two_button_bt);
			convertView.setTag(listItem);
		} else {
			listItem = (ContactItemView) convertView.getTag();
		}
		// The entry is final so the click listener below can capture it for this cell.
		final GeneralValue gv = _glgalue.get(position);

		if (gv != null) {
			listItem.txt_venderName.setText(gv.getVenderName());
			listItem.txt_goodsName.setText(gv.getGoodsName());
			listItem.txt_packSpec.setText("规格: " + gv.getSpec());
			// A zero minimum hides the line. A minimum of 5 with bulk unit "box" shows "5box起批".
			if(gv.getMinOrderQty() == 0){
				listItem.txt_minOrderQty.setVisibility(View.GONE);
			}else{
				listItem.txt_minOrderQty.setVisibility(View.VISIBLE);
				listItem.txt_minOrderQty.setText(String.valueOf(gv
						.getMinOrderQty()) + gv.getBulkUnit() + "起批");
			}
			// The check is an exact string match, so only "0.00" blanks the price; "0" or "0.0"
			// would still display. getBulkPrice must not return null. A price "3.50" with unit
			// "bottle" shows "散价: ¥3.50/bottle".
			if(gv.getBulkPrice().equalsIgnoreCase("0.00")){
				listItem.txt_bulkPrice.setText("");
			}else{
				listItem.txt_bulkPrice.setText("散价: ¥" + gv.getBulkPrice() + "/"
						+ gv.getBulkUnit());
			}
			// The same exact "0.00" test applies to the pack price, paired with the pack unit
			// rather than the bulk unit.
			if(gv.getPackPrice().equalsIgnoreCase("0.00")){
				listItem.txt_packPrice.setText("");
			}else{
				listItem.txt_packPrice.setText("件价: ¥" + gv.getPackPrice() + "/"
						+ gv.getPackUnit());	
			}
				
			// The button carries the goods id as its tag; nothing in this method reads it back.
			listItem.but_shopping.setTag(gv.getGoodsId());

			if(gv.isIsprom()){
				listItem.img_isprom.setVisibility(View.VISIBLE);
			}else{
				listItem.img_isprom.setVisibility(View.GONE);
			}
			
			// When not logged in, the button's visibility is left as is, so a recycled cell keeps
			// whatever state it last had. When logged in, the button is shown only for entries
			// where isIsco is true.
			if(LoginUtil.CheckLogin()){
			if (gv.isIsco()) {
				listItem.but_shopping.setVisibility(View.VISIBLE);
			} else {
				listItem.but_shopping.setVisibility(View.GONE);
			}
			}
			
			// A new listener is set on every bind and replaces the previous one, so a recycled
			// button always acts on its current entry.
			listItem.but_shopping.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					addShopping(gv.getVenderId(), gv.getGoodsId(),_tv);
				}
			});

		}

		// This logs on every cell bind, not once per data load.
		Log.d(TAG, "数据加载完毕");
		return convertView;
	}

	/**
	 * When logged in, this adds the item by casting the context to HomeActivity, so this path
	 * needs an adapter built with a HomeActivity context. Otherwise it shows a login dialog. On
	 * success, the dialog reads eid from the private "user" preferences into the stored request
	 * and calls GenarelGetDataUtil.GetData. That call receives the same list object, both layouts,
	 * null, and this adapter. Its integer parse needs the login flow to have saved a numeric eid,
	 * since a non-numeric value makes Integer.valueOf throw.
	 */
	public void addShopping(int venderId, int goodsId, TextView tv) {
		if (LoginUtil.CheckLogin()) {
			AddShoppingCartUtil.AddShopping(venderId, goodsId,
					(HomeActivity) _context, tv);
		} else {
			DialogParam dlgparam = new DialogParam();
			// 设置成默认的参数
			dlgparam.direction = 4;
			dlgparam.title = "系统登录";
			dlgparam.portions = DialogParam.PORTIONS_HALF_MORE;
			dlgparam.txt_content = "";
			dlgparam.type = 1;

			LoginDialog loginDlg = new LoginDialog(_context,
					R.style.DialogFilter, dlgparam,
					new LoginDialog.AfterLoginSuccess() {

						@Override
						public void loginsucess() {
							SharedPreferences sharedPreferences = _context
									.getSharedPreferences("user", Context.MODE_PRIVATE);
							String eid = sharedPreferences.getString("eid", "");
							_request1.setEid((Integer.valueOf(eid)));
							GenarelGetDataUtil.GetData(_context, _url, _request1,
									_glgalue, _ly1, _ly2, null, GeneralGridAdapter.this);
						}
					});
			loginDlg.show();
		}
	}

	class ContactItemView {
		public CustomView img_goods;
		public TextView txt_venderName;
		public ImageView img_isprom;
		public TextView txt_goodsName;
		public TextView txt_packSpec;
		public TextView txt_minOrderQty;
		public TextView txt_bulkPrice;
		/**
		 * txt_hotsales is declared but never looked up or set in getView.
		 */
		public TextView txt_hotsales;
		public TextView txt_packPrice;
		public Button but_shopping;

	}
}
