/*
 * Asks the server for the logged-in user's cart item count and shows it in a TextView once the
 * response arrives. The request carries the session user's eid and userId and is posted to the
 * site service URL through the shared Volley queue. The method returns at once, so its int result
 * is always 0.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.common.model.QueryCartCountValue;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import org.json.JSONObject;

public class GetCartCountUtil {

	public static String TAG = "GetCartCountUtil";
	/**
	 * Holds the last count received. It is shared by every call.
	 */
	private static int count = 0;

	/**
	 * Type 1 shows "购物车（n）"; any other type shows the bare number n. A missing session user makes
	 * the call throw before any request is queued.
	 */
	public static int getCartCount(final Context context,
			final TextView tv, final int type) throws Exception {
		int result = 0;
		QueryCartCountValue qccv = new QueryCartCountValue();
		qccv.setEid(Session.getInstance().getUser().getEid());
		qccv.setUserId(Session.getInstance().getUser().getUserId());
		String requestparam = Constant.createRequestParam("cmd=querycartcount&param=",
				qccv);
		CodeUtil.dBug(TAG, requestparam);// 测试
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(),
				requestparam, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						String json = response;
						try {
							JSONObject jomessage = new JSONObject(json);
							// getString throws if the "message" key is missing. In that case the
							// catch only logs and the text stays unchanged.
							jomessage.getString("message");
							int redcode = jomessage.getInt("retCode");
							// Only retCode 0 updates the count and the text.
							if (redcode == 0) {
								count = jomessage.getInt("goodsCount");
								if (type == 1)
									tv.setText("购物车（" + String.valueOf(count)
											+ "）");
								else
									tv.setText(String.valueOf(count));
							}
						} catch (Exception e) {
							CodeUtil.dBug(TAG, e + "获取购物车总商品数");
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		Base.getInstance().getRequestQueue().add(sr);
		return result;
	}
}
