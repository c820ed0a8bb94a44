/*
 * Request payload extending BaseBean carrying eId and a topN count as public ints that default to
 * 0.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class VisitRankBean extends BaseBean {

	public int eId;
	public int topN;
}
