/*
 * Holds userId, eid and vid plus pageNo and pageSize for one paged request.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class QuickOrderStoreGoodsBean extends BaseBean {
    public int userId;
    public int eid;
    public int vid;
    public int pageNo;
    public int pageSize;
}
