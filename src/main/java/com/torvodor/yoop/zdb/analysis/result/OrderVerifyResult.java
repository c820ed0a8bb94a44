/*
 * Adds no members of its own beyond those inherited from BaseResult.
 */
package com.torvodor.yoop.zdb.analysis.result;

public class OrderVerifyResult extends BaseResult {
}
