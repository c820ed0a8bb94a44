/*
 * Request payload extending BaseBean with eId, a mobile number string and paging fields, all
 * public and mutable.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class WaitOrderVerifyBean extends BaseBean {
	public int eId;
	public String mobileNo;
	public int currentPage;
	public int pageSize;
}
