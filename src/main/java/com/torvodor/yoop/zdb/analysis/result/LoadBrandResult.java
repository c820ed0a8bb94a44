/*
 * Result extending BaseResult with an initially empty rows list of brand entries, each with id,
 * name, rank and firstCharacter.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

public class LoadBrandResult extends BaseResult {

	public List<BrandInfo> rows = new ArrayList<BrandInfo>();

	public static class BrandInfo {
		public int brandId;
		public String brandName;
		public int rank;
		public String firstCharacter;
	}
}
