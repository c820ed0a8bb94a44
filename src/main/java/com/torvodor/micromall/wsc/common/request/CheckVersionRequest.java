/*
 * Version-check request carrying a device code, a server type and the client's version string, all
 * set by the caller before sending.
 */
package com.torvodor.micromall.wsc.common.request;

import com.lib.proto.YoopRequest;

public class CheckVersionRequest extends YoopRequest {
    private int device;
    private int serverType;
    private String version;

    public int getDevice() {
        return device;
    }

    /**
     * The id is fixed, so every instance carries the same checkappversion value whatever its
     * fields hold.
     */
    @Override
    public String getMsgId() {
        return "checkappversion";
    }

    public int getServerType() {
        return serverType;
    }

    public String getVersion() {
        return version;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
