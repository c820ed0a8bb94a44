/*
 * Base class for one-shot HTTP calls with an optional loading dialog. requestParaObj turns the
 * argument map into JSON stored under a single param key. request then wraps that map in a
 * BDevStringRequest with success and error listeners and adds it to the app's shared request
 * queue. beforeSend opens the dialog before the request is queued. Both listeners close the
 * dialog; on success the raw body goes to the subclass's comRequest, and on failure a toast is
 * shown. The Context is held weakly, so a pending request does not keep it alive.
 */
package com.brilalio.bdev.http;

import android.content.Context;
import android.widget.Toast;

import com.brilalio.bdev.BDevConfig;
import com.brilalio.bdev.log.XLog;
import com.brilalio.bdev.ui.BDevBaseDialog;
import com.brilalio.bdev.util.XGsonUtil;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.business.RequestQueueInstance;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步HTTP请求，带加载对话框
 * 
 */
public abstract class BDevHttpRequest {
	private final String TAG = BDevHttpRequest.class.getName();
	/**
	 * get() can return null once the Context has been collected. The listener code that uses it
	 * runs inside try blocks that only log exceptions.
	 */
	private WeakReference<Context> mContext;
	public BDevBaseDialog _progressDialog = null;
	private boolean isShowLoad;
	private int styleRid;

	/**
	 * Nothing in this class ever sets this field, so requestParaObj always takes the method 1
	 * branch.
	 */
	private boolean ISTEST = false;

	public BDevHttpRequest(Context context){
		// Default settings: show the loading dialog, and pass -1 to select the default layout.
		this(context, true, -1);
	}
	public BDevHttpRequest(Context context,boolean isShowLoad,int styleRid) {
		mContext = new WeakReference<Context>(context);
		this.isShowLoad = isShowLoad;
		// -1 selects the built-in loading layout. Any other value is used as the dialog's layout
		// id.
		this.styleRid = styleRid==-1?R.layout.dlg_mangocity_loading2:styleRid;
	}

	/**
	 * 将参数序列化为json后发送请求，测试模式用GET(0)，否则用POST(1)
	 * @param urlAppend
	 * @param paras
	 */
	public void requestParaObj(String urlAppend, Map<String, Object> paras) {
		Map<String, String> newParas = handleStoreParas(paras);
		
		
		
		if (ISTEST) {
			request(0, urlAppend, newParas);
		} else {
			request(1, urlAppend, newParas);
		}
	}

	/**
	 * 把参数序列化成json字符串，放在param键下
	 * 
	 * @param paras
	 * @return
	 */
	private Map<String,String> handleStoreParas(Map<String, Object> paras) {
		Map<String,String> newParas = new HashMap<String,String>();
		// Example: the map {a=1} becomes a single entry whose key is param and whose value is that
		// map's JSON text.
		newParas.put("param", XGsonUtil.getInstance().toJson(paras));
		return newParas;
	}

	/**
	 * Returns the path unchanged; no base URL is added here.
	 */
	private String getPath(String pathAppend){
		return pathAppend;
	}
	
	
	
	
	private void request(int method, String pathAppend,
			Map<String, String> paras) {
		String path = getPath(pathAppend);
		try {
			Response.Listener<String> onSuccess = new Response.Listener<String>() {
				@Override
				public void onResponse(String ret) {
					try {
						// The dialog is closed before comRequest runs, so it is dismissed even
						// when parsing throws. Any exception from comRequest is only logged.
						closeLoadDialog();
						comRequest(ret);
					} catch (Exception e) {
						XLog.e(BDevConfig.TAG_PREFIX + TAG, e, "返回数据序列化失败");
					}
				}
			};

			Response.ErrorListener onError = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						closeLoadDialog();
						String mess = "连接服务器失败";
						// Every kind of failure shows the same fixed text. The VolleyError's
						// details are neither displayed nor logged.
						Toast.makeText(mContext.get(),mess, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						XLog.e(BDevConfig.TAG_PREFIX + TAG, e);
					}
				}
			};
			 
			Map<String,String> params = new HashMap<String, String>();
			// A non-empty paras map is copied as it is. A null or empty map is replaced by a param
			// entry holding the JSON of an empty map.
			if(paras != null && !paras.isEmpty()){
				params.putAll(paras);
			}else{
				Map<String,String> emp = new HashMap<String,String>();
				params.put("param", XGsonUtil.getInstance().toJson(emp));
			}
			
		
			// This must run before the request is queued. closeLoadDialog uses _progressDialog
			// without a null check, so it relies on this call having created the dialog.
			beforeSend();
			BDevStringRequest request = new BDevStringRequest(method,path,params,onSuccess,onError);
			// All requests go through the app's one queue.
			RequestQueueInstance.getInstance(mContext.get()).getRequestQueue().add(request);
			
		} catch (Exception e) {
			XLog.e(BDevConfig.TAG_PREFIX +TAG, e, "初始化HTTP请求异常");
		}
	}
	
	

	
	/**
	 * Hook that runs just before the request is queued. By default it shows the loading dialog
	 * with no prompt.
	 */
	protected void beforeSend() {
		openLoadDialog(null);
	}
	 
	/**
	 * Receives the raw response body on success. The success listener catches and logs anything
	 * this method throws.
	 */
	protected abstract void comRequest(String retJson) throws Exception;
	
	
	private void closeLoadDialog() {

		if(isShowLoad){
			_progressDialog.dismiss();
		}
		
	}

	private void openLoadDialog(String prompt) {
		if(isShowLoad){
			
			// The dialog is created once and then reused, so later requests on the same object
			// only show it again.
			if(_progressDialog == null){
				_progressDialog = new BDevBaseDialog(mContext.get(),styleRid,R.style.FullHeightDialog);
				
			}
			_progressDialog.show();
		}
	}

}
