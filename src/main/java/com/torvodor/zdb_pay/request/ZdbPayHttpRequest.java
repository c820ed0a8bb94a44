/*
 * Sends a form request through Volley and passes the response text to a subclass. A caller
 * subclasses it, implements comRequest and calls requestParaObj. The parameters are turned into
 * one JSON string under the key param, a loading dialog is shown, and the request joins a queue
 * shared by all instances. On success the dialog closes and comRequest runs; on failure the dialog
 * closes and a short toast reports the connection failure.
 */
package com.torvodor.zdb_pay.request;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.torvodor.zdb_pay.R;
import com.torvodor.zdb_pay.ui.BDevBaseDialog;
import com.torvodor.zdb_pay.util.XGsonUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:http请求发送处理器
 */

public abstract class ZdbPayHttpRequest
{
	private final String TAG = ZdbPayHttpRequest.class.getName();
	public BDevBaseDialog _progressDialog = null;

	private boolean ISTEST = false;
	/**
	 * Held weakly so a pending request does not keep the screen's Context alive.
	 */
	private WeakReference<Context> mContext;
	private boolean isShowLoad;
	private int resId;

	/**
	 * One queue shared by all requests, built on first use.
	 */
	private static RequestQueue sQueue;

	private static synchronized RequestQueue getQueue(Context context)
	{
		if (sQueue == null)
		{
			// Built from the application context, so the long-lived queue never holds an Activity.
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}

	public ZdbPayHttpRequest(Context _context, boolean _isShowLoad, int _resId)
	{
		mContext = new WeakReference<Context>(_context);
		isShowLoad = _isShowLoad;
		// Passing -1 selects the default dialog layout, lib_bdev_dlg_layout01.
		resId = _resId == -1 ? R.layout.lib_bdev_dlg_layout01 : _resId;
	}

	public ZdbPayHttpRequest(Context _context)
	{
		this(_context, true, -1);
	}

	public void requestParaObj(String _path, Map<String, Object> _parasParam)
	{
		Map<String, String> _paras = handleStoreParas(_parasParam);

		// ISTEST is never changed from false in this class, so requests always go out as POST.
		if (ISTEST)
		{
			request(Request.Method.GET, _path, _paras);
		}
		else
		{
			request(Request.Method.POST, _path, _paras);
		}

	}

	/**
	 * 将参数转成json串，放入param参数中
	 * @param _parasParam
	 * @return
	 */
	private Map<String, String> handleStoreParas(Map<String, Object> _parasParam)
	{
		Map<String, String> newParas = new HashMap<String, String>();
		// Example: a map {eid=5, userId=7} becomes a single field named param, whose value is the
		// Gson JSON of that map.
		newParas.put("param", XGsonUtil.getInstance().toJson(_parasParam));
		return newParas;
	}

	private String getPath(String oPath)
	{
		return oPath;
	}

	private void request(int method, final String _path, final Map<String, String> paras)
	{
		final String path = getPath(_path);
		try
		{

			Response.Listener<String> onSuccess = new Response.Listener<String>()
			{
				public void onResponse(String jsonStr)
				{
					// Any exception from comRequest is caught here, so it never reaches Volley.
					try
					{
						closeLoadDialog();
						comRequest(jsonStr);
					}
					catch (Exception e)
					{
					}
				}
			};
			Response.ErrorListener onError = new Response.ErrorListener()
			{
				public void onErrorResponse(VolleyError error)
				{
					try
					{
						closeLoadDialog();
						String mess = "连接服务器失败";
						Toast.makeText(mContext.get(), mess, Toast.LENGTH_SHORT).show();
					}
					catch (Exception e)
					{
					}
				}
			};
			Map<String, String> params = new HashMap<String, String>();
			// A null or empty map still sends a param field, holding the JSON of an empty map.
			if (paras == null || paras.isEmpty())
			{
				Map<String, String> emp = new HashMap<String, String>();
				params.put("param", XGsonUtil.getInstance().toJson(emp));
			}
			else
			{
				params.putAll(paras);
			}
			// Runs before the request is queued, so the dialog is already open when a callback
			// closes it.
			beforeSend();

			ZdbPayStringRequest request = new ZdbPayStringRequest(method, path, params, onSuccess, onError);
			getQueue(mContext.get()).add(request);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 请求前操作
	 */
	protected void beforeSend()
	{
		openLoadDialog(null);
	}

	private void closeLoadDialog()
	{
		if (isShowLoad)
		{
			// Relies on openLoadDialog, called from beforeSend, having created the dialog first.
			_progressDialog.dismiss();
		}
	}

	private void openLoadDialog(String prompt)
	{
		if (isShowLoad)
		{
			// Created once per request object and reused if it is shown again.
			if (_progressDialog == null)
			{
				_progressDialog = new BDevBaseDialog(mContext.get(), resId, R.style.DialogFilter);
			}
			_progressDialog.show();
		}
	}

	/**
	 * 后台数据回调通用方法
	 * @param jsonStr
	 * @throws Exception
	 */
	protected abstract void comRequest(String jsonStr) throws Exception;

}
