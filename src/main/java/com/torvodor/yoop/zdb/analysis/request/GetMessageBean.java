/*
 * Holds mobileNo and an int expiredTime for one request.
 */
package com.torvodor.yoop.zdb.analysis.request;

/**
 * Description : 获取验证码的请求参数封包类
 */
public class GetMessageBean extends BaseBean{
    public String mobileNo;
    public int expiredTime;
}
