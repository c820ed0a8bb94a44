/*
 * Holds six values from a registration call: appToken, channelId, and the mqServiceHost,
 * mqServicePort, mqUser and mqPassword group, which together name one service endpoint and its
 * login. Each is a plain field with a getter and setter. Nothing is validated, so the strings stay
 * null and the port stays 0 until set.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class MessageCenterRegisterResponse extends YoopResponse {

    private String appToken;
    private String channelId;
    private String mqPassword;
    private String mqServiceHost;
    /**
     * A primitive int, so an unset port reads 0 rather than null, and callers cannot tell an unset
     * port from an explicit 0.
     */
    private int mqServicePort;
    private String mqUser;

    public String getAppToken() {
        return appToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMqPassword() {
        return mqPassword;
    }

    public String getMqServiceHost() {
        return mqServiceHost;
    }

    public int getMqServicePort() {
        return mqServicePort;
    }

    public String getMqUser() {
        return mqUser;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMqPassword(String mqPassword) {
        this.mqPassword = mqPassword;
    }

    public void setMqServiceHost(String mqServiceHost) {
        this.mqServiceHost = mqServiceHost;
    }

    public void setMqServicePort(int mqServicePort) {
        this.mqServicePort = mqServicePort;
    }

    public void setMqUser(String mqUser) {
        this.mqUser = mqUser;
    }
}
