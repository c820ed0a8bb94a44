/*
 * Serializable Lombok holder for one pick-up order, with its goods lines in goodsitem. The select
 * flag is UI state kept on the bean itself, so it is serialised together with the order data.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A WeChat order whose goods are picked up in the shop; select is the user's choice in the list.
 */
@Getter
@Setter
public class MicPackGoodsOrderBean implements Serializable {

	private long sheetId;
	private int venderId;
	private String venderName;
	private String eidtDate;
	private String notes;
	private int payment;
	private int sendType;
	private double sendCharge;
	private String contact;
	private String phone;
	private String address;
	private String postCode;
	private boolean select;
	private List<MicPackGoodsOrderGoodsBean> goodsitem;
}
