/*
 * Shows hot goods in list rows: vendor, name, spec, monthly sales, minimum order, bulk and pack
 * prices, a promotion icon and an add-to-cart button. Tapping the button adds the goods to the
 * cart when the user is logged in. Otherwise it opens a login dialog whose success callback reads
 * the stored eid, sets it on the saved query and reloads hot goods through GenarelGetDataUtil into
 * the same list and layouts. The URL, the query and both layouts are kept only for that reload.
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
import com.torvodor.yoop.zdb.common.model.HotGoodValues;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.util.business.AddShoppingCartUtil;
import com.torvodor.yoop.zdb.util.business.GenarelGetDataUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import java.util.List;

public class HotGoodsAdapter extends BaseAdapter {
	public static String TAG = "HotGoodsAdapter";
	public static int _showtype=1;
	/**
	 * Must be a HomeActivity whenever a logged-in add-to-cart runs, because addShopping casts it.
	 */
	Context _context;
	private FrameLayout _ly1;
	
	private LinearLayout _ly2;
	List<HotGoodValues> _hgalue;
	/**
	 * Cart quantity view, handed on to the add-to-cart helper.
	 */
	private TextView _tv;
	private String _url;
	private CgenarelQueryValue _request1;
	public HotGoodsAdapter(Context context, List<HotGoodValues> arrHgv, TextView tv_cartqty, String url,CgenarelQueryValue request1,FrameLayout ly1,LinearLayout ly2)
	{
		_context = context;
		_hgalue = arrHgv;
		_tv = tv_cartqty;
		_url=url;
		_request1=request1;
		_ly1=ly1;
		_ly2=ly2;
	}

	public int getCount() {
		return _hgalue == null ? 0 : _hgalue.size();
	}

	public Object getItem(int postion) {
		return _hgalue.get(postion);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) 
	{
			// Rows are recycled through the holder kept as the view's tag; only the first use
			// inflates item_frm_hotgoods_one and looks up the widgets.
			final ContactItemView cv;
			if (convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_hotgoods_one, null);
				cv = new ContactItemView();

				cv.img_goods = (ImageView) convertView.findViewById(R.id.item_frm_hotgoods_one_img_left);
				cv.img_isIsprom =(ImageView) convertView.findViewById(R.id.item_frm_hotgoods_one_fav_icon);
				cv.txt_venderName = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt0);
				cv.txt_hotsales = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_rtxt);
				
				cv.txt_goodsName = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt1);
				cv.txt_packSpec = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt2);
				cv.txt_minOrderQty = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt5);
				cv.txt_bulkPrice = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt3);
				cv.txt_packPrice = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_one_mid_txt4);
				cv.but_shopping = (Button) convertView.findViewById(R.id.item_frm_hotgoods_one_btn_shopping);
		        
				
				convertView.setTag(cv);
			} else {
				cv = (ContactItemView) convertView.getTag();
			}
			
			final HotGoodValues hgv = _hgalue.get(position);
			
			// A null entry skips all binding, so the row keeps the contents it had before.
			if (hgv != null) {
				cv.txt_venderName.setText(hgv.getVenderName());

				// Zero sales blanks the label; otherwise it reads monthly sales plus the pack
				// unit, e.g. 30 with unit 件 gives 月销30件.
				if(hgv.getSaleQty()==0)
					cv.txt_hotsales.setText("");
				else
					cv.txt_hotsales.setText("月销"+hgv.getSaleQty()+hgv.getPackUnit());
					
				cv.txt_goodsName.setText(hgv.getGoodsName());
				cv.txt_packSpec.setText("规格: " + hgv.getSpec());
				// A minimum order of 0 hides the label; otherwise e.g. 5 with bulk unit 箱 shows
				// 5箱起批.
				if(hgv.getMinOrderQty()==0)	
					cv.txt_minOrderQty.setVisibility(View.GONE);
				else
				{
					cv.txt_minOrderQty.setVisibility(View.VISIBLE);
					cv.txt_minOrderQty.setText("" + String.valueOf(hgv.getMinOrderQty()) + hgv.getBulkUnit() + "起批");
				}
				
				// Prices are strings, and only the exact text 0.00 blanks the label; e.g. 12.50
				// with unit 箱 shows 散价: ¥12.50/箱.
				if(hgv.getBulkPrice().equalsIgnoreCase("0.00"))
					cv.txt_bulkPrice.setText("");
				else
					cv.txt_bulkPrice.setText("散价: ¥" + hgv.getBulkPrice() + "/"+ hgv.getBulkUnit());

				if(hgv.getPackPrice().equalsIgnoreCase("0.00"))
					cv.txt_packPrice.setText("");
				else
					cv.txt_packPrice.setText("件价: ¥" + hgv.getPackPrice() + "/"+ hgv.getPackUnit());
				
				cv.but_shopping.setTag(hgv.getGoodsId());
				if(hgv.isIsprom())
					cv.img_isIsprom.setVisibility(View.VISIBLE);
				else
					cv.img_isIsprom.setVisibility(View.GONE);
				
				// The else pairs with the isIsco check, so the button's visibility changes only
				// when the user is logged in: shown for isIsco goods and hidden for the rest.
				if(LoginUtil.CheckLogin() == true)
				if(hgv.isIsco())
				{
					cv.but_shopping.setVisibility(View.VISIBLE);
				}
				else
				{
					cv.but_shopping.setVisibility(View.GONE);
				}
				
				// Replaced on each bind; hgv is captured as final so the recycled button adds the
				// goods now shown.
				cv.but_shopping.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						addShopping(hgv.getVenderId(),hgv.getGoodsId(), _tv);
					}
				});
			}
			Log.d(TAG, "数据加载完毕");
			return convertView;
	}

	class ContactItemView {
		public ImageView img_goods;//图片
		public ImageView img_isIsprom;//图片
		public TextView txt_venderName;  //厂商名称
		public TextView txt_hotsales;
		
		public TextView txt_goodsName;  //商品名称
		public TextView txt_packSpec;  //包装方式
		public TextView txt_minOrderQty; //起批数
		public TextView txt_bulkPrice;
		public TextView txt_packPrice;
		public Button but_shopping;
	}
	
	/**
	 * When logged in, passes the vendor, the goods and the cart-count view to AddShoppingCartUtil.
	 * When not logged in, nothing is added and a login dialog opens instead.
	 */
	public void addShopping(int venderId, int goodsId, TextView tv)
	{
		if (LoginUtil.CheckLogin() == true)
		{
			AddShoppingCartUtil.AddShopping(venderId, goodsId, (HomeActivity)_context, tv);
		}
		else
		{
		    DialogParam dlgparam = new DialogParam();
		    dlgparam.direction = 4;
		    dlgparam.title = "系统登录";
		    dlgparam.portions = DialogParam.PORTIONS_HALF_MORE;
		    dlgparam.txt_content = "";
		    dlgparam.type = 1;
		    LoginDialog loginDlg = new LoginDialog(_context,R.style.DialogFilter,dlgparam,new LoginDialog.AfterLoginSuccess()
			{
				@Override
				public void loginsucess()
				{
					// After login, the eid saved in the user preferences is parsed to an int and
					// set on the query before the reload, so the refreshed data is requested for
					// that user.
					SharedPreferences shared_preferences=_context.getSharedPreferences("user", Context.MODE_PRIVATE);
					String eid=shared_preferences.getString("eid", "");
					_request1.setEid(Integer.valueOf(eid));
					// This adapter fills the first adapter slot with null in the second;
					// HotGoodsAdapterTwo uses the second slot.
					GenarelGetDataUtil.GetHotgoodsData(_context,_url,_request1,_hgalue,_ly1,_ly2,HotGoodsAdapter.this,null);
				}
			});
		    loginDlg.show();
		}
	}
}
