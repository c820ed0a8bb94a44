/*
 * Lists store promotion items with their title, sale price, date range and visit count, and gives
 * each row an unshelve button and a delete button. A click calls requestUnShelve or requestDel
 * with the row's position. That method builds a bean from the item code, has the matching analysis
 * object build a GET URL, and adds the request to the shared queue from Base. listenerUnShelve or
 * listenerDel receives the response, parses it with the analysis object stored by the latest
 * request, and shows a toast on success. Errors go to Base's handler. Neither path changes the
 * list, so the rows stay as they were until the caller reloads them.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.DelProductAnalysis;
import com.torvodor.yoop.zdb.analysis.UnShelveProductAnalysis;
import com.torvodor.yoop.zdb.analysis.request.DelProductBean;
import com.torvodor.yoop.zdb.analysis.request.UnShelveProductBean;
import com.torvodor.yoop.zdb.analysis.result.DelProductResult;
import com.torvodor.yoop.zdb.analysis.result.StorePromotionResult;
import com.torvodor.yoop.zdb.analysis.result.UnShelveProductResult;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.List;

public class StorePromotionAdapter extends BaseAdapter{

	Context _context;
	List<StorePromotionResult.StorePromInfo> _alStorePromBean;
	public static String TAG = "StorePromotionAdapter";

	DelProductAnalysis delAnalysis;
	DelProductResult delResult;

	UnShelveProductAnalysis uspAnalysis;
	UnShelveProductResult uspResult;

	public StorePromotionAdapter(Context context,List<StorePromotionResult.StorePromInfo> bean){

		_context = context;
		_alStorePromBean = bean;
	}

	@Override
	public int getCount() 
	{
		// A null list counts as empty.
		return _alStorePromBean == null ? 0 : _alStorePromBean.size();
	}

	@Override
	public Object getItem(int postion) 
	{
		// A null list gives null instead of an exception, but an out-of-range position on a
		// non-null list still throws.
		return _alStorePromBean == null ? null : _alStorePromBean.get(postion);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ContactItemView tag;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_storepm_listview, null);
			tag = new ContactItemView();

			tag.txt_title = (TextView)convertView.findViewById(R.id.itm_frm_spm_txt_title);
			tag.txt_price = (TextView)convertView.findViewById(R.id.itm_frm_spm_txt_price);
			tag.txt_date = (TextView)convertView.findViewById(R.id.itm_frm_spm_txt_date);
			tag.txt_visitnum = (TextView)convertView.findViewById(R.id.itm_frm_spm_txt_visitnum);

			tag.btn_ushelve = (ImageView)convertView.findViewById(R.id.itm_frm_spm_btn_2);
			tag.btn_del = (ImageView)convertView.findViewById(R.id.itm_frm_spm_btn_3);

			convertView.setTag(tag);

		}else{
			tag = (ContactItemView) convertView.getTag();
		}


		tag.txt_title.setText(_alStorePromBean.get(position).itemName);
		tag.txt_price.setText(String.valueOf(_alStorePromBean.get(position).salePrice));
		// Begin and end are joined with a hyphen exactly as stored, without formatting.
		tag.txt_date.setText(_alStorePromBean.get(position).beginDT + "-" + _alStorePromBean.get(position).endDT);
		tag.txt_visitnum.setText(String.valueOf(_alStorePromBean.get(position).visitNum));

		// The listeners are replaced on every bind, so a recycled row's buttons act on the
		// position it now shows. The position is final so that the anonymous classes can capture
		// it.
		tag.btn_ushelve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				requestUnShelve(position);
			}
		});
		tag.btn_del.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View arg0) {

				requestDel(position);
			}
		});

		return convertView;
	}

	/**
	 * Parses through uspAnalysis, the object stored by the most recent requestUnShelve. That field
	 * is null until a request has been sent, and this listener is only registered from there.
	 */
	Response.Listener<String> listenerUnShelve = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {

			CodeUtil.dBug(TAG, response);
			uspAnalysis.parser(response);
			uspResult = uspAnalysis.getResult();

			// A null or unsuccessful result is dropped without feedback, and only a success shows
			// a toast.
			if(uspResult != null)
			{
				if(uspResult.isSuccess()){ 
					Toast.makeText(_context, "下架成功！", 2000).show();
				}
			}
		}
	};

	/**
	 * Works like the unshelve listener, but reads delAnalysis, which requestDel sets.
	 */
	Response.Listener<String> listenerDel = new  Response.Listener<String>() {

		@Override
		public void onResponse(String response) {

			CodeUtil.dBug(TAG, response);
			delAnalysis.parser(response);
			delResult = delAnalysis.getResult();

			if(delResult != null)
			{
				if(delResult.isSuccess()){ 
					Toast.makeText(_context, "删除成功！", 2000).show();
				}
			}
		}
	};

	/**
	 * Both request types share this one error listener, so it reports every failure under the
	 * adapter's TAG.
	 */
	Response.ErrorListener errorlistener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) 
		{
			Base.getInstance().onErrorResponse(TAG,arg0);
		}
	};
	/**
	 * The item is looked up by position when the click happens, so the list must still hold that
	 * position. The bean carries only the item code.
	 */
	public void requestUnShelve(final int position){

		StorePromotionResult.StorePromInfo sPromInfo = _alStorePromBean.get(position);

		uspAnalysis = new UnShelveProductAnalysis();
		UnShelveProductBean bean = new UnShelveProductBean();
		bean.itemCode = sPromInfo.itemCode;
		uspAnalysis.setBean(bean);

		// The relative path ends in requestParam= and is passed together with the bean to
		// createRequestParam. The returned URL is sent as a GET request.
		String url = uspAnalysis.createRequestParam("torvodor/micromall/storeitem/leaveShelves.do?requestParam=",bean);
		StringRequest sr = Base.getInstance().getStringGetRequest(url, listenerUnShelve, errorlistener);
		Base.getInstance().getRequestQueue().add(sr);
	}

	/**
	 * Follows the same flow as requestUnShelve, but targets the delete path and stores its
	 * analysis in delAnalysis for listenerDel.
	 */
	public void requestDel(final int position){

		StorePromotionResult.StorePromInfo sPromInfo = _alStorePromBean.get(position);

		delAnalysis = new DelProductAnalysis();
		DelProductBean bean = new DelProductBean();
		bean.itemCode = sPromInfo.itemCode;
		delAnalysis.setBean(bean);

		String url = delAnalysis.createRequestParam("torvodor/micromall/storeitem/delItem.do?requestParam=",bean);
		StringRequest sr = Base.getInstance().getStringGetRequest(url, listenerDel, errorlistener);
		Base.getInstance().getRequestQueue().add(sr);
	}

	/**
	 * The holder keeps the four text views and the two image views that act as the unshelve and
	 * delete buttons.
	 */
	class ContactItemView{

		public TextView txt_title;
		public TextView txt_price;
		public TextView txt_date;
		public TextView txt_visitnum;

		public ImageView btn_ushelve;
		public ImageView btn_del;
	}
}
