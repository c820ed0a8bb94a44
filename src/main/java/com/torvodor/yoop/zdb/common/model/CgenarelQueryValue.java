/*
 * Each field narrows or orders the goods list: vendor, category and brand ids, a text filter, and
 * a sort field and direction.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import lombok.Getter;
import lombok.Setter;

/**
 * Goods list query (the fields of QueryGoodsListRequest) with the store and the page.
 */
@Getter
@Setter
public class CgenarelQueryValue extends BaseBean {

	private int eid;
	private int pageNo;
	private int pageSize;
	private int venderId;
	private int catId;
	private int brandId;
	private String filter;
	private int orderBy;
	private String sortType;
}
