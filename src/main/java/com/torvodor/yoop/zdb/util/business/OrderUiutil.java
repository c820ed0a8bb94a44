/*
 * Builds the rows and actions of the order list on top of a PlugGridListView. initGridList must
 * run first, because it creates the grid whose getRowView and onItemSelect callbacks call back
 * into getListView and onOrderOrg. doSearch turns an OrderQueryBean into the grid's search
 * parameters and records the pay flag that getListView checks later. Tapping a row stores the
 * chosen order, saves the query on the application object and sends a command that opens order
 * details with the loaded list as JSON. The delete dialog posts a deletion request and reloads the
 * list when it succeeds.
 */
package com.torvodor.yoop.zdb.util.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.GridEmptyValue;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.analysis.request.OrderBean;
import com.torvodor.yoop.zdb.analysis.request.OrderQueryBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.common.model.PicBean;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.PayFlagUtil;
import com.torvodor.zdb_pay.entity.OrderBaseParam;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUiutil {
	/**
	 * Holds the thumbnail views of the row bound most recently. Every getListView call replaces
	 * it, so it only ever holds one row's images.
	 */
	private CustomView[] iv;
	private final String TAG = OrderUiutil.class.getSimpleName();
	private Context context;
	/**
	 * Copied from the query's pay flag in doSearch. Any value other than -1 makes getListView
	 * replace terminated orders (status 7) with a blank view.
	 */
	private int _payFlag = -1;// 支付方式
	private String _url;

	public OrderBean getOrderDetailbean() {
		return orderDetailbean;
	}

	public void setOrderDetailbean(OrderBean orderDetailbean) {
		this.orderDetailbean = orderDetailbean;
	}

	private PlugGridListView orgGirdslist;
	private PullToRefreshListView _frm_listview;
	private OrderBean orderDetailbean;

	/**
	 * Only stores references; the grid is not created until initGridList is called.
	 */
	public OrderUiutil(Context context, String url,
			PullToRefreshListView frm_listview, OrderQueryBean orderQueryBean) {
		this.context = context;
		this._url = url;
		this._frm_listview = frm_listview;
		this._request = orderQueryBean;
	}

	/**
	 * View holder kept in each row's tag, so recycled rows skip the findViewById lookups.
	 */
	class ContactItemView {
		public TextView txt_BillDt;
		public TextView txt_order;
		public TextView txt_VenderName;
		public TextView txt_PayValue;
		public TextView txt_status;
		public ImageView img_delete;
		public LinearLayout layout_image;
		public ImageView skyline_icon_order_list_gopay;
		public TextView item_frm_odr_text5;
	}

	/**
	 * Reassigned on every bind; it holds the thumbnail container of the row bound last.
	 */
	private LinearLayout layout_image;

	/**
	 * Binds one order to a row and reuses convertView's holder when there is one. If the grid has
	 * no order at position, the row is returned unchanged.
	 */
	public View getListView(Context context, final int position, View convertView, ViewGroup parent) {
		ContactItemView tag;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_frm_order, null);
			tag = new ContactItemView();
			tag.txt_BillDt = (TextView) convertView.findViewById(R.id.item_frm_odr_txt1);
			tag.txt_order = (TextView) convertView.findViewById(R.id.item_frm_odr_txt2);
			tag.txt_VenderName = (TextView) convertView.findViewById(R.id.item_frm_odr_txt3);
			tag.txt_PayValue = (TextView) convertView.findViewById(R.id.item_frm_odr_txt4);
			tag.txt_status = (TextView) convertView.findViewById(R.id.item_frm_msg_rtxt);
			tag.img_delete = (ImageView) convertView.findViewById(R.id.item_frm_odr_delete);
			tag.layout_image = (LinearLayout) convertView
					.findViewById(R.id.item_frm_odr_lyt_hsc_img);
			tag.skyline_icon_order_list_gopay = (ImageView) convertView
					.findViewById(R.id.skyline_icon_order_list_gopay);
			tag.item_frm_odr_text5 = (TextView) convertView
					.findViewById(R.id.item_frm_odr_text5);
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		// Needs orgGirdslist to have been set by initGridList; before that this dereferences null.
		final OrderBean orderbean = (OrderBean) orgGirdslist
				.getItem(position);
		if (orderbean == null){
			return convertView;
		}
		tag.txt_BillDt.setText(orderbean.getBillDt());
		tag.txt_order.setText(String.valueOf(orderbean.getSheetid()));
		tag.txt_VenderName.setText(orderbean.getVenderName());
		tag.txt_PayValue.setText(CodeUtil
				.formatNum(orderbean.getPayValue()));
		// Pay-method text is shown by default and hidden below for statuses 0, 2, 4 and 7. A
		// status outside -1..7 matches no case and keeps only these defaults.
		tag.item_frm_odr_text5.setVisibility(View.VISIBLE);
		switch (orderbean.getStatus()) {
		case -1:
			tag.txt_status.setText(OrderStateUtil.state);
			tag.img_delete.setVisibility(View.GONE);
			break;
		case 0:
			tag.txt_status.setText(OrderStateUtil.state0);
			tag.img_delete.setVisibility(View.GONE);
			tag.item_frm_odr_text5.setVisibility(View.GONE);
			break;
		case 1:
			tag.txt_status.setText(OrderStateUtil.state1);
			tag.img_delete.setVisibility(View.GONE);
			break;
		case 2:
			tag.txt_status.setText(OrderStateUtil.state2);
			tag.img_delete.setVisibility(View.GONE);
			tag.item_frm_odr_text5.setVisibility(View.GONE);
			break;
		case 3:
			tag.txt_status.setText(OrderStateUtil.state3);
			tag.img_delete.setVisibility(View.GONE);
			break;
		case 4:
			tag.txt_status.setText(OrderStateUtil.state4);
			// Both branches hide the delete icon, so org type 20 makes no visible difference here.
			if (Session.getInstance().getUser().getOrgType() == 20) {
				// 如果是配送中心的时候就什么都不显示
				tag.img_delete.setVisibility(View.GONE);
			} else {
				tag.img_delete.setVisibility(View.GONE);
			}
			tag.item_frm_odr_text5.setVisibility(View.GONE);
			break;
		case 5:
			tag.txt_status.setText(OrderStateUtil.state5);
			if (Session.getInstance().getUser().getOrgType() == 20) {
				// 如果是配送中心的话就什么都不显示
				tag.img_delete.setVisibility(View.GONE);
			} else {
				tag.img_delete.setVisibility(View.GONE);
			}
			break;
		case 6:
			tag.txt_status.setText(OrderStateUtil.state6);
			if (Session.getInstance().getUser().getOrgType() == 20) {
				// 如果是配送中心的话就什么都不显示
				tag.img_delete.setVisibility(View.GONE);
			} else {
				tag.img_delete.setVisibility(View.GONE);
			}
			break;
		case 7:// 已经终止订单的时候
			tag.txt_status.setText(OrderStateUtil.state7);
			tag.img_delete.setVisibility(View.GONE);
			tag.item_frm_odr_text5.setVisibility(View.GONE);
			break;
		}
		// Runs after the switch, so the delete icon ends up hidden for every status.
		tag.img_delete.setVisibility(View.GONE);
		//删除图片
		tag.img_delete.setTag(orderbean.getSheetid());
		// Thumbnails are rebuilt on each bind because a recycled row still holds the previous
		// order's images.
		layout_image = (LinearLayout) convertView
				.findViewById(R.id.item_frm_odr_lyt_hsc_img);
		layout_image.removeAllViews();
		// One thumbnail per entry in getItems(), each cast to PicBean. An order with three items
		// yields three images.
		iv = new CustomView[orderbean.getItems().size()];
		CodeUtil.dBug(TAG, "iv.length:" + iv.length + " position:" + position);
		for (int i = 0; i < iv.length; i++) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.bitmapcache_customview_item, null);
			iv[i] = (CustomView) view.findViewById(R.id.item_customview);
			iv[i].setBackgroundResource(R.drawable.skyline_order_iamge_bg);
			iv[i].setPadding(6, 6, 6, 6);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			String picUrl = FileServiceUtil.getImgUrl(
					((PicBean) orderbean.getItems().get(i)).getPicUrl(), null, 0);
			ImageHelperUtils.getImageLoaderView(iv[i], picUrl, -1, -1, -1);
			lp1.setMargins(6, 0, 6, 0); // set thumbnail margins
			// A fixed 60dp square, converted to pixels for the current screen by CodeUtil.dip2px.
			lp1.height = CodeUtil.dip2px(context, 60);
			lp1.width = CodeUtil.dip2px(context, 60);
			layout_image.addView(iv[i],lp1); // add the thumbnail to layout
		}
		tag.item_frm_odr_text5.setText("("
				+ PayFlagUtil.getPayFlag(orderbean.getPayFlag()) + ")");
		// Tapping the thumbnail strip opens the same detail screen as selecting the row.
		tag.layout_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 订单详情
				onOrderOrg(context, orderbean, _request);
			}
		});
		tag.img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseDialog cd = new ChooseDialog(
						context, "您确定要删除吗？");
				cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
					@Override
					public void onClickChoose(int reuslt) {
						// Result 0 is the confirm choice. The list is searched again, then the
						// deletion is sent, and a successful deletion runs one more search inside
						// DeleteOrder.
						if (reuslt == 0) {
							//求换成刷新
							doSearch(_request);
							// 删除订单
							DeleteOrder(orderbean.getSheetid(), position);
							Log.d(TAG,"删除订单:"+orderbean.getBillDt()+" 成功!");
						}else if (reuslt == 1){
							//取消
							if (_progressDialog != null) {
								_progressDialog.cancel();
							}
						}
					}
				});
				cd.show();

			}
		});
		// While a pay-flag filter is active, a terminated order is rendered as a blank View
		// instead of the bound row.
		if (_payFlag != -1) {
			if ( orderbean.getStatus()==7){
				return new View(context);//已终止的订单在支付方式界面
			}
		}
		return convertView;
	}
	private TempletProgressDialog _progressDialog = null;

	/**
	 * 组装订单支付参数
	 * @param listItem
	 */
	private OrderBaseParam getOrderParams(final OrderBean listItem) {
		OrderBaseParam param = new OrderBaseParam();
		param.setAppType(1);
		param.setEid(Session.getInstance().getUser().getEid());
		param.setPayValue(listItem.getPayValue());//订单金额
		param.setVenderName(listItem.getVenderName());//供应商名称
		param.setSheetId(listItem.getSheetid());//订单Id
		param.setUserId(Session.getInstance().getUser().getUserId());
		param.setVenderId(listItem.getVenderId());//供应商Id
		param.setReqPayTypeUrl(ShopRemoteService.instance().getSiteServiceUrl() + "?cmd=querypaymenttype");//查询支付方式列表Url
		param.setReqPayParamUrl(ShopRemoteService.instance().getSiteServiceUrl() + "?cmd=querypaycommand");//查询支付指令Url
		return param;

	}

	/**
	 * 删除订单
	 * 
	 * @param sheetId
	 */
	public void DeleteOrder(long sheetId, int position) {
		Base.getInstance().showProgressDialog(context);
		OrderQueryBean request = new OrderQueryBean();
		request.setEid(String.valueOf(Session.getInstance().getUser().getEid()));
		request.setUserId(String.valueOf(Session.getInstance().getUser().getUserId()));
		request.setSheetId(sheetId);
		String requestparam = Constant
				.createRequestParam("cmd=deletestoreorder&param=", request);
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
				new Response.Listener<String>() {
					@SuppressLint("NewApi")
					@Override
					public void onResponse(String response) {
						String json = response;
						try {
							JSONObject jomessage = new JSONObject(json);
							String messgae = jomessage.getString("message");
							int redcode = jomessage.getInt("retCode");
							Base.getInstance().closeProgressDialog();
							// retCode -1 means failure, and the server's message is shown. Any
							// other code counts as success and reloads the list with the stored
							// query.
							if (redcode == -1) {
								Toast toast = Toast.makeText(context, messgae,
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} else {
								Toast toast = Toast.makeText(context,
										"订单删除成功!", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								// 重新刷新订单
								doSearch(_request);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Needed because a parse failure throws before the close call in the
							// try block is reached.
							Base.getInstance().closeProgressDialog();
						}
					}
				}, new Response.ErrorListener() {
					// A network or server error is handed to Base's shared handler and the dialog
					// is closed, so the spinner never stays up.
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().onErrorResponse("orderUiutil", error);
						Base.getInstance().closeProgressDialog();
					}
				});
		// The request runs asynchronously, so DeleteOrder returns before either listener fires.
		Base.getInstance().getRequestQueue().add(sr);
	}

	/**
	 * 批量更新数据
	 * 
	 * @param items
	 */
	@SuppressWarnings("unchecked")
	public void updateDatas(List items) {
		try {
			if (orgGirdslist != null) {
				orgGirdslist.setDatas2(items);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public List getDatas (){
		@SuppressWarnings("rawtypes")
		List list = null;
		if (orgGirdslist != null) {
			list = orgGirdslist.getDatas();
		}
		return list;
	}

	/**
	 * Must be called before doSearch, getListView or onOrderOrg. It creates the grid bound to the
	 * pull-to-refresh list and the constructor's URL, with a placeholder image and message for
	 * empty results.
	 */
	public void initGridList(final Context context) {
		GridEmptyValue gev = new GridEmptyValue(-1, R.drawable.skyline_result_null,
				"抱歉，没有找到符合条件的订单");
		orgGirdslist = new PlugGridListView(_frm_listview, _url, OrderBean.class,
				-1, gev) {

			@Override
			public View getRowView(int arg0, View arg1, ViewGroup arg2) {
				return getListView(context, arg0, arg1, arg2);
			}

			@Override
			public void onItemSelect(View view, int position) {
				onOrderOrg(context, (OrderBean) getItem(position),
						_request);
			}

		};
	}
	private OrderBean selectedOrgValue;
	private OrderQueryBean _request;

	/**
	 * Each query field is passed as-is under its own key, so null strings reach the grid as null
	 * values. Any exception, including a null request or a grid that was never created, is
	 * swallowed and no search runs.
	 */
	public void doSearch(OrderQueryBean request) {
		try {
			Map<String, Object> paras = new HashMap<String, Object>();
			String goodsName = request.getGoodsName();
			String venderName = request.getVenderName();
			long sheetId = request.getSheetId();
			String beginDt = request.getBeginDt();
			String endDt = request.getEndDt();
			String status = request.getStatus();
			int payFlag = request.getPayFlag();
			// Stored before the search so that rows bound from the results see the same pay
			// filter.
			_payFlag = payFlag;
			paras.put("goodsName", goodsName);
			paras.put("venderName", venderName);
			paras.put("sheetId", sheetId);
			paras.put("beginDt", beginDt);
			paras.put("endDt", endDt);
			paras.put("status", status);
			paras.put("payFlag", payFlag);
			orgGirdslist.doSearch(paras);
		} catch (Exception e) {
			
		}
	}

	public OrderBean getSelectedOrgValue() {
		return selectedOrgValue;
	}

	/**
	 * 记录选中的订单并跳转到订单详情
	 * 
	 * @param context
	 * @param orgValue
	 * @param request
	 */
	private void onOrderOrg(Context context, OrderBean orgValue,
			OrderQueryBean request) {
		@SuppressWarnings("unchecked")
		List list = null;
		if (orgGirdslist != null) {
			list = orgGirdslist.getDatas();
		}
		selectedOrgValue = orgValue;
		((TempletApplication) context.getApplicationContext()).setOqb(request);
		Command cmd = new Command(4);
		cmd.getTransfer()._id = orgValue.getSheetid();
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".OrderDetailsActivity";
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put("items", list);
		String JsonStr = GsonUtil.getInstance().toJson(datas);
		cmd.getTransfer()._stateCode = JsonStr;
		Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}
}
