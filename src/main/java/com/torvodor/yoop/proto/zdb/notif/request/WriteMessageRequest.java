/*
 * Builds a writemessage request from three static nested holders. AuthUserDto carries a password
 * and a terminalId, MessageDto describes the message, and MSGDataDto sits inside MessageDto as its
 * payload. A caller fills the inner objects first, then attaches them through setAuth and setData.
 * The request keeps the references exactly as given, with no copying or checks. Because the nested
 * types are static, each can be built on its own before being linked.
 */
package com.torvodor.yoop.proto.zdb.notif.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class WriteMessageRequest extends YoopRequest {


    /**
     * A constant id, returned the same whatever auth and data hold.
     */
    @Override
    public String getMsgId() {
        return "writemessage";
    }


    /**
     * Null until setAuth runs; no default object is created.
     */
    private AuthUserDto auth;
    /**
     * @see MessageDto
     */
    private MessageDto data;

    public AuthUserDto getAuth() {
        return auth;
    }

    public MessageDto getData() {
        return data;
    }

    public void setAuth(AuthUserDto auth) {
        this.auth = auth;
    }

    public void setData(MessageDto data) {
        this.data = data;
    }

    /**
     * The message envelope. Every value here is a String except msgData and consumerIds, so
     * expiredDay, quality and priority hold any number or level as text for whoever reads it to
     * interpret.
     */
    public static class MessageDto {
        private String expiredDay;
        private String msgAppKey;
        private MSGDataDto msgData;
        private String msgSource;
        private String msgTitle;
        private String quality;
        private String topicId;

        private String priority;
        /**
         * Stored by reference: the setter keeps the caller's own list, so adding to that list
         * later still changes this message. The field is null until set.
         */
        private List<String> consumerIds;

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }


        /**
         * Returns the held list itself rather than a copy, so changes made through it alter the
         * message.
         */
        public List<String> getConsumerIds() {
            return consumerIds;
        }

        public String getExpiredDay() {
            return expiredDay;
        }

        public String getMsgAppKey() {
            return msgAppKey;
        }

        public MSGDataDto getMsgData() {
            return msgData;
        }

        public String getMsgSource() {
            return msgSource;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getQuality() {
            return quality;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setConsumerIds(List<String> consumerIds) {
            this.consumerIds = consumerIds;
        }

        public void setExpiredDay(String expiredDay) {
            this.expiredDay = expiredDay;
        }

        public void setMsgAppKey(String msgAppKey) {
            this.msgAppKey = msgAppKey;
        }

        public void setMsgData(MSGDataDto msgData) {
            this.msgData = msgData;
        }

        public void setMsgSource(String msgSource) {
            this.msgSource = msgSource;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * The payload nested in MessageDto. Its fields are ints plus one long sheetId. Only opTime is
     * a String, so its format is fixed by whoever sets it.
     */
    public static class MSGDataDto {
        /**
         * Separate from eid. The two are independent ints, and neither is derived from the other.
         */
        private int coEid;
        private int eid;
        private int msgType;
        private String opTime;
        private long sheetId;
        private int sourceType;
        private int status;

        public int getCoEid() {
            return coEid;
        }

        public int getEid() {
            return eid;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getOpTime() {
            return opTime;
        }

        public long getSheetId() {
            return sheetId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getStatus() {
            return status;
        }

        public void setCoEid(int coEid) {
            this.coEid = coEid;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A credential pair attached to the request. Both values are plain Strings, stored as given
     * and null until set.
     */
    public static class AuthUserDto {

        private String password;

        private String terminalId;

        public String getPassword() {
            return password;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }
    }
}
