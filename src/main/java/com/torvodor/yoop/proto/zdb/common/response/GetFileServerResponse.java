/*
 * Carries three String values named fileServer, owner and sign with plain accessors. Nothing is
 * validated or derived, and each stays null until its setter runs.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class GetFileServerResponse extends YoopResponse {

    /**
     * fileserver
     */
    private String fileServer;
    /**
     * owner
     */
    private String owner;
    /**
     * sign
     */
    private String sign;

    /**
     * Returns the stored value unchanged, which may be null.
     */
    public String getFileServer() {
        return fileServer;
    }

    public String getOwner() {
        return owner;
    }

    public String getSign() {
        return sign;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
