/*
 * Callback through which a new list of micro-mall order DTOs is handed to an implementer.
 */
package com.torvodor.yoop.zdb;

import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderListResponse;

import java.util.List;

public interface WscOrderUpdateDataInterface {
	public void updateOrderDataInterface(List<QueryMicOrderListResponse.MicOrderDTO> orderArrayList);
}
