/*
 * Result extending BaseResult with a rows list of area id and name pairs. The list is created
 * empty, so it is never null initially.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class AreaResult extends BaseResult {

	public List<AreaInfo> rows = new ArrayList<AreaInfo>();

	public static class AreaInfo {
		public int areaId;
		public String areaName;
	}
}
