/*
 * Calls the remote file service and the site-lookup services. upOnePictrueToFileServie encodes an
 * image file and sends it through RPCEngine, while getImgUrl and getSpecsImgUrl build browse URLs
 * for a sized variant of a stored image. Each querySiteBy method serializes its request object
 * with Gson into a request query parameter and adds a StringRequest to Base's request queue. Its
 * listener then parses the JSON reply, requiring retCode to equal "S0000" (case-insensitive) and
 * reading "obj". Successful eid and mobile lookups pass the site object to saveSiteInfo, which
 * stores file-server and app-server information in ShopServerStorage.
 */
package com.torvodor.yoop.zdb.util;

import android.content.Context;

import com.google.gson.Gson;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.RegisteShopStepOneActivity;
import com.torvodor.yoop.zdb.analysis.request.RequestServerIdByAreaIdBean;
import com.torvodor.yoop.zdb.model.FileServiceRequest;
import com.torvodor.yoop.zdb.model.FileUploadRequest;
import com.torvodor.yoop.zdb.model.InterfaceFileServiceResponse;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.zdb.common.exception.HobbyException;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件服务工具类
 */
public class FileServiceUtil {
	public static int LoginType = 10;

	/**
	 * The image is sent as the string from ImageUtil.bitmapToString with format "hex", and two
	 * thumbnail sizes are requested. The reply arrives asynchronously through the listener given
	 * to RPCEngine.
	 */
	public static void upOnePictrueToFileServie(BaseActivity baseact, File imgFile, RPCEngine.FileUploadResponseListener fileUploadResponseListener) {
		FileUploadRequest.Storage storage = new FileUploadRequest.Storage();
		storage.setOwner("zdb@torvodor");
		storage.setSign("");

		FileUploadRequest.FileDate fileData = new FileUploadRequest.FileDate();
		fileData.setData(ImageUtil.bitmapToString(imgFile.getAbsolutePath()));
		fileData.setFormat("hex");
		fileData.setName(imgFile.getName());
		fileData.setPrivacy(false);
		fileData.setThumbnails("240x240;450x450");

		FileUploadRequest fileUploadRequest = new FileUploadRequest();
		fileUploadRequest.setFile(fileData);
		fileUploadRequest.setStorage(storage);

		RPCEngine.getInstance().sendRPCRequest(baseact, fileUploadRequest, fileUploadResponseListener,
				ShopRemoteService.instance().getFileUploadServiceUrl());
	}

	/**
	 * 获取文件服务上图片路径，可以指定请求的图片尺寸
	 * 
	 * @param fileserviceRelPath
	 * @param specs
	 * @param type
	 * @return
	 */
	public static String getImgUrl(String fileserviceRelPath, String specs, int type) {
		String alladrr = "";
		// A blank path gives "" instead of a URL.
		if (!StringUtil.isBlank(fileserviceRelPath)) {
			alladrr = ShopRemoteService.instance().getPublicFileBrowseServiceUrl(getSpecsImgUrl(fileserviceRelPath, specs, type));
		}
		return alladrr;
	}

	/**
	 * 获取文件服务上指定尺寸图片存放的相对路径，未指定尺寸时默认为240x240
	 * 
	 * @param fileserviceRelPath
	 * @param specs
	 * @param type
	 * @return
	 */
	public static String getSpecsImgUrl(String fileserviceRelPath, String specs, int type) {
		String path = "";
		if (!StringUtil.isBlank(fileserviceRelPath)) {
			// The size is inserted before the last dot, so "a/b/photo.jpg" with specs "450x450"
			// gives "a/b/photo(450x450).jpg", and blank specs give "(240x240)". A path with no dot
			// returns "".
			int index = fileserviceRelPath.lastIndexOf(".");
			if (index > -1) {
				if (StringUtil.isBlank(specs)) {
					String ep = fileserviceRelPath.substring(index);
					path = fileserviceRelPath.substring(0, index) + "(240x240)" + ep;
				} else {
					String ep = fileserviceRelPath.substring(index);
					path = fileserviceRelPath.substring(0, index) + "(" + specs + ")" + ep;
				}
			}
		}
		return path;
	}

	/**
	 * 处理按eid查询小店信息的返回结果
	 * 
	 * @param context
	 * @param response
	 * @param eid
	 */
	public static boolean doAfterQuerySiteByEid(Context context, String response, String eid) {
		// Returns true only when the reply parses, retCode matches, "obj" exists and saveSiteInfo
		// finishes. Every other outcome, including malformed JSON or a missing retCode, shows the
		// toast and returns false. The empty exceptions serve only to jump to the catch.
		boolean flag = false;
		try {
			if (response == null) {
				throw new Exception("");
			}

			JSONObject responseObj = new JSONObject(response);
			String retCode = responseObj.getString("retCode");
			if (!"S0000".equalsIgnoreCase(retCode)) {
				throw new Exception("");
			}
			if (!responseObj.has("obj")) {
				throw new Exception("");
			}

			saveSiteInfo(context, responseObj.getJSONObject("obj"), eid);
			flag = true;
		} catch (Exception e) {
			ToastShow.showToast(context, "没有获取到地址!", 1000);
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 处理按手机号查询小店信息的返回结果
	 * 
	 * @param context
	 * @param response
	 * @param mobileNo
	 */
	public static int doAfterQuerySiteByMobileno(Context context, String response, String mobileNo) {
		// Reads only the first element of the "obj" array and returns its eid, or -1 on any
		// failure, without showing a toast. It also sets the static
		// RegisteShopStepOneActivity.siteId.
		int eid = -1;
		try {
			if (response == null) {
				throw new Exception("");
			}

			JSONObject responseObj = new JSONObject(response);
			String retCode = responseObj.getString("retCode");
			if (!"S0000".equalsIgnoreCase(retCode)) {
				throw new Exception("");
			}
			if (!responseObj.has("obj")) {
				throw new Exception("");
			}

			JSONArray arrayObj = responseObj.getJSONArray("obj");
			if (arrayObj.length() == 0) {
				throw new Exception("");
			}
			JSONObject siteObj = arrayObj.getJSONObject(0);
			eid = siteObj.getInt("eid");
			RegisteShopStepOneActivity.siteId = siteObj.getInt("siteId");

			saveSiteInfo(context, siteObj, String.valueOf(eid));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eid;
	}

	/**
	 * 保存小店信息
	 * 
	 * @param context
	 * @param responseObj
	 * @param eid
	 * @throws JSONException
	 * @throws HobbyException
	 */
	public static void saveSiteInfo(Context context, JSONObject responseObj, String eid) throws JSONException, HobbyException {
		// Both keys are optional, and a missing key leaves the stored value unchanged. App-server
		// information is stored under eid.
		if (responseObj.has("fileServerInfo")) {
			ShopServerStorage.instance().setFileServer(responseObj.getString("fileServerInfo"));
		}
		if (responseObj.has("appServerInfo")) {
			ShopServerStorage.instance().setCurrentAppServer(eid, responseObj.getString("appServerInfo"));
		}
	}

	/**
	 * 根据eid查询小店信息
	 */
	public static void querySiteByEid(final Context context, final FileServiceRequest request,
			final InterfaceFileServiceResponse responseListener, final Response.ErrorListener inErrorListener) {
		// Null replies are ignored. success is called with the flag from doAfterQuerySiteByEid
		// even when it is false, so callers must check it. eid is null when there is no request.
		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (response != null) {
					String eid = null;
					if (request != null) {
						eid = request.getEid() + "";
					}
					boolean is = doAfterQuerySiteByEid(context, response, eid);
					if (responseListener != null) {
						responseListener.success(is, response);
					}
				}
			}
		};
		// Uses Base's shared error handler when the caller passes no error listener.
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (inErrorListener != null) {
					inErrorListener.onErrorResponse(error);
				} else {
					Base.getInstance().onErrorResponse("sendRPCRequest", error);
				}
			}
		};

		Gson gson = new Gson();
		String gsonRequest = "";
		// Without a request object the bare service URL is used.
		if (request != null) {
			gsonRequest = "?request=" + gson.toJson(request);
		}
		String accessInfoUrl = ShopRemoteService.instance().getQuerySiteByEidServiceUrl() + gsonRequest;
		CodeUtil.dBug("accessInfoUrl", accessInfoUrl);
		StringRequest srequest = new StringRequest(accessInfoUrl, listener, errorListener);
		Base.getInstance().getRequestQueue().add(srequest);
	}

	/**
	 * 根据单个手机号查询小店信息
	 */
	public static void querySiteByMobileNo(final Context context, final String mobileNo, final FileServiceRequest request,
			final InterfaceFileServiceResponse responseListener) {
		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (response != null) {
					// An eid of -1 goes to onFail, and any other eid goes to success(true,
					// response).
					int eid = doAfterQuerySiteByMobileno(context, response, mobileNo);
					if (responseListener != null) {
						if (eid != -1) {
							responseListener.success(true, response);
						} else {
							responseListener.onFail(response);
						}
					}
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Base.getInstance().onErrorResponse("sendRPCRequest", error);
			}
		};

		Gson gson = new Gson();
		String gsonRequest = "";
		if (request != null) {
			gsonRequest = "?request=" + gson.toJson(request);
		}
		String accessInfoByMobilenoUrl = ShopRemoteService.instance().getQuerySiteByMobilenoServiceUrl() + gsonRequest;
		CodeUtil.dBug("accessInfoByMobilenoUrl", accessInfoByMobilenoUrl);
		StringRequest srequest = new StringRequest(accessInfoByMobilenoUrl, listener, errorListener);
		Base.getInstance().getRequestQueue().add(srequest);
	}

	/**
	 * 根据区域ID查询小店信息
	 */
	public static void querySiteByAreaid(final Context context, final RequestServerIdByAreaIdBean request,
			final InterfaceFileServiceResponse responseListener, String appServerInfo) {
		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (response != null) {

					try {
						JSONObject responseObj = null;
						responseObj = new JSONObject(response);
						String retCode = responseObj.getString("retCode");
						// Only retCode is checked here, and nothing is saved. responseListener
						// must not be null.
						if ("S0000".equalsIgnoreCase(retCode)) {
							responseListener.success(true, response);
						} else {
							responseListener.onFail(response);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Base.getInstance().onErrorResponse("sendRPCRequest", error);
			}
		};

		Gson gson = new Gson();
		String gsonRequest = "";
		if (request != null) {
			gsonRequest = "?request=" + gson.toJson(request);
		}
		String accessInfoByAreaidUrl = ShopRemoteService.instance().getQuerySiteByAreaidServiceUrl() + gsonRequest;
		CodeUtil.dBug("accessInfoByAreaidUrl", accessInfoByAreaidUrl);
		StringRequest srequest = new StringRequest(accessInfoByAreaidUrl, listener, errorListener);
		Base.getInstance().getRequestQueue().add(srequest);
	}

	private static int doAfterQuerySiteByAreaid(Context context, String response, int areaid) {
		int eid = -1;
		try {
			if (response == null) {
				throw new Exception("");
			}

			JSONObject responseObj = new JSONObject(response);
			String retCode = responseObj.getString("retCode");
			if (!"S0000".equalsIgnoreCase(retCode)) {
				throw new Exception("");
			}
			if (!responseObj.has("obj")) {
				throw new Exception("");
			}

			JSONArray arrayObj = responseObj.getJSONArray("obj");
			if (arrayObj.length() == 0) {
				throw new Exception("");
			}
			JSONObject siteObj = arrayObj.getJSONObject(0);
			saveSiteInfo(context, siteObj, String.valueOf(eid));
		} catch (Exception e) {
			ToastShow.showToast(context, "没有获取到地址!", 1000);
			e.printStackTrace();
		}
		return eid;
	}
}
