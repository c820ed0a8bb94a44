/*
 * Holds an int device kind and a version string under the id "checkversion". No parsing or
 * comparison of versions happens here.
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;

/**
 * 版本检测请求类
 */
public class CheckVersionRequest extends YoopRequest {
    /**
     * Stays 0 unless setDevice is called.
     */
    private int device; // 设备类型
    private String version; // 版本号

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getMsgId() {
        return "checkversion";
    }
}
