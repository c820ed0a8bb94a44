/*
 * Request payload extending BaseBean with public int fields for eId, sorting and paging, all
 * defaulting to 0.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class StorePromotionBean extends BaseBean {

	public int eId;
	public int sortMode;
	public int sortDirection;
	public int itemStatus;
	public int currentPage;
	public int pageSize;
}
