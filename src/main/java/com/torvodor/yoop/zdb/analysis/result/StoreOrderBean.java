/*
 * A flat Lombok bean for one order: money amounts are doubles, ids and flags are ints, sheet ids
 * are longs, dates are kept as strings, and the goods lines are OrderDetailsBean items.
 */
package com.torvodor.yoop.zdb.analysis.result;

import com.torvodor.yoop.zdb.analysis.request.OrderDetailsBean;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * One order of "querystoreorder" with its goods lines.
 */
@Getter
@Setter
public class StoreOrderBean {

	private long sheetId;
	private String billDt;
	private String deliveryDt;
	private int status;
	private int payFlag;
	private int payRules;
	private int payType;
	private double payValue;
	private double payMoney;
	private int retFlag;
	private int venderId;
	private String venderName;
	private String manager;
	private String contactMobile;
	private String address;
	private int agentId;
	private String agentName;
	private long agentSheetId;
	private int agentStatus;
	/**
	 * Each element is one goods line of this order.
	 */
	private List<OrderDetailsBean> items;
}
