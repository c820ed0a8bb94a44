/*
 * Serves both searches and single-order calls: names, date range and status are strings, sheetId
 * is a long and payFlag an int.
 */
package com.torvodor.yoop.zdb.analysis.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Order search conditions and the parameters of the single-order commands; eid and userId are sent as strings.
 */
@Getter
@Setter
public class OrderQueryBean extends BaseBean {

	private String eid;
	private String userId;
	private long sheetId;
	private String goodsName;
	private String venderName;
	private String beginDt;
	private String endDt;
	private String status;
	private int payFlag;
}
