package com.torvodor.zdb.common.service;

/**
 * 队列基类
 */
public abstract class ASlQueue implements ISlQueue {
}
