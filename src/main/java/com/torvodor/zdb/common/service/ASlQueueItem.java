package com.torvodor.zdb.common.service;

/**
 * 队列项基类
 */
public abstract class ASlQueueItem {
	/**
	 * 队列项类型
	 */
	public abstract String getItemType();
}
