/*
 * Identifies one payment by store, user, order and vendor; only sheetId is a string, and the rest
 * are ints.
 */
package com.torvodor.yoop.zdb.analysis.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of the "paytradedetail" command; sheetId is sent as a string.
 */
@Getter
@Setter
public class PayDetailRequest extends BaseBean {

	private int eid;
	private int userId;
	private String sheetId;
	private int venderId;
}
