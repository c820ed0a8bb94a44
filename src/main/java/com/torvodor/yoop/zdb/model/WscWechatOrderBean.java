/*
 * Serializable Lombok holder for a WeChat order header, with its detail lines in items. The
 * amounts (send charge, pay value and rebate value) are doubles, and the dates are kept as
 * strings.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A WeChat order with its goods (the order of "querymicorderdetails").
 */
@Getter
@Setter
public class WscWechatOrderBean implements Serializable {

	private long sheetId;
	private int venderId;
	private String venderName;
	private String mobilePhone;
	private String editDate;
	private String deliveryDate;
	private int status;
	private int sendType;
	private String contact;
	private String phone;
	private String address;
	private String postCode;
	private String notes;
	private double sendCharge;
	private double payValue;
	private double rebateValue;
	private int goodsTypes;
	private List<WscWechatOrderDetailsBean> items;
}
