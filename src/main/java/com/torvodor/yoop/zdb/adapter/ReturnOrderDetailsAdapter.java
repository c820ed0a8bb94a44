/*
 * Shows one row for each return-order line item, using the layout item_frm_returnorderdetails.
 * getView inflates a row only when no recycled row is passed in, and it caches that row's view
 * lookups in a ContactItemView kept as the view's tag. It then fills in the goods name, spec, pack
 * and bulk price lines, the return amount and the notes, and starts an image load for the goods
 * picture. The adapter holds the caller's list by reference and keeps no copy of it.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.List;

public class ReturnOrderDetailsAdapter extends BaseAdapter{
	private final String TAG = "ReturnOrderDetailsAdapter";
	private Context _context;
	private List<ReturnOrderDetailsBean>  _alhoDetailsBean;
	
	public ReturnOrderDetailsAdapter(Context context,List<ReturnOrderDetailsBean> alhoDetailsBean){
		_context = context;
		_alhoDetailsBean = alhoDetailsBean;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows. getItem and getView
		// index the list without a null check.
		return _alhoDetailsBean == null ? 0 : _alhoDetailsBean.size();
	}

	@Override
	public Object getItem(int position) {
		return _alhoDetailsBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so an id follows the slot and not the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView tag;
		if(convertView == null){
			// The row is inflated with a null parent, so the XML root's layout params are not
			// applied. Because the holder caches the findViewById results, each lookup runs once
			// per inflated row rather than on every bind.
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_returnorderdetails, null);
			tag = new ContactItemView();
			
			tag.item_frm_purchasingorder_layout_data = (LinearLayout)convertView.findViewById(R.id.item_frm_returnorderdetails_layout_data);
			tag.image_ico = (ImageView)convertView.findViewById(R.id.item_frm_returnorderdetails_fav_icon);
			tag.image_picName = (CustomView)convertView.findViewById(R.id.item_frm_returnorderdetails_image);
			tag.txt_goodsName = (TextView)convertView.findViewById(R.id.item_frm_returnorderdetails_goodsname);
			tag.txt_spec = (TextView)convertView.findViewById(R.id.item_frm_returnorderdetails_spec);
			tag.txt_bulkPrice = (TextView)convertView.findViewById(R.id.item_frm_returnorderdetails_bulkprice);
			tag.txt_packPrice = (TextView)convertView.findViewById(R.id.item_frm_returnorderdetails_packprice);
			tag.txt_payValue  = (TextView)convertView.findViewById(R.id.item_frm_returnorderdetails_purvalue);
			tag.txt_notes = (TextView)convertView.findViewById(R.id.item_frm_returnorderdetails_text_notes);
			
			convertView.setTag(tag);
		}else{
			// A recycled row brings the holder it was inflated with. Every field below must
			// therefore be reset, or the row keeps showing the previous item's values.
			tag = (ContactItemView) convertView.getTag();
		}
		
		final ReturnOrderDetailsBean returnorderDetailsBean = _alhoDetailsBean.get(position);
		
		
		// For a null bean no view is touched, so a recycled row keeps the content of its last
		// item.
		if(returnorderDetailsBean !=null){
			
			//设置图片
			RelativeLayout.LayoutParams param_pic = (android.widget.RelativeLayout.LayoutParams) tag.image_picName
					.getLayoutParams();
			// On each bind the picture is resized to 95 by 100 through CodeUtil.dip2px. This
			// relies on the image view's layout params being RelativeLayout params, because of the
			// cast above.
			param_pic.width = CodeUtil.dip2px(_context, 95);
			param_pic.height = CodeUtil.dip2px(_context, 100);
			tag.image_picName.setLayoutParams(param_pic);
			
			
			// Name and spec are set only when non-empty and not the literal text "null". Otherwise
			// the field is cleared so a recycled row does not keep the previous item's text.
			if(_alhoDetailsBean.get(position).getGoodsName()!=null&&_alhoDetailsBean.get(position).getGoodsName().length()>0&&
					!_alhoDetailsBean.get(position).getGoodsName().equalsIgnoreCase("null"))
			{
				tag.txt_goodsName.setText(_alhoDetailsBean.get(position).getGoodsName());
			}else{
				tag.txt_goodsName.setText("");
			}
			if(_alhoDetailsBean.get(position).getPackSpec()!=null&&_alhoDetailsBean.get(position).getPackSpec().length()>0&&
					!_alhoDetailsBean.get(position).getPackSpec().equalsIgnoreCase("null"))
			{
				tag.txt_spec.setText("规格: "+_alhoDetailsBean.get(position).getPackSpec());
			}else{
				tag.txt_spec.setText("");
			}
			
			// Each price line is joined from a label, the raw price, "*", the quantity and the
			// unit. For example, a pack price of 12.5, a quantity of 3 and unit "box" give "件装:
			// ¥12.5*3box". The price is not passed through formatNum, unlike the amount below.
			tag.txt_packPrice.setText("件装: ¥"+_alhoDetailsBean.get(position).getPackPrice()+"*"+String.valueOf(_alhoDetailsBean.get(position).getPackQtry())+_alhoDetailsBean.get(position).getPackUnit());
			tag.txt_bulkPrice.setText("散装: ¥"+_alhoDetailsBean.get(position).getBulkPrice()+"*"+String.valueOf(_alhoDetailsBean.get(position).getBulkQty())+_alhoDetailsBean.get(position).getBulkUnit());
			
			// A line with a zero quantity is hidden. The else branch makes it visible again,
			// because a recycled row may have hidden it for an earlier item.
			if(_alhoDetailsBean.get(position).getPackQtry()==0){
				tag.txt_packPrice.setVisibility(View.GONE);
			}else{
				tag.txt_packPrice.setVisibility(View.VISIBLE);
			}
			
			if(_alhoDetailsBean.get(position).getBulkQty()==0){
				tag.txt_bulkPrice.setVisibility(View.GONE);
			}else{
				tag.txt_bulkPrice.setVisibility(View.VISIBLE);
			}
			
			// Only the return value goes through CodeUtil.formatNum. The notes are set as they
			// are, and setText shows a null note as empty text.
			tag.txt_payValue.setText("金额: ¥"+CodeUtil.formatNum(_alhoDetailsBean.get(position).getRetValue()));
			tag.txt_notes.setText(_alhoDetailsBean.get(position).getNotes());
			// The stored picture path is turned into a URL with the size string "450x450", and
			// ImageHelperUtils is given that URL together with the target view.
			String picUrl = FileServiceUtil.getImgUrl(_alhoDetailsBean.get(position).getPicUrl(), "450x450", 0);
			ImageHelperUtils.getImageLoaderView(tag.image_picName, picUrl, -1, -1, -1);
		}
		return convertView;
	}
	
	class ContactItemView{
		public LinearLayout item_frm_purchasingorder_layout_data;
		public ImageView image_ico;
		public CustomView image_picName;
		public TextView txt_goodsName;
		public TextView txt_spec;
		public TextView txt_bulkPrice;
		public TextView txt_packPrice;
		public TextView txt_payValue;
		public TextView txt_notes;
	}

}
