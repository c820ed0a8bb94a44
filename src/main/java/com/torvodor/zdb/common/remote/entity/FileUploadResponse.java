/*
 * Changes the type of an upload reply: splitProto parses the text with the app's
 * FileUploadResponse, then copies retCode, retMsg and obj into a new instance of this subclass.
 */
package com.torvodor.zdb.common.remote.entity;

/**
 * 文件上传响应：与应用的 FileUploadResponse 同一结构，这里只按本包的类型返回解析结果
 */
public class FileUploadResponse extends com.torvodor.yoop.zdb.model.FileUploadResponse {

	public static FileUploadResponse splitProto(String response) {
		com.torvodor.yoop.zdb.model.FileUploadResponse parsed = com.torvodor.yoop.zdb.model.FileUploadResponse.splitProto(response);
		FileUploadResponse fileUploadResponse = new FileUploadResponse();
		fileUploadResponse.setRetCode(parsed.getRetCode());
		fileUploadResponse.setRetMsg(parsed.getRetMsg());
		fileUploadResponse.setObj(parsed.getObj());
		return fileUploadResponse;
	}
}
