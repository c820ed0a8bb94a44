/*
 * Carries eid, userId and sheetId as private fields reachable only through accessors. sheetId is a
 * long, the other two are ints, and all start at 0.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class LoadOrderReturnBean extends BaseBean{
    private int eid;
    private int userId;
    private long sheetId;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }
}
