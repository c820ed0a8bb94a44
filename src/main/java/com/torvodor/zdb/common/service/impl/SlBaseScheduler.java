/*
 * Manages a pool of worker threads fed by one dispatch queue. init asks the subclass for the
 * queue, start creates one actor thread per configured count, and stop flips the status, releases
 * the queue and waits for every actor to finish. Calls must go init then start, and start before
 * init throws. dispatch pushes items into the queue, so callers may block while it is full. The
 * queue and actors check the status, read under statusLock, to end their waits.
 */
package com.torvodor.zdb.common.service.impl;

import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.service.ASlScheduler;
import com.torvodor.zdb.common.service.ISlQueue;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SlBaseScheduler extends ASlScheduler {
    private static int minDispatchThreadCount = 1;// 最小执行决策线程数
    private static int minTryTimes = 1;// 最小重试次数

    CountDownLatch countDownLatch; // 等待线程执行完毕计数器
    private int dispatchThreadCount = 2;// 同时执行线程数
    private boolean inited = false;
    protected ASlQueue dispatchQueue;// 分发队列
    private int dispatchQueueSize = 1024;// 队列大小
    private int tryTimes = 3;// 默认重试三次

    private int status = 0;// 0：已停止，1：运行中
    private byte[] statusLock = new byte[0];

    /* (non-Javadoc)
     * @see com.torvodor.zdb.common.service.ISlService#init()
     */
    @Override
    public void init() throws HobbyException {
        // inited is set only after initQueue produced a queue, so a failed init can be retried.
        if (!this.inited) {
            initQueue();
            if (dispatchQueue == null) {
                throw new HobbyException("", "队列未初始化", "队列未初始化");
            }
            this.inited = true;
        }
    }

    /**
     * 子类初始化队列
     */
    protected void initQueue() {

    }

    /* (non-Javadoc)
     * @see com.torvodor.zdb.common.service.ISlService#start()
     */
    @Override
    public void start() throws HobbyException {
        if (!this.inited) {
            throw new HobbyException("", "调度器未初始化", "调度器未初始化");
        }
        if (getStatus() != 1) {
            // Status goes to running before any actor starts, so the queue does not treat the new
            // threads as stopped.
            setStatus(1);
            // A new latch is made on each start, sized from the thread count at that moment; each
            // actor counts down once when its loop ends.
            countDownLatch = new CountDownLatch(dispatchThreadCount);
            for (int i = 0; i < dispatchThreadCount; i++) {
                ASlActor actor = initActor(countDownLatch, dispatchQueue);
                if (actor == null) {
                    throw new HobbyException("", "执行器未初始化", "执行器未初始化");
                }
                Thread thread = new Thread(actor);
                thread.start();
            }

        }
    }

    /**
     * 子类创建执行器
     * @param countDownLatch
     * @param queue  输入队列
     */
    protected ASlActor initActor(CountDownLatch countDownLatch, ASlQueue queue) {
        // Returning null, as here, makes start throw on its first iteration.
        return null;
    }

    /* (non-Javadoc)
     * @see com.torvodor.zdb.common.service.ISlService#stop()
     */
    @Override
    public void stop() throws HobbyException {
        if (getStatus() == 1) {
            // Status must be cleared before release so that the threads it wakes see the stopped
            // flag and exit; await then blocks until every actor has counted down.
            setStatus(0);
            dispatchQueue.release();
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private int getStatus() {
        synchronized (statusLock) {
            return status;
        }
    }

    private void setStatus(int status) {
        synchronized (statusLock) {
            this.status = status;
        }
    }

    @Override
    public boolean isStopped() {
        synchronized (statusLock) {
            return status == 0;
        }
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        // Clamped to at least 1: setTryTimes(0) gives 1, and 5 stays 5.
        this.tryTimes = tryTimes <= minTryTimes ? minTryTimes : tryTimes;
    }

    public int getDispatchThreadCount() {
        return dispatchThreadCount;
    }

    public void setDispatchThreadCount(int forwardThreadCount) {
        // Clamped to at least 1; a change takes effect at the next start.
        dispatchThreadCount = forwardThreadCount <= minDispatchThreadCount ? minDispatchThreadCount : forwardThreadCount;
    }

    public int getDispatchQueueSize() {
        return dispatchQueueSize;
    }

    public void setDispatchQueueSize(int dispatchQueueSize) {
        this.dispatchQueueSize = dispatchQueueSize;
    }

    public ISlQueue getDispatchQueue() {
        return dispatchQueue;
    }

    @Override
    public void dispatch(ASlQueueItem item) {
        dispatchQueue.push(item);
    }

    @Override
    public void dispatch(List<ASlQueueItem> itemList) {
        // Items are pushed one at a time in list order, and each push can block while the queue is
        // full.
        Iterator<ASlQueueItem> iter = itemList.iterator();
        while (iter.hasNext()) {
            dispatch(iter.next());
        }
    }

}
