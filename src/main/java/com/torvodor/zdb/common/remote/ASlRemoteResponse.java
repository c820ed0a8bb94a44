package com.torvodor.zdb.common.remote;

/**
 * 服务响应基类
 */
public abstract class ASlRemoteResponse {
}
