/*
 * Paged request with the same six fields and types as the plain goods list request, differing only
 * in its constant message id querynewgoodslist. Its accessors simply store and return values, with
 * no validation. An unset orderBy reads back 0 while an unset sortType reads back null, and
 * nothing here fills either one in.
 */
package com.torvodor.yoop.proto.zdb.purch.request;

import com.lib.proto.YoopPageRequest;

public class QueryNewGoodsListRequest extends YoopPageRequest {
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
		return "querynewgoodslist";
	}

	public int getVenderId() {
		return venderId;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

	public int getCatId() {
		return catId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

}
