/*
 * Carries no parameters of its own, so the fixed message id returned below is all this class adds.
 */
package com.torvodor.micromall.proto.wsc.report.request;

import com.lib.proto.YoopRequest;

/**
 * 导流报表详情
 * 
 *
 */
public class QueryAccessQtyReportRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		return "queryaccessqtyreport";
	}

}
