/*
 * Sends requests through the app's Volley queue and answers the listener exactly once, whether
 * serialisation, the network or parsing fails. The form variant posts cmd and param fields, then
 * builds the reply by message id through YoopResponseFactory and fills it with splitProto. The
 * upload variant posts JSON as the raw body. An optional progress dialog is shown before queuing
 * and closed first in every callback.
 */
package com.torvodor.yoop.zdb.rpc;

import android.content.Context;

import com.android.volley.Request;
import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.lib.proto.YoopResponseFactory;
import com.torvodor.yoop.request.PlugStringRequest;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdb.model.FileUploadRequest;
import com.torvodor.yoop.zdb.model.FileUploadResponse;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringPostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * RPC 请求：经应用的请求队列把请求以表单 cmd=消息号&param=请求JSON 提交到给定的服务地址，
 * 按消息号取应答类解析应答；成功、失败都交给监听者（失败时 retCode 为 -1，message 为原因）
 */
public class RPCEngine {

	private static final String NETWORK_FAILED = "网络请求失败！";

	/**
	 * Eagerly created singleton; the instance holds no per-request state, since everything a
	 * request needs lives in locals captured by its callbacks.
	 */
	private static RPCEngine instance = new RPCEngine();

	public static RPCEngine getInstance() {
		return instance;
	}

	public interface YoopResponseListener {
		void onResponse(YoopResponse response);
	}

	public interface FileUploadResponseListener {
		void onResponse(FileUploadResponse response);
	}

	/**
	 * Convenience overload that always shows the progress dialog.
	 */
	public void sendRPCRequest(Context context, YoopRequest request, YoopResponseListener listener, String url) {
		sendRPCRequest(context, request, listener, true, url);
	}

	public void sendRPCRequest(Context context, YoopRequest request, final YoopResponseListener listener,
			boolean showProgress, String url) {
		final String msgId = request.getMsgId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("cmd", msgId);
		try {
			// Serialising before the dialog is shown means a failure here is reported
			// synchronously and leaves no dialog open.
			params.put("param", request.assemProto());
		} catch (Exception e) {
			listener.onResponse(failure(msgId, e.toString()));
			return;
		}
		final TempletProgressDialog dialog = showProgress(context, showProgress);
		TempletApplication.getInstance().getRequestQueue().add(new PlugStringRequest(Request.Method.POST, url, params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String reply) {
						closeProgress(dialog);
						// Creates a fresh response of the type mapped to msgId. If splitProto
						// throws, that response is replaced by a failure with retCode -1, so the
						// listener never receives a partly filled object.
						YoopResponse response = YoopResponseFactory.getResponse(msgId);
						try {
							response.splitProto(reply);
						} catch (Exception e) {
							e.printStackTrace();
							response = failure(msgId, "服务器解析错误！");
						}
						listener.onResponse(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgress(dialog);
						listener.onResponse(failure(msgId, NETWORK_FAILED));
					}
				}));
	}

	/**
	 * 上传文件：请求 JSON 作为正文提交到文件服务地址
	 */
	public void sendRPCRequest(Context context, FileUploadRequest request, final FileUploadResponseListener listener,
			String url) {
		String body;
		try {
			// A serialisation error is reported through uploadFailure before any dialog or request
			// exists.
			body = request.assemProto();
		} catch (Exception e) {
			listener.onResponse(uploadFailure(e.toString()));
			return;
		}
		final TempletProgressDialog dialog = showProgress(context, true);
		// The body is sent as given, and getBodyContentType is overridden to declare it as UTF-8
		// JSON.
		TempletApplication.getInstance().getRequestQueue().add(new StringPostRequest(url, body,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String reply) {
						closeProgress(dialog);
						listener.onResponse(FileUploadResponse.splitProto(reply));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgress(dialog);
						listener.onResponse(uploadFailure(NETWORK_FAILED));
					}
				}) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=UTF-8";
			}
		});
	}

	/**
	 * Builds a failure of the same reply type the caller expects, so listeners handle success and
	 * error through one type; retCode -1 marks the failure.
	 */
	private static YoopResponse failure(String msgId, String message) {
		YoopResponse response = YoopResponseFactory.getResponse(msgId);
		response.setMessage(message);
		response.setRetCode(-1);
		return response;
	}

	/**
	 * Upload counterpart of failure; here retCode is the string "-1" because FileUploadResponse
	 * takes it as text.
	 */
	private static FileUploadResponse uploadFailure(String message) {
		FileUploadResponse response = new FileUploadResponse();
		response.setRetCode("-1");
		response.setRetMsg(message);
		return response;
	}

	/**
	 * Returns null when no dialog is wanted, and closeProgress accepts that null. The dialog
	 * cannot be cancelled by the user, so only a callback closes it.
	 */
	private static TempletProgressDialog showProgress(Context context, boolean showProgress) {
		if (!showProgress) {
			return null;
		}
		TempletProgressDialog dialog = new TempletProgressDialog(context, R.layout.dlg_mangocity_loading2,
				R.style.FullHeightDialog);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/**
	 * Checking isShowing keeps a dialog that was already dismissed from being dismissed a second
	 * time.
	 */
	private static void closeProgress(TempletProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
