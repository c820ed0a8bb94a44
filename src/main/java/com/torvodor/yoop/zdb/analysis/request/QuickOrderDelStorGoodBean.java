/*
 * Carries four int identifiers as public fields: userId, eid, vid and goodsid.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class QuickOrderDelStorGoodBean extends BaseBean {
    public int userId;
    public int eid;
    public int vid;
    public int goodsid;
}
