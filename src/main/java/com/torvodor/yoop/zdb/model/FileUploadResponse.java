/*
 * Holds a file-upload reply: a return code and message, plus a nested result with pickCode and
 * storageName. splitProto builds it from a JSON string, filling the top-level fields first and
 * then the nested object.
 */
package com.torvodor.yoop.zdb.model;

import com.torvodor.zdb.common.remote.ASlRemoteResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadResponse extends ASlRemoteResponse {
	private String retCode; 
	private String retMsg;  
	private FileUploadResult obj;
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getRetMsg() {
		return retMsg;
	}
	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
	public FileUploadResult getObj() {
		return obj;
	}
	public void setObj(FileUploadResult obj) {
		this.obj = obj;
	}
	
	/**
	 * Nested result read from the reply's "obj" member. Both fields stay null if parsing stops
	 * before reaching it.
	 */
	public static class FileUploadResult {
		private String pickCode;
		private String storageName;
		
		public String getPickCode() {
			return pickCode;
		}
		public void setPickCode(String pickCode) {
			this.pickCode = pickCode;
		}
		public String getStorageName() {
			return storageName;
		}
		public void setStorageName(String storageName) {
			this.storageName = storageName;
		}
	}
	
	/**
	 * Parses in order, so a failure keeps what was set before it. For example, for
	 * {"retCode":"0","retMsg":"ok"} with no "obj", getJSONObject throws, and the returned response
	 * has retCode and retMsg but a null obj. Text that is not JSON, or lacks retCode or retMsg,
	 * yields an all-null response, because both setters run only after both reads. The exception
	 * is only printed, never rethrown.
	 */
	public static FileUploadResponse splitProto(String response) {
		FileUploadResponse fileUploadResponse = new FileUploadResponse();
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			String retCode = obj.getString("retCode");
			String retMsg = obj.getString("retMsg");
		    fileUploadResponse.setRetMsg(retMsg);
		    fileUploadResponse.setRetCode(retCode);
		    
		    JSONObject obj_child = obj.getJSONObject("obj");
		    String pickCode = obj_child.getString("pickCode");
		    String storageName = obj_child.getString("storageName");
		    
		    FileUploadResult result = new FileUploadResult();
		    result.setPickCode(pickCode);
		    result.setStorageName(storageName);
		    // obj is attached only after both nested strings are read, so it is either complete or
		    // null.
		    fileUploadResponse.setObj(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fileUploadResponse;
	}
}
