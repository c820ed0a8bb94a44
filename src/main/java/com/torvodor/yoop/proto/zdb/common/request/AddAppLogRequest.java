/*
 * Carries one app log entry as an "addapplog" request: callers fill in the version, content,
 * source and time through the setters, and the getters return them unchanged.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

public class AddAppLogRequest extends YoopRequest {

	private String appVersion;
	private String logcontent;
	private String logsource;
	/**
	 * Kept as a long with no unit checked here, and it reads as 0 until setLogtime is called.
	 */
	private long logtime;

	@Override
	public String getMsgId() {
		return "addapplog";
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getLogcontent() {
		return logcontent;
	}

	public String getLogsource() {
		return logsource;
	}

	public long getLogtime() {
		return logtime;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setLogcontent(String logcontent) {
		this.logcontent = logcontent;
	}

	public void setLogsource(String logsource) {
		this.logsource = logsource;
	}

	public void setLogtime(long logtime) {
		this.logtime = logtime;
	}
}
