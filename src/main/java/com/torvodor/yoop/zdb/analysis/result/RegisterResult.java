/*
 * Result extending BaseResult that adds a public int result, which is 0 until assigned.
 */
package com.torvodor.yoop.zdb.analysis.result;

public class RegisterResult extends BaseResult {
	public int result;
}
