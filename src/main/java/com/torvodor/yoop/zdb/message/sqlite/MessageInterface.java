/*
 * Contract for the message store: paged reads filtered by type, status and owner, unread counts
 * per owner, inserts, single and bulk mark-read, and deletes, with each write reporting success as
 * a boolean.
 */
package com.torvodor.yoop.zdb.message.sqlite;

import java.util.List;

/**
 * Store of the pushed messages (implemented by MessageService on SQLite).
 */
public interface MessageInterface {

	List<MessageInfo> getAllMessageInfo();

	List<MessageInfo> getPageMessageInfo(int pageno, int pagesize, int pmsgtype, int pmsstatus, String msUser);

	boolean insertMessageInfo(MessageInfo info);

	int getUnreadMessageInfoCount(String msUser);

	boolean deleteMessageInfo(int msid);

	boolean singleMessageInfoMarkRead(int msid);

	boolean allMessageInfoMarkRead();

	boolean deleteAllMessageInfo();
}
