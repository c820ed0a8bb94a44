/*
 * Lombok holder for one payment record; status is a String, so it must be compared with string
 * equality.
 */
package com.torvodor.yoop.zdb.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One payment of "paytradedetail"; status "9" is a confirmed payment.
 */
@Getter
@Setter
public class PayDetailBean {

	private String tradeNo;
	private String payType;
	private double orderAmount;
	private String payFinishTime;
	private String status;
}
