/*
 * Result extending BaseResult that adds one public goodsCount int, which is 0 until assigned.
 */
package com.torvodor.yoop.zdb.analysis.result;

public class AddShoppingCartResult extends BaseResult {
	public int goodsCount;
}
