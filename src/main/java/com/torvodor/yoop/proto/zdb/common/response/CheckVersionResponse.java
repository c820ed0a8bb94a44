/*
 * Holds a version-check reply as four plain properties with getters and setters and no logic, so
 * each value is exactly what was last set.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class CheckVersionResponse extends YoopResponse {

    /**
     * A primitive int, so it reads 0 until set; this class gives its values no meaning.
     */
    private int prop;

    private String version;

    private String fileurl;

    /**
     * Kept as a String rather than a number, so callers must parse it themselves.
     */
    private String filesize;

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
