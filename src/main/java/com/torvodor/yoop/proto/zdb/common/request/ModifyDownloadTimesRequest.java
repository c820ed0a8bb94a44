/*
 * Has no fields, so the request is identified only by "modifydownloadtimes".
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class ModifyDownloadTimesRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		return "modifydownloadtimes";
	}

}
