/*
 * Result extending BaseResult with one eagerly created RankInfo. It pairs an int rank with an
 * initially empty list of VisitorSortBean entries, each carrying eId, rank, eName and visitNum.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class VisitRankResult extends BaseResult {

	public RankInfo result = new RankInfo();

	public static class RankInfo {
		public List<VisitorSortBean> storeVisitList = new ArrayList<VisitRankResult.VisitorSortBean>();
		public int rank;
	}

	public static class VisitorSortBean {
		public int eId;
		public int rank;
		public String eName;
		public int visitNum;
	}
}
