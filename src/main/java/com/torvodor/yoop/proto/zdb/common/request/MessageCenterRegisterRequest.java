/*
 * Registers a device under the id "msgcentereg" and keeps its two descriptors as strings.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class MessageCenterRegisterRequest extends YoopRequest {
	private String deviceNo; // 设备描述

	/**
	 * A string here, unlike the int device field of the version-check and exception requests.
	 */
	private String deviceType; // 设备类型

	public String getDeviceNo() {
		return deviceNo;
	}

	public String getDeviceType() {
		return deviceType;
	}

	@Override
	public String getMsgId() {
		return "msgcentereg";
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
