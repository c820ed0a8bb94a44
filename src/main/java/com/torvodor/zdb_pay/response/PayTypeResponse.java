/*
 * Extends BaseResponse with a list of PayTypeBean items, exposed through a plain getter and
 * setter.
 */
package com.torvodor.zdb_pay.response;

import com.torvodor.zdb_pay.entity.PayTypeBean;

import java.util.List;

public class PayTypeResponse extends BaseResponse
{
	private List<PayTypeBean> items;

	public List<PayTypeBean> getItems()
	{
		return items;
	}

	public void setItems(List<PayTypeBean> items)
	{
		this.items = items;
	}

}
