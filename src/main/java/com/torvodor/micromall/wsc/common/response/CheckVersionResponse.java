/*
 * Version-check response carrying a prop code, a version string, a file size and a file url. The
 * file size is held as a string rather than a number. Each field is stored by its setter and read
 * back unchanged; prop starts at 0 and the strings at null.
 */
package com.torvodor.micromall.wsc.common.response;

import com.lib.proto.YoopResponse;

public class CheckVersionResponse extends YoopResponse {
    private int prop;
    private String version;
    private String filesize;
    private String fileurl;

    public String getFilesize() {
        return filesize;
    }

    public String getFileurl() {
        return fileurl;
    }

    public int getProp() {
        return prop;
    }

    public String getVersion() {
        return version;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
