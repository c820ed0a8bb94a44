/*
 * Result extending BaseResult that adds one public count int, which is 0 until assigned.
 */
package com.torvodor.yoop.zdb.analysis.result;

public class MessageNumResult extends BaseResult {

	public int count;
}
