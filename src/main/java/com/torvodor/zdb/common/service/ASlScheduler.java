/*
 * Lifecycle contract for schedulers: init, start and stop may throw HobbyException, isStopped
 * reports the state, and dispatch accepts one queue item or a list of them.
 */
package com.torvodor.zdb.common.service;

import com.torvodor.zdb.common.exception.HobbyException;

import java.util.List;

/**
 * 调度器基类
 */
public abstract class ASlScheduler {
	public abstract void init() throws HobbyException;

	public abstract void start() throws HobbyException;

	public abstract void stop() throws HobbyException;

	public abstract boolean isStopped();

	public abstract void dispatch(ASlQueueItem item);

	public abstract void dispatch(List<ASlQueueItem> itemList);
}
