/*
 * Contract for a size-bounded queue shared between pushing threads and ASlActor workers; release
 * wakes every waiting thread.
 */
package com.torvodor.zdb.common.service;

/**
 * 队列接口
 */
public interface ISlQueue {
	void setMaxQueueSize(int maxQueueSize);

	/**
	 * 入队，队列满时等待
	 */
	void push(ASlQueueItem item);

	/**
	 * 出队，队列空时等待；调度器停止时返回null
	 */
	ASlQueueItem pop();

	/**
	 * 唤醒所有等待的处理器及入队/出队线程
	 */
	void release();

	void addActor(ASlActor actor);
}
