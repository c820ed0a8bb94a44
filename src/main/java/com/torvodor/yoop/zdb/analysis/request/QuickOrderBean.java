/*
 * Carries two public ints, eid and userid (all lowercase).
 */
package com.torvodor.yoop.zdb.analysis.request;

public class QuickOrderBean extends BaseBean{
    public int eid;
    public int userid;
}
