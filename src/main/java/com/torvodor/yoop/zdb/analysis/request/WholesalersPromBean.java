/*
 * Request payload extending BaseBean with eId, sort settings, a wName string and paging fields,
 * all public and mutable.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class WholesalersPromBean extends BaseBean {
	public int eId;
	public int sortMode;
	public int sortDirection;
	public String wName;
	public int currentPage;
	public int pageSize;
}
