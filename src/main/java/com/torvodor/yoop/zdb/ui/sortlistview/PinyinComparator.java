/*
 * Puts "#" entries after all others and treats two "#" entries as equal; the rest are ordered by
 * plain String comparison, so case matters.
 */
package com.torvodor.yoop.zdb.ui.sortlistview;

import java.util.Comparator;

/**
 * 按首字母 A-Z 排序, "#" 排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		boolean other1 = "#".equals(o1.getSortLetters());
		boolean other2 = "#".equals(o2.getSortLetters());
		if (other1 || other2) {
			return Boolean.compare(other1, other2);
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
