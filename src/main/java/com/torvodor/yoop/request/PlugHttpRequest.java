/*
 * Sends JSON-wrapped requests through the shared Volley queue and hands each reply to a subclass.
 * A caller builds an anonymous subclass that implements comRequest, then calls requestParaObj.
 * That call packs the parameters and the session user's ids into one JSON string under the key
 * "param", resolves a full URL from a command name, shows a progress dialog and enqueues the
 * request. On success the dialog closes before comRequest receives the parsed reply; on error the
 * dialog closes after Base handles the error.
 */
package com.torvodor.yoop.request;

import android.content.Context;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.User;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.JsonStrSerial;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public abstract class PlugHttpRequest {
	private final String TAG = PlugHttpRequest.class.getName();

	private Context mContext;

	private boolean isShowLoad = true;
	private boolean ISTEST = false;

	private int styleRid = -1;

	public PlugHttpRequest(Context context, boolean isShowLoad, int styleRid) {
		this.mContext = context;

		this.isShowLoad = isShowLoad;
		// A styleRid of -1 selects the default loading layout; any other value is kept as given.
		this.styleRid = styleRid == -1 ? R.layout.dlg_mangocity_loading2
				: styleRid;
	}

	public PlugHttpRequest(Context context) {
		this(context, true, -1);
	}

	/**
	 * Because ISTEST is false, method 1 (POST) is used; GET is used only when ISTEST is set.
	 */
	public void requestParaObj(String path, Map<String, Object> paras) {
		Map<String, String> newParas = handleStoreParas(paras);
		// 0: GET, 1: POST
		if (ISTEST) {
			request(0, path, newParas);
		} else {
			request(1, path, newParas);
		}
	}
	
	/**
	 * Same as the two-argument form, except that the POST branch resolves its URL against the
	 * update service instead of the site service.
	 */
	public void requestParaObj(String path, Map<String, Object> paras,String ip) {
		Map<String, String> newParas = handleStoreParas(paras);
		if (ISTEST) {
			request(0, path, newParas);
		} else {
			request(1, path, newParas,ip);
		}
	}

	private String getPath(String path) {
		String fullPath;
		if (path.startsWith("http://")) {
			fullPath = path;
		} else {
			fullPath = ShopRemoteService.instance().getSiteServiceUrl()
					+ "?cmd=" + path;

		}
		return ISTEST ? "http://192.168.10.240:9002/zdb-gx/" + path + ".json"
				: fullPath;
	}
	
	/**
	 * Resolves the URL like getPath(String), but against the update service URL.
	 */
	private String getPath(String path,String ip) {
		String fullPath;
		if (path.startsWith("http://")) {
			fullPath = path;
		} else {
			fullPath = ShopRemoteService.instance().getUpdateServiceUrl()
					+ "?cmd=" + path;

		}
		return ISTEST ? "http://192.168.10.240:9002/zdb-gx/" + path + ".json"
				: fullPath;
	}

	/**
	 * 请求封装：如果有测试数据，就根据测试数据加载测试数据，否池就请求服务器数据
	 * 
	 */
	private void request(int method, String _path, Map<String, String> paras) {
		final String path = getPath(_path);
		try {

			Response.Listener<String> onSuccess = new Response.Listener<String>() {

				@Override
				public void onResponse(String jsonStr) {
					try {
						// The dialog closes before comRequest runs, so an exception thrown while
						// parsing or inside the subclass does not leave the dialog on screen. Such
						// exceptions are only logged.
						closeLoadDialog();
						comRequest(new JsonStrSerial(jsonStr));

					} catch (Exception e) {
						CodeUtil.dBug(TAG, e + "返回数据序列化失败");
					}
				}
			};
			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Base.getInstance().onErrorResponse(TAG, error);
					closeLoadDialog();
				}
			};
			Map<String, String> params = new HashMap<String, String>();
			// An empty or null map is replaced by "param" holding an empty JSON object, so the
			// server always receives a "param" field. Maps built by handleStoreParas already
			// contain it.
			if (paras == null || paras.isEmpty()) {
				Map<String, String> emp = new HashMap<String, String>();
				params.put("param", GsonUtil.getInstance().toJson(emp));

			} else {
				params.putAll(paras);
			}
			// Called just before enqueueing, so the dialog appears only for a request that is
			// actually built.
			beforeSend();
			PlugStringRequest request = new PlugStringRequest(method, path,
					params, onSuccess, errorListener);
			Base.getInstance().getRequestQueue().add(request);
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + path + GsonUtil.getInstance().toJson(paras));
		}
	}
	
	/**
	 * 请求封装：如果有测试数据，就根据测试数据加载测试数据，否池就请求服务器数据
	 * @param method
	 * @param _path
	 * @param paras
	 * @param ip
	 */
	private void request(int method, String _path, Map<String, String> paras,String ip) {
		final String path = getPath(_path,ip);
		try {

			Response.Listener<String> onSuccess = new Response.Listener<String>() {

				@Override
				public void onResponse(String jsonStr) {
					try {
						closeLoadDialog();
						comRequest(new JsonStrSerial(jsonStr));

					} catch (Exception e) {
						CodeUtil.dBug(TAG, e + "返回数据序列化失败");
					}
				}
			};
			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Base.getInstance().onErrorResponse(TAG, error);
					closeLoadDialog();
				}
			};
			Map<String, String> params = new HashMap<String, String>();
			if (paras == null || paras.isEmpty()) {
				Map<String, String> emp = new HashMap<String, String>();
				params.put("param", GsonUtil.getInstance().toJson(emp));

			} else {
				params.putAll(paras);
			}
			beforeSend();
			PlugStringRequest request = new PlugStringRequest(method, path,
					params, onSuccess, errorListener);
			Base.getInstance().getRequestQueue().add(request);
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + path + GsonUtil.getInstance().toJson(paras));
		}
	}

	/**
	 * Adds the session user's eid and userId as strings into the caller's own map, or into a new
	 * map when null is passed. It then serializes the whole map to JSON under the single key
	 * "param". For example, {catId:"5"} with a logged-in user becomes {param: JSON of catId, eid
	 * and userId}. With no user, only the given entries are sent.
	 */
	private Map<String, String> handleStoreParas(Map<String, Object> paras) {
		if (paras == null) {
			paras = new HashMap<String, Object>();
		}
		User user = Session.getInstance().getUser();
		if (user != null) {
			paras.put("eid", String.valueOf(user.getEid()));
			paras.put("userId", String.valueOf(user.getUserId()));
		}

		Map<String, String> newParas = new HashMap<String, String>();
		newParas.put("param", GsonUtil.getInstance().toJson(paras));
		return newParas;
	}


	/**
	 * Protected so that subclasses can replace or suppress the progress dialog.
	 */
	protected void beforeSend() {
		Base.getInstance().showProgressDialog(mContext, "数据加载中...");
	}

	private void closeLoadDialog() {
		Base.getInstance().closeProgressDialog();
	}

	/**
	 * Receives the reply already wrapped in JsonStrSerial. It runs on the response listener after
	 * the dialog has closed, and anything it throws is logged, not rethrown.
	 */
	protected abstract void comRequest(JsonStrSerial respReuslt)
			throws Exception;

}
