/*
 * Request with no fields of its own; only the constant message id below sets it apart.
 */
package com.torvodor.micromall.proto.wsc.report.request;

import com.lib.proto.YoopRequest;

/**
 * 初始化获取商家管理界面数据
 * 
 */
public class LoadShopManagerRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		return "loadshopmanager";
	}

}
