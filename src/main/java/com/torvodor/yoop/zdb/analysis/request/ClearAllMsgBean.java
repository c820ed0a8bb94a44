/*
 * Carries eid and userId as public ints; both default to 0.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class ClearAllMsgBean extends BaseBean{
    public int eid;
    public int userId;
}
