package com.torvodor.zdb.common.service;

/**
 * 处理器基类：在线程中从队列取项处理
 */
public abstract class ASlActor implements Runnable {
	/**
	 * 调度器停止时唤醒处理器
	 */
	public abstract void release();
}
