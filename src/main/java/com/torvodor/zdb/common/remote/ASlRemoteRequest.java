package com.torvodor.zdb.common.remote;

/**
 * 服务请求基类
 */
public abstract class ASlRemoteRequest {
}
