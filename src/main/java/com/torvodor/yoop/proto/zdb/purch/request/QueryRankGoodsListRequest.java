/*
 * Paged request that mirrors the other goods list requests field for field, distinguished only by
 * the constant string its getMsgId returns. All six values are plain fields set by setters. For
 * instance, a request where only setCatId(3) and setOrderBy(2) were called reads back venderId 0,
 * brandId 0, and null for both filter and sortType.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopPageRequest;

public class QueryRankGoodsListRequest extends YoopPageRequest {
	
	
	/**
	 * 供应商ID
	 */
	private int venderId;
	/*
	 * 类目ID
	 */
	private int catId;
	/*
	 * 品牌ID
	 */
	private int brandId;
	/*
	 * 筛选类型
	 */
	private String filter;
	/*
	 * 排序字段
	 */
	private int orderBy;
	/*
	 * 排序方式
	 */
	private String sortType;

	@Override
	public String getMsgId() {
		return "queryrandgoodslist";
	}

	public int getBrandId() {
		return brandId;
	}

	public int getCatId() {
		return catId;
	}

	public String getFilter() {
		return filter;
	}

	public int getOrderBy() {
		return orderBy;
	}

	public String getSortType() {
		return sortType;
	}

	public int getVenderId() {
		return venderId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

}
