/*
 * Paged response that carries a list of notification records, each a NotifDTO whose plain fields
 * are filled through its setters. The rows field backs the overridden page accessors: whoever
 * builds the response stores the list with setRows, and readers get it back through getRows.
 */
package com.torvodor.yoop.proto.zdb.notif.response;

import com.lib.proto.YoopPageResponse;

public class QueryNotificationListResponse extends YoopPageResponse {

    /**
     * Declared with the NotifDTO element type, but the accessors below take and return a raw List,
     * so the compiler does not check what a caller stores here. Readers that expect NotifDTO
     * elements rely on setRows being given them. Stays null until setRows is called.
     */
    private java.util.List<NotifDTO> rows;

    @Override
    public java.util.List getRows() {
        return rows;
    }

    /**
     * Keeps the given list reference itself, with no copy, so later changes to the caller's list
     * show through getRows.
     */
    @Override
    public void setRows(java.util.List rows) {
        this.rows = rows;
    }

    /**
     * One notification entry. Every field starts at its Java default, null for the strings and 0
     * for the numbers, so an unset int field cannot be told apart from a real 0.
     */
    public static class NotifDTO {
        /**
         * Times are kept as plain strings and are parsed nowhere in this class.
         */
        private String ackTime;
        private String content;
        private String createTime;
        private int eid;
        /**
         * objectId is the only long field here; every other numeric field is an int.
         */
        private long objectId;
        private int prop;
        private String refKey;
        private int status;
        private int subType;
        private int type;
        private int userId;

        public String getAckTime() {
            return this.ackTime;
        }

        public String getContent() {
            return this.content;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public int getEid() {
            return this.eid;
        }

        public long getObjectId() {
            return this.objectId;
        }

        public int getProp() {
            return this.prop;
        }

        public String getRefKey() {
            return this.refKey;
        }

        public int getStatus() {
            return this.status;
        }

        public int getSubType() {
            return this.subType;
        }

        public int getType() {
            return this.type;
        }

        public int getUserId() {
            return this.userId;
        }

        public void setAckTime(String ackTime) {
            this.ackTime = ackTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public void setObjectId(long objectId) {
            this.objectId = objectId;
        }

        public void setProp(int prop) {
            this.prop = prop;
        }

        public void setRefKey(String refKey) {
            this.refKey = refKey;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
