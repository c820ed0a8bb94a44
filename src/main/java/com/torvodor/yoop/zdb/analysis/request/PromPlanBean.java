/*
 * Carries four int identifiers: userId, eid, venderId and goodsId.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class PromPlanBean extends BaseBean{
    public int userId;
    public int eid;
    public int venderId;
    public int goodsId;
}
