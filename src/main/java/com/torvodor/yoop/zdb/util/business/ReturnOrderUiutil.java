/*
 * Builds and drives a paged list of return orders. initGridList creates a PlugGridListView on the
 * given pull-to-refresh view and URL; its rows are drawn by getListView and its taps open the
 * details screen through onOrderOrg. Each row shows the date, sheet id, vendor, formatted value,
 * status text and thumbnails of the order's item pictures, plus a delete icon whose visibility
 * depends on the status and the session user's org type. Deleting posts a command to the site
 * service and, on success, re-runs doSearch with the query bean kept from construction.
 * initGridList must run before getListView or onOrderOrg, which use orgGirdslist without a null
 * check.
 */
package com.torvodor.yoop.zdb.util.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ReturnOrderDetailsActivity;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.analysis.request.OrderQueryBean;
import com.torvodor.yoop.zdb.analysis.request.ReturnOrderBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.common.model.FileNameBean;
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

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnOrderUiutil {
	private String TAG = "ReturnOrderUiutil";

	/**
	 * Only read in this class: the delete dialog's second choice cancels it when it is non-null.
	 */
	private TempletProgressDialog _progressDialog = null;

	private PlugGridListView orgGirdslist;
	private String _url;
	private PullToRefreshListView _frm_listview;
	private OrderQueryBean _request;

	/**
	 * Only stores the list view, endpoint URL and query bean. No list exists until initGridList is
	 * called.
	 */
	public ReturnOrderUiutil(final Context context, String url,
			PullToRefreshListView frm_listview, OrderQueryBean request) {
		_url = url;
		_frm_listview = frm_listview;
		_request = request;
	}

	/**
	 * Row renderer for the grid list. It fills one return order's row and attaches the
	 * thumbnail-tap and delete handlers, which capture this row's bean and position.
	 */
	public View getListView(final Context context, final int position,
			View convertView, ViewGroup parent) {
		final ContactItemView tag;
		// A fresh row inflates the layout and caches every lookup in a ContactItemView through
		// setTag. A recycled row reuses that holder, so every field below must be reset for the
		// new bean.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_frm_order, null);
			tag = new ContactItemView();
			tag.txt_BillDt = (TextView) convertView
					.findViewById(R.id.item_frm_odr_txt1);
			tag.txt_order = (TextView) convertView
					.findViewById(R.id.item_frm_odr_txt2);
			tag.txt_VenderName = (TextView) convertView
					.findViewById(R.id.item_frm_odr_txt3);
			tag.txt_PurValue = (TextView) convertView
					.findViewById(R.id.item_frm_odr_txt4);
			tag.txt_status = (TextView) convertView
					.findViewById(R.id.item_frm_msg_rtxt);
			tag.img_delete = (ImageView) convertView
					.findViewById(R.id.item_frm_odr_delete);
			tag.layout_image = (LinearLayout) convertView
					.findViewById(R.id.item_frm_odr_lyt_hsc_img);
			tag.txt_titelorder = (TextView) convertView
					.findViewById(R.id.item_frm_order_titel_order);
			tag.skyline_icon_order_list_gopay = (ImageView) convertView
					.findViewById(R.id.skyline_icon_order_list_gopay);
			tag.item_frm_odr_text5 = (TextView) convertView
					.findViewById(R.id.item_frm_odr_text5);

			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}

		// The position indexes orgGirdslist's current data. Nothing is drawn when the item is
		// null, and the recycled contents stay in place.
		final ReturnOrderBean returnorderbean = (ReturnOrderBean) orgGirdslist
				.getItem(position);
		if (returnorderbean != null) {
			tag.txt_titelorder.setText("退货单号:");
			tag.txt_BillDt.setText(returnorderbean.getEditDate());
			tag.txt_order.setText(String.valueOf(returnorderbean.getSheetId()));
			tag.txt_VenderName.setText(returnorderbean.getVenderName());
			tag.txt_PurValue.setText(CodeUtil.formatNum(returnorderbean
					.getRetValue()));

			// Statuses 0, 3 and 7 always hide the delete icon. Statuses 1, 2, 4, 5 and 6 show it
			// unless the user's org type is 20. Any other status changes neither the text nor the
			// icon, so they keep whatever the recycled view last showed.
			switch (returnorderbean.getStatus()) {
			case 0:
				tag.txt_status.setText(ReturnOrderStateUtil.state0);
				tag.img_delete.setVisibility(View.GONE);
				break;
			case 1:
				tag.txt_status.setText(ReturnOrderStateUtil.state1);
				if (Session.getInstance().getUser().getOrgType() == 20) {
					tag.img_delete.setVisibility(View.GONE);
				} else {
					tag.img_delete.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				tag.txt_status.setText(ReturnOrderStateUtil.state2);
				if (Session.getInstance().getUser().getOrgType() == 20) {
					tag.img_delete.setVisibility(View.GONE);
				} else {
					tag.img_delete.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				tag.txt_status.setText(ReturnOrderStateUtil.state3);
				tag.img_delete.setVisibility(View.GONE);
				break;
			case 4:
				tag.txt_status.setText(ReturnOrderStateUtil.state4);
				if (Session.getInstance().getUser().getOrgType() == 20) {
					tag.img_delete.setVisibility(View.GONE);
				} else {
					tag.img_delete.setVisibility(View.VISIBLE);
				}
				break;
			case 5:
				tag.txt_status.setText(ReturnOrderStateUtil.state5);
				if (Session.getInstance().getUser().getOrgType() == 20) {
					tag.img_delete.setVisibility(View.GONE);
				} else {
					tag.img_delete.setVisibility(View.VISIBLE);
				}
				break;
			case 6:
				tag.txt_status.setText(ReturnOrderStateUtil.state6);
				if (Session.getInstance().getUser().getOrgType() == 20) {
					tag.img_delete.setVisibility(View.GONE);
				} else {
					tag.img_delete.setVisibility(View.VISIBLE);
				}
				break;
			case 7:
				tag.txt_status.setText(ReturnOrderStateUtil.state7);
				tag.img_delete.setVisibility(View.GONE);
				break;
			default:
				break;
			}

			// 设置删除标记
			tag.img_delete.setTag(returnorderbean.getSheetId());
			// 设置图片
			layout_image = (LinearLayout) convertView
					.findViewById(R.id.item_frm_odr_lyt_hsc_img);
			// The field and tag.layout_image refer to the same container. It is cleared first
			// because a recycled row still holds the previous order's thumbnails.
			layout_image.removeAllViews();

			// 按商品图片数创建视图
			iv = new CustomView[returnorderbean.getItems().size()];
			// The array has one slot per item. For example, 3 items give 3 thumbnails. With no
			// items the loop never runs and nothing is added.
			CodeUtil.dBug(TAG, "iv.length:" + iv.length + " position:"
					+ position);

			for (int i = 0; i < iv.length; i++) {
				View view = LayoutInflater.from(context).inflate(
						R.layout.bitmapcache_customview_item, null);
				iv[i] = (CustomView) view.findViewById(R.id.item_customview);
				iv[i].setBackgroundResource(R.drawable.skyline_order_iamge_bg);
				iv[i].setPadding(6, 6, 6, 6);

				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each item is cast to FileNameBean, and its picture path is turned into a full
				// image URL before the loader fills the view.
				String picUrl = FileServiceUtil.getImgUrl(
						((FileNameBean) returnorderbean.getItems().get(i))
								.getPicUrl(), null, 0);
				ImageHelperUtils.getImageLoaderView(iv[i], picUrl, -1, -1, -1);
				lp1.setMargins(6, 0, 6, 0);
				// Each thumbnail is 60dp square, with 6px horizontal margins and 6px padding
				// around the background drawable.
				lp1.height = CodeUtil.dip2px(context, 60);
				lp1.width = CodeUtil.dip2px(context, 60);
				tag.layout_image.addView(iv[i], lp1);

				// These two views are hidden inside the loop, so an order with no items leaves
				// them as the recycled row had them.
				tag.skyline_icon_order_list_gopay.setVisibility(View.GONE);
				tag.item_frm_odr_text5.setVisibility(View.GONE);
			}
			Log.d(TAG, "数据加载完毕");

			// Tapping the thumbnail strip opens the details screen, the same path as selecting the
			// row.
			tag.layout_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onOrderOrg(context, returnorderbean);
				}
			});

			tag.img_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChooseDialog cd = new ChooseDialog(context, "您确定要删除吗？");
					cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
						@Override
						public void onClickChoose(int reuslt) {
							// Choice 0 runs doSearch first and then DeleteOrder. DeleteOrder runs
							// doSearch again once the server reports success, so the list is
							// requested twice.
							if (reuslt == 0) {
								doSearch(_request);
								DeleteOrder(context,
										returnorderbean.getSheetId(), position);
								Log.d(TAG, "删除退货:"
										+ returnorderbean.getSheetId() + " 成功!");
							} else if (reuslt == 1) {
								if (_progressDialog != null) {
									_progressDialog.cancel();
								}
							}
						}
					});
					cd.show();
				}
			});

		}
		// 返回列表项的View对象
		return convertView;
	}

	// 删除操作退货单
	public void DeleteOrder(final Context context, final long sheetId,
			final int position) {
		// Builds a request from the session user's eid and userId and the sheet id, then posts it
		// as the deletestoreretorder command to the site service. The progress dialog shown here
		// is closed in every callback path below.
		Base.getInstance().showProgressDialog(context);
		OrderQueryBean request = new OrderQueryBean();
		request.setEid("" + Session.getInstance().getUser().getEid());
		request.setUserId("" + Session.getInstance().getUser().getUserId());
		request.setSheetId(sheetId);
		String requestparam = Constant.createRequestParam(
				"cmd=deletestoreretorder&param=", request);
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(),
				requestparam, new Response.Listener<Object>() {

					@SuppressLint("NewApi")
					@Override
					public void onResponse(Object response) {

						String json = (String) response;
						try {
							JSONObject jomessage = new JSONObject(json);
							String messgae = jomessage.getString("message");
							// A retCode of -1 shows the server's message. Any other value counts
							// as success: it shows a centred toast and reloads the list using the
							// stored query bean.
							int redcode = jomessage.getInt("retCode");
							Base.getInstance().closeProgressDialog();
							if (redcode == -1) {
								Toast toast = Toast.makeText(context, messgae,
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} else {
								Toast toast = Toast.makeText(context, "退货单删除成功!",
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								doSearch(_request);
							}

						} catch (JSONException e) {
							// If the body cannot be parsed as JSON, or lacks message or retCode,
							// only the dialog is closed. No toast is shown and the list is not
							// reloaded.
							e.printStackTrace();
							Base.getInstance().closeProgressDialog();

						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network or server errors go to the shared Base handler before the dialog
						// closes.
						Base.getInstance().onErrorResponse("", error);
						Base.getInstance().closeProgressDialog();

					}

				});

		// The request only starts once it is queued, and the callbacks above run later.
		Base.getInstance().getRequestQueue().add(sr);

	}

	/**
	 * The empty state shows a drawable and message when no return order matches. Row drawing and
	 * item selection are delegated back to this class, which captures the given context.
	 */
	public void initGridList(final Context context) {
		GridEmptyValue gev = new GridEmptyValue(-1, R.drawable.skyline_result_null, "抱歉，没有找到符合条件的退货单");
		orgGirdslist = new PlugGridListView(_frm_listview, _url,
				ReturnOrderBean.class, -1, gev) {
			@Override
			public View getRowView(int position, View convertView,
					ViewGroup parent) {
				return getListView(context, position, convertView, parent);

			}

			@Override
			public void onItemSelect(View view, int position) {
				onOrderOrg(context, (ReturnOrderBean) getItem(position));
			}
		};
	}

	/**
	 * Copies the six filter fields into a map keyed by field name and starts a search. Any
	 * exception, including a null request or a list not yet created, is caught and ignored, so the
	 * call then does nothing.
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

			paras.put("goodsName", goodsName);
			paras.put("venderName", venderName);
			paras.put("sheetId", sheetId);
			paras.put("beginDt", beginDt);
			paras.put("endDt", endDt);
			paras.put("status", status);
			orgGirdslist.doSearch(paras);
		} catch (Exception e) {

		}
	}

	private CustomView[] iv;
	private LinearLayout layout_image;

	/**
	 * Replaces the list's data through setDatas2. It does nothing before initGridList has run.
	 */
	public void updateDatas(List items) {
		try {
			if (orgGirdslist != null)
				orgGirdslist.setDatas2(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null until initGridList has created the list.
	 */
	public List getDatas() {
		List list = null;
		if (orgGirdslist != null) {
			list = orgGirdslist.getDatas();
		}
		return list;
	}

	/**
	 * Holder for one row's views, stored as the row's tag so recycled rows skip the findViewById
	 * lookups.
	 */
	class ContactItemView {
		public TextView txt_titelorder;

		public TextView txt_BillDt;

		public TextView txt_order;

		public TextView txt_VenderName;

		public TextView txt_PurValue;

		public TextView txt_status;

		public ImageView img_delete;

		public LinearLayout layout_image;

		public ImageView skyline_icon_order_list_gopay;

		public TextView item_frm_odr_text5;

	}

	/**
	 * Stores the current query bean on the application object. It then passes the chosen sheet id
	 * and the whole loaded list as one JSON string under "JSONSTR". The context must be a
	 * BaseActivity, because the details screen is started for a result with request code 1.
	 */
	private void onOrderOrg(final Context context, ReturnOrderBean orgValue) {
		List returnOrderList = getDatas();
		((TempletApplication) context.getApplicationContext())
				.setOqb(this._request);
		Intent intent = new Intent(context, ReturnOrderDetailsActivity.class);
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put("id", orgValue.getSheetId());
		datas.put("items", returnOrderList);
		String JsonStr = GsonUtil.getInstance().toJson(datas);
		intent.putExtra("JSONSTR", JsonStr);
		((BaseActivity) context).startActivityForResult(intent, 1);
	}
}
