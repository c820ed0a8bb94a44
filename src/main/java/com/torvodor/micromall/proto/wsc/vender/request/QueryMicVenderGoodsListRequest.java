/*
 * Paged query filters for a vender's goods list: brand, date window, search text, category code
 * and sort order. Nothing is validated, and unset fields read 0 or null.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopPageRequest;

public class QueryMicVenderGoodsListRequest extends YoopPageRequest{
		
	private int brandId;				// 品牌Id;
	private String endDate;				// 截止日期
	private String filter;				// 店铺名称、商品名称;
	/**
	 * Leaving it unset gives 0, which the listed codes name as creation time, newest first.
	 */
	private int orderBy;				//0：默认排序（按创建时间由高到低）1：价格由低到高2：价格由高到低3：销量由高到低4：销量由低到高;  
	/**
	 * The six-digit limit in the comment is not enforced by this class.
	 */
	private String sortType;			// 三级分类码最多六位;
	/**
	 * Window start. The field is spelled starDate, and its accessors follow that spelling as it
	 * stands.
	 */
	private String starDate;			// 起始日期;
	private int venderId;				// 公司ID;
	@Override
	public String getMsgId() {
		
		return "querymicvendergoodslist";
	}
	public int getBrandId() {
		return brandId;
	}
	public String getEndDate() {
		return endDate;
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
	public String getStarDate() {
		return starDate;
	}
	public int getVenderId() {
		return venderId;
	}
	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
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
	public void setStarDate(String starDate) {
		this.starDate = starDate;
	}
	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

	
}
