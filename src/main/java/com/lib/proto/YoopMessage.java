/*
 * Base for messages that serialize themselves to JSON and fill themselves from JSON through
 * ReflectionUtils.
 */
package com.lib.proto;

public abstract class YoopMessage {

	public String assemProto() throws Exception {
		StringBuffer sb = new StringBuffer();
		ReflectionUtils.assemObject(this, sb);
		return sb.toString();
	}

	public void splitProto(String json) throws Exception {
		ReflectionUtils.splitProto(this, json);
	}

}
