package com.torvodor.zdb.common.remote;

import framework.utils.volley.VolleyError;

/**
 * 此类描述的是：服务请求结果侦听器
 */
public abstract class ASlResponseListener{
    /**
     * 调用成功
     * @param response   服务响应结果
     */
    public abstract void onSuccess(ASlRemoteRequest request,ASlRemoteResponse response);

    /**
     * 调用失败
     * @param response   服务响应结果
     */
    public abstract void onError(ASlRemoteRequest request, ASlRemoteResponse response);
    
    /**
     * http返回结果
     * @param result   服务返回结果
     */
    public abstract void onResponse(ASlRemoteRequest request, String result);
    
    
    /**
     * http错误
     * @param error   服务返回错误
     */
    public abstract void onErrorResponse(ASlRemoteRequest request, VolleyError error);
}
