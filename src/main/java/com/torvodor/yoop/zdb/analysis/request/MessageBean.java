/*
 * Carries the ints eid and userId plus a type string as public fields.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class MessageBean extends BaseBean{
    public int eid;
    public int userId;
    public String type;
}
