/*
 * Type code that makes MyComparator order by pack, then bulk quantity.
 */
package com.torvodor.yoop.zdb.util.business;

public class MyComparatorType {
	public static int PackBulkQty=1;
}
