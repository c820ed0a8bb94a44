/*
 * Names the order by eid, userId and a long sheetId, and lists one OrderItemReceiveBean per
 * received goods line.
 */
package com.torvodor.yoop.zdb.analysis.request;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of the "orderitemreceive" command: the received quantities of an order's goods.
 */
@Getter
@Setter
public class OrderItemReceiveRequest extends BaseBean {

	private int eid;
	private int userId;
	private long sheetId;
	private List<OrderItemReceiveBean> items;
}
