/*
 * Abstract base for command requests: it carries the store eid and the user id as ints that
 * default to 0, and each subclass returns its command name from getMsgId.
 */
package com.lib.proto;

/**
 * Base of all requests: eid and userId are written into the JSON of every request; getMsgId() names the command.
 */
public abstract class YoopRequest extends YoopMessage {

	private int eid;

	private int userId;

	public abstract String getMsgId();

	public int getEid() {
		return eid;
	}

	public int getUserId() {
		return userId;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
