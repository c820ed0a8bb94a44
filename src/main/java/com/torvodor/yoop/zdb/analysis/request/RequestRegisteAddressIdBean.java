/*
 * Carries one private int, pAreaid, read and written only through getpAreaid and setpAreaid.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class RequestRegisteAddressIdBean {
//    添加店铺请求三级请求参数
    private int pAreaid;//父areaId

    public int getpAreaid() {
        return pAreaid;
    }

    public void setpAreaid(int pAreaid) {
        this.pAreaid = pAreaid;
    }
}
