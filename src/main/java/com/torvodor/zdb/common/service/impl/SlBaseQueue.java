/*
 * A bounded FIFO shared by producers calling push and actor threads calling pop, guarded by the
 * list's own monitor with wait and notify. Both sides check the scheduler's stopped flag before
 * and after waiting. Once the scheduler is stopped and release wakes everyone, push drops its item
 * and pop returns null, which ends each actor's loop.
 */
package com.torvodor.zdb.common.service.impl;

import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.service.ASlScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlBaseQueue extends ASlQueue {
    
    private static int minQueueSize = 1024*10;//默认
    
    private List<ASlQueueItem> queue = new ArrayList<ASlQueueItem>();
    private List<ASlActor> actors = new ArrayList<ASlActor>();
    private int maxQueueSize = minQueueSize;// 最大队列长度
    private int currentQueueSize = 0;// 当前队列长度
    private ASlScheduler scheduler;

    public SlBaseQueue(ASlScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public int getMaxQueueSize() {
        return maxQueueSize;
    }

    @Override
    public void setMaxQueueSize(int maxQueueSize) {
        // Values at or below the 10240 default are raised to it: setMaxQueueSize(1024) leaves the
        // limit at 10240, while 20000 is kept.
        this.maxQueueSize = maxQueueSize <= minQueueSize ? minQueueSize : maxQueueSize;
    }

    @Override
    public void push(ASlQueueItem item) {
        if (!scheduler.isStopped()) {
            synchronized (queue) {
                // Blocks while the queue is full; an interrupt is printed and the loop checks the
                // size again.
                while (currentQueueSize == maxQueueSize) {
                    try {
                        queue.wait();
                        if (scheduler.isStopped()) { // 因调度器停止导致终止等待
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Adds at the tail and notifies one waiter so that a blocked pop can take the
                // item.
                queue.add(item);
                currentQueueSize++;
                queue.notify();
            }
        }
    }

    @Override
    public ASlQueueItem pop() {
        ASlQueueItem item = null;
        if (!scheduler.isStopped()) {
            synchronized (queue) {
                while (currentQueueSize == 0) {
                    try {
                        if (scheduler.isStopped()) { // 调度器已停止，不再等待
                            return item;
                        }
                        queue.wait();
                        if (scheduler.isStopped()) { // 因调度器停止导致终止等待
                            return item;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Takes the head, so items leave in the order they were pushed; the notify lets a
                // blocked push continue.
                Iterator<ASlQueueItem> iter = queue.iterator();
                if (iter.hasNext()) {
                    item = iter.next();
                    iter.remove();
                    currentQueueSize--;
                    queue.notify();
                }
            }
        }
        return item;
    }

    @Override
    public void release() {
        // Actors are released and forgotten first, then notifyAll wakes every thread blocked in
        // push or pop so that it sees the stopped flag.
        synchronized (actors) {
            for(ASlActor actor : actors){
                actor.release();
            }
            actors.clear();
        }
        synchronized (queue) {
            queue.notifyAll();
        }

    }

    @Override
    public void addActor(ASlActor actor) {
        synchronized (actors) {
            actors.add(actor);
        }
    }

}
