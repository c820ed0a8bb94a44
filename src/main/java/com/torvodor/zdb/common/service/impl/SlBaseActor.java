/*
 * Runs a worker loop on its own thread: it pulls items from a shared queue and hands each to
 * dispatch until the queue returns null. It then counts down the latch that the scheduler's stop
 * waits on. The constructor registers the actor with the queue so that the queue's release can
 * reach it.
 */
package com.torvodor.zdb.common.service.impl;

import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.ASlQueueItem;

import java.util.concurrent.CountDownLatch;

/**
 * 此类描述的是：处理器基类
 */
public class SlBaseActor extends ASlActor {

	private ASlQueue queue;
	private	CountDownLatch latch;
	protected final Object waitObject = new Object();

	/**
	 * 构造处理器基类
	 * @param latch 	计数等待
	 * @param queue
	 */
	public SlBaseActor(CountDownLatch latch, ASlQueue queue) {
		this.queue = queue;
		this.latch = latch;
		queue.addActor(this);
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		ASlQueueItem item;
		while (true) {
			item = queue.pop();
			if (item == null) {
				break;
			}
			// A failing item is printed and skipped, and the loop keeps running.
			try {
				dispatch(item);
			} catch (HobbyException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		latch.countDown();
	}

	/**
	 * 执行队列项
	 * @param item
	 * @throws HobbyException
	 */
	protected void dispatch(ASlQueueItem item) throws HobbyException {

	}

	@Override
	public void release() {
		synchronized(waitObject) {
			waitObject.notify();
		}

	}

}
