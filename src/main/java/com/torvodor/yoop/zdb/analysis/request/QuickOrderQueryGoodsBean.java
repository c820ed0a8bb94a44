/*
 * Holds userId, eid, vid and a filter string for one query.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class QuickOrderQueryGoodsBean extends BaseBean{
    public int userId;
    public int eid;
    public int vid;
    public String filter; //1:按拼音或拼音简称查询2:按条形码查询
}
