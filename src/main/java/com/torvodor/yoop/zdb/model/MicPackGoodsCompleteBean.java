/*
 * Lombok holder for the header of a completed pick-up order: vendor, status and payment figures,
 * delivery type and contact address. It implements Serializable so it can be put into an Intent or
 * Bundle extra.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * A pick-up order completed by "createdeliveryorder", shown on the completion screen.
 */
@Getter
@Setter
public class MicPackGoodsCompleteBean implements Serializable {

	private long sheetId;
	private int venderId;
	private String venderName;
	private int status;
	private int payStatus;
	private double payValue;
	private double rebateValue;
	private int sendType;
	private int goodsTypes;
	private String contact;
	private String phone;
	private String address;
	private String postCode;
}
