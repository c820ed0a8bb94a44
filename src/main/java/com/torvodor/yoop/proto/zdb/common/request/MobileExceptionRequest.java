/*
 * Reports an app error under the id "uploadexcepmsg" with the device kind, phone model, app
 * version and message text, all stored as given.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class MobileExceptionRequest extends YoopRequest {

	/**
	 * An int, the same type as the device field in CheckVersionRequest, and it is 0 until set.
	 */
	private int device; // 设备类型
	private String model; // 手机型号
	private String version; // app版本
	/**
	 * No length limit or trimming is applied to the message in this class.
	 */
	private String msg; // 异常消息

	@Override
	public String getMsgId() {
		return "uploadexcepmsg";
	}

	public int getDevice() {
		return device;
	}

	public String getModel() {
		return model;
	}

	public String getMsg() {
		return msg;
	}

	public String getVersion() {
		return version;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
