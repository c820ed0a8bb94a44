/*
 * Callback pair for a file-service call: success with a flag and a result, or failure.
 */
package com.torvodor.yoop.zdb.model;

public interface InterfaceFileServiceResponse {
	public void success(boolean flag,String result);
	public void onFail(String result);
}
