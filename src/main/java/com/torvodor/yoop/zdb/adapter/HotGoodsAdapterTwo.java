/*
 * A two-style variant of the hot-goods list: it binds the same goods fields into
 * item_frm_hotgoods_two rows and shows or hides the promotion icon and the add-to-cart button. A
 * logged-in tap adds the goods to the cart. Otherwise a login dialog opens, and on success the
 * stored eid is set on the saved query and GenarelGetDataUtil reloads the goods into the same list
 * and layouts, with this adapter passed in the second adapter slot.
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

public class HotGoodsAdapterTwo extends BaseAdapter {
	public static String TAG = "HotGoodsAdapterTwo";
	
	/**
	 * Cast to HomeActivity when a logged-in user adds to the cart, so it must be one then.
	 */
	Context _context;
	List<HotGoodValues> _hgalue;
	/**
	 * Cart quantity view handed to the add-to-cart helper, which receives it on each add.
	 */
	private TextView _tv;
	private String _url;
	private CgenarelQueryValue _request1;
	private FrameLayout _ly1;
	private LinearLayout _ly2;
	public HotGoodsAdapterTwo(Context context, List<HotGoodValues> arrHgv, TextView tv, String url,CgenarelQueryValue request1,FrameLayout ly1,LinearLayout ly2)
	{
		_context = context;
		_hgalue = arrHgv;
		_tv = tv;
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
		
		final ContactItemView2 cv2;
		// First use inflates the row and looks up every widget once; later uses take the holder
		// back from the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_hotgoods_two, null);
			cv2 = new ContactItemView2();

			cv2.img_goods2 = (ImageView)convertView.findViewById(R.id.item_frm_hotgoods_two_imageview_img);
			cv2.img_isIsprom2 = (ImageView) convertView.findViewById(R.id.item_frm_hotgoods_two_fav_icon);
			cv2.txt_venderName2 = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt1);
			cv2.txt_hotsales2=(TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_rtxt);
			cv2.txt_goodsName2 = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt2);
			
			cv2.txt_packSpec2 = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt4);
			cv2.txt_minOrderQty2 = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt6);
			cv2.txt_bulkPrice2 = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt3);
			cv2.txt_packPrice2 = (TextView) convertView.findViewById(R.id.item_frm_hotgoods_two_textview_txt5);
			cv2.but_shopping2 = (Button) convertView.findViewById(R.id.item_frm_hotgoods_two_button_bt);
	        

			convertView.setTag(cv2);
		} else {
			cv2 = (ContactItemView2) convertView.getTag();
		}
		
		final HotGoodValues hgv = _hgalue.get(position);
		// A null entry skips binding and leaves the recycled row's old contents in place.
		if (hgv != null) {
			cv2.txt_venderName2.setText(hgv.getVenderName());
			// Zero sales gives an empty label; 30 with unit 件 reads 月销30件.
			if(hgv.getSaleQty()==0)
				cv2.txt_hotsales2.setText("");
			else
				cv2.txt_hotsales2.setText("月销"+hgv.getSaleQty()+hgv.getPackUnit());
			cv2.txt_goodsName2.setText(hgv.getGoodsName());
			cv2.txt_packSpec2.setText("规格: " + hgv.getSpec());
			// A minimum order of 0 hides the label; 5 with bulk unit 箱 shows 5箱起批.
			if(hgv.getMinOrderQty()==0)	
				cv2.txt_minOrderQty2.setVisibility(View.GONE);
			else
			{
				cv2.txt_minOrderQty2.setVisibility(View.VISIBLE);
				cv2.txt_minOrderQty2.setText("" + String.valueOf(hgv.getMinOrderQty()) + hgv.getBulkUnit() + "起批");
			}	
			
			// Only the exact price text 0.00 blanks the label; a price of 8.00 with unit 件 reads
			// 件价: ¥8.00/件.
			if(hgv.getBulkPrice().equalsIgnoreCase("0.00"))
				cv2.txt_bulkPrice2.setText("");
			else
				cv2.txt_bulkPrice2.setText("散价: ¥" + hgv.getBulkPrice() + "/"	+ hgv.getBulkUnit());

			if(hgv.getPackPrice().equalsIgnoreCase("0.00"))
				cv2.txt_packPrice2.setText("");
			else
				cv2.txt_packPrice2.setText("件价: ¥" + hgv.getPackPrice() + "/"	+ hgv.getPackUnit());
			cv2.but_shopping2.setTag(hgv.getGoodsId());
			if(hgv.isIsprom())
				cv2.img_isIsprom2.setVisibility(View.VISIBLE);
			else
				cv2.img_isIsprom2.setVisibility(View.GONE);
			
			// The else belongs to the isIsco check, so the button is shown or hidden only while
			// logged in.
			if(LoginUtil.CheckLogin() == true)
			if(hgv.isIsco())
			{
				cv2.but_shopping2.setVisibility(View.VISIBLE);
			}
			else
			{
				cv2.but_shopping2.setVisibility(View.GONE);
			}
			
			// Set on every bind, so a recycled button refers to the goods now bound.
			cv2.but_shopping2.setOnClickListener(new View.OnClickListener()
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
	
	class ContactItemView2 {
		public ImageView img_goods2;
		public ImageView img_isIsprom2;
		public TextView txt_venderName2;
		
		public TextView txt_goodsName2;
		public TextView txt_hotsales2;
		public TextView txt_packSpec2;
		
		public TextView txt_bulkPrice2;
		public TextView txt_packPrice2;
		public TextView txt_minOrderQty2; //起批数
		public Button but_shopping2;
	}
	/**
	 * Logged in, the goods go to the cart through AddShoppingCartUtil; otherwise the tap opens a
	 * login dialog and adds nothing.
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
					// Reads the eid saved under the user preferences and parses it to an int, so
					// the reloaded data is queried for the user who just logged in.
					SharedPreferences shared_preferences=_context.getSharedPreferences("user", Context.MODE_PRIVATE);
					String eid=shared_preferences.getString("eid", "");
					_request1.setEid(Integer.valueOf(eid));
					// Passes null in the first adapter slot and this adapter in the second, the
					// reverse of HotGoodsAdapter.
					GenarelGetDataUtil.GetHotgoodsData(_context,_url,_request1,_hgalue,_ly1,_ly2,null,HotGoodsAdapterTwo.this);
				}
			});
		    loginDlg.show();
		}
	}
}
