/*
 * Lists orders awaiting verification, one row per order with a nested sub-row for each of its
 * items, and lets the user verify or edit each order. The verify button turns the row's items into
 * an OrderVerifyBean and sends it as a GET through the request queue held by Base. The response
 * listener parses the reply with the same OrderVerifyAnalysis and, on success, shows a toast and
 * switches to the order home activity. The edit button stores the row's order in the static
 * sel_waitOdrvfyInfo, then asks Operation to open the verify-order activity.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.OrderVerifyAnalysis;
import com.torvodor.yoop.zdb.analysis.request.OrderVerifyBean;
import com.torvodor.yoop.zdb.analysis.result.OrderVerifyResult;
import com.torvodor.yoop.zdb.analysis.result.WaitOrderVerifyResult;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.List;

/*
 * 带审核订单
 * */
public class HomeWaitOrderAdapter extends BaseAdapter
{
	public static String TAG = "HomeOrderAdapter";
	/**
	 * Public and static, so the chosen order stays reachable after this adapter is gone; it is
	 * written only by the edit button, just before the switch command is sent.
	 */
	public static WaitOrderVerifyResult.WaitOrderVerifyInfo sel_waitOdrvfyInfo;

	Context _context;

	OrderVerifyResult ovResult;
	
	/**
	 * Recreated by each request call and read later by the response listener, so a response is
	 * parsed with whichever analysis the most recent request stored.
	 */
	OrderVerifyAnalysis ovAnalysis;

	List<WaitOrderVerifyResult.WaitOrderVerifyInfo> _alhoBean;
	
	public HomeWaitOrderAdapter(Context context, List<WaitOrderVerifyResult.WaitOrderVerifyInfo> alhoBean)
	{
		_context = context;
		_alhoBean = alhoBean;
	}

	public int getCount()
	{
		// A null list counts as empty, so the list view shows no rows.
		return _alhoBean == null ? 0 : _alhoBean.size();
	}

	public Object getItem(int postion)
	{
		return _alhoBean.get(postion);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ContactItemView cv;
		// Rows are recycled: a view is inflated and its widgets looked up once, then the holder
		// travels with the view as its tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_order_listview, null);
			cv = new ContactItemView();

			cv.img_icon = (ImageView) convertView.findViewById(R.id.item_frm_order_img_icon);
			cv.txt_phone = (TextView) convertView.findViewById(R.id.item_frm_order_txt_phone);
			cv.txt_orderno = (TextView) convertView.findViewById(R.id.item_frm_order_txt_orderno);
			cv.lyt_item = (LinearLayout) convertView.findViewById(R.id.item_frm_order_lyt_item);
			cv.btn_edit = (Button) convertView.findViewById(R.id.item_frm_order_btn_edit);
			cv.btn_verify = (Button) convertView.findViewById(R.id.item_frm_order_btn_verify);
			convertView.setTag(cv);
		}
		else
		{
			cv = (ContactItemView) convertView.getTag();
		}
		cv.img_icon.setImageResource(R.drawable.skyline_icon_factory);
		// A recycled row still holds the item sub-rows of the order it showed before, so they are
		// cleared first or items would pile up across orders.
		cv.lyt_item.removeAllViews();

		cv.txt_phone.setText(_alhoBean.get(position).mobileNo);
		cv.txt_orderno.setText(String.valueOf(_alhoBean.get(position).billId));

		List<WaitOrderVerifyResult.WaitOrderItemInfo> itemList = _alhoBean.get(position).itemList;
		// Each order item gets its own freshly inflated item_orderview, so an order with three
		// items shows three sub-rows.
		for (int i = 0; i < itemList.size(); i++)
		{
			LinearLayout lyt = (LinearLayout) LayoutInflater.from(_context).inflate(R.layout.item_orderview, null);
			TextView tv_rebate = (TextView) lyt.findViewById(R.id.item_orderv_txt_rebate);
			TextView tv_agency = (TextView) lyt.findViewById(R.id.item_orderv_txt_agency);
			TextView tv_rebate_value = (TextView) lyt.findViewById(R.id.item_orderv_txt_rebate_value);
			TextView tv_agency_value = (TextView) lyt.findViewById(R.id.item_orderv_txt_agency_value);
			TextView tv_num = (TextView) lyt.findViewById(R.id.item_orderv_txt_num);
			// promSource picks the label pair: 1 gives the rebate and advance labels, 2 gives the
			// original and current price labels, and any other value keeps what the inflated
			// layout starts with.
			if (itemList.get(i).promSource == 1)
			{
				tv_rebate.setBackgroundResource(R.drawable.skyline_bg_rebate);
				tv_rebate.setText("返利");
				tv_agency.setBackgroundResource(R.drawable.skyline_bg_replacepay);
				tv_agency.setText("代垫");
			}
			else if (itemList.get(i).promSource == 2)
			{
				tv_rebate.setBackgroundResource(R.drawable.skyline_bg_original);
				tv_rebate.setText("原价");
				tv_agency.setBackgroundResource(R.drawable.skyline_bg_curprice);
				tv_agency.setText("现价");
			}
			tv_rebate_value.setText(String.valueOf(itemList.get(i).storeAMT));
			String sagency = "1.0";
			tv_agency_value.setText(sagency);
			tv_num.setText(String.valueOf(itemList.get(i).purQty));

			cv.lyt_item.addView(lyt);
		}
		
		// Listeners are set again on every bind, replacing those from the row's earlier use, so a
		// recycled button acts on the position now shown.
		cv.btn_verify.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				request(position);
			}
		});
		
		cv.btn_edit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Command cmd = new Command(1);
			    sel_waitOdrvfyInfo = _alhoBean.get(position);
				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".VerifyOrderActivity";
				Operation.getInstance().sendTurnActivityCmd(_context, cmd);
			}
		});
		
		return convertView;
	}

	class ContactItemView
	{
		public TextView txt_phone;
		public TextView txt_orderno;
		public ImageView img_icon;
		public LinearLayout lyt_item;
		public Button btn_edit;
		public Button btn_verify;
	}
	
	/**
	 * Each item becomes an entry whose delivery quantity is the full ordered quantity, so purQty 3
	 * gives deliveryQty 3.0. The reply arrives asynchronously through listener or errorlistener.
	 */
	public void request(int position)
	{
		List<WaitOrderVerifyResult.WaitOrderItemInfo> itemList = _alhoBean.get(position).itemList;
	   
		ovAnalysis = new OrderVerifyAnalysis();
		OrderVerifyBean bean = new OrderVerifyBean();
		bean.billId = _alhoBean.get(position).billId;
		
		for (int i = 0; i < itemList.size(); i++)
		{
			OrderVerifyBean.OrderVerifyEntry ovEntry = new OrderVerifyBean.OrderVerifyEntry();
			ovEntry.itemCode = itemList.get(i).itemCode;
			ovEntry.deliveryQty = itemList.get(i).purQty.doubleValue();
			bean.orderEntryList.add(ovEntry);
		}
		ovAnalysis.setBean(bean);
	    String url = ovAnalysis.createRequestParam("torvodor/micromall/storeorder/verifyOrder.do?requestParam=",bean);
				
	    StringRequest sr = Base.getInstance().getStringGetRequest(url,listener,errorlistener);
	    Base.getInstance().getRequestQueue().add(sr);
	}
	
	Response.Listener<String> listener = new Response.Listener<String>() {
		@Override
		public void onResponse(String s) 
		{
			CodeUtil.dBug(TAG, s);
			ovAnalysis.parser(s);
			ovResult = ovAnalysis.getResult();
			// A null or unsuccessful result shows nothing here; only success shows the toast and
			// leaves for the order home activity.
			if (ovResult != null)
			{
				if (ovResult.isSuccess())
				{
					Toast.makeText(_context, "订单核销成功！", 2000).show();
					Command targetCmd = new Command(1);
					targetCmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".HomeOrderActivity";
					Operation.getInstance().sendTurnActivityCmd(_context, targetCmd);
				}
			}
		}
	};
	
	Response.ErrorListener errorlistener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError)
		{
			// Errors are passed to the handler in Base, tagged with this class's TAG.
			Base.getInstance().onErrorResponse(TAG, volleyError);
		}
	};
}
