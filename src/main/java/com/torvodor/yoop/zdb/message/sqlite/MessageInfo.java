/*
 * Plain data holder for one row of the message table; every field is read and written through
 * Lombok-generated getters and setters, with no logic of its own.
 */
package com.torvodor.yoop.zdb.message.sqlite;

import lombok.Getter;
import lombok.Setter;

/**
 * A pushed message stored in the messageinfo table; msUser is "eid@userId" of the user it belongs to.
 */
@Getter
@Setter
public class MessageInfo {

	private int msid;
	private int msgtype;
	private String sheetId;
	private int sheettype;
	private String mstext;
	private int status;
	private String opTime;
	private String expiredDay;
	private int msstatus;
	private String acktime;
	private String retime;
	private String msUser;
}
