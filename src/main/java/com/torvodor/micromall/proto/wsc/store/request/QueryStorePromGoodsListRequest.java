/*
 * Paged list query, with paging taken from the base page request, filtered by a status code and
 * ordered by orderBy and sortType. All three are stored without checks.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopPageRequest;

/**
 * 查询促销商品列表
 * 
 *
 */
public class QueryStorePromGoodsListRequest extends YoopPageRequest {

	/**
	 * 后台排序，排序方式
	 */
	private int orderBy;

	/**
	 * 排序字段
	 */
	private String sortType;

	/**
	 * 查询标识，1:在售,2:下架，3：未开始，4：已结束
	 */
	private int status;

	@Override
	public String getMsgId() {
		return "querystorepromgoodslist";
	}

	public int getOrderBy() {
		return orderBy;
	}

	public String getSortType() {
		return sortType;
	}

	public int getStatus() {
		return status;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	/**
	 * Codes outside the four listed on the field are stored unchanged; left unset, status is 0,
	 * which matches none of them.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
