/*
 * Request bean adding four int ids (eid, user, vender, goods) to what BaseBean supplies; each
 * defaults to 0, so an unset id cannot be told apart from an id of 0.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;

public class AddGoodsValue extends BaseBean{
	private int eid;
	private int userId;
	private int venderId;//供应商。
	private int goodsId;

	public int getEid() {
		return eid;
	}

	public void Eid(int eid) {
		this.eid = eid;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getVenderId() {
		return venderId;
	}

	public void setvenderId(int venderId) {
		this.venderId = venderId;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

}
