/*
 * Holds a single int area id for a request, read and written through its getter and setter.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class RequestServerIdByAreaIdBean {

    private int areaid;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }
}
