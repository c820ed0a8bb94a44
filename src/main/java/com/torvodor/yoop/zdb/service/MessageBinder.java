/*
 * Binder returned by MessageService; it carries only a flag that callers set and read to know
 * whether a binding exists.
 */
package com.torvodor.yoop.zdb.service;

import android.os.Binder;

/**
 * 消息服务的绑定对象，记录是否已绑定(解绑前据此判断)
 */
public class MessageBinder extends Binder {
	private boolean bindered = false;

	public boolean isBindered() {
		return bindered;
	}

	public void setBindered(boolean bindered) {
		this.bindered = bindered;
	}
}
