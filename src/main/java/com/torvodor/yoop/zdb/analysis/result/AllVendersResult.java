/*
 * Result extending BaseResult whose rows list starts empty rather than null. Each nested entry
 * holds a vender id, name, isco flag and firstCharacter.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class AllVendersResult extends BaseResult {
	public List<AllvendersInfo> rows = new ArrayList<AllvendersInfo>();

	public static class AllvendersInfo {
		public int venderId;
		public String venderName;
		public boolean isco;
		public String firstCharacter;
	}
}
