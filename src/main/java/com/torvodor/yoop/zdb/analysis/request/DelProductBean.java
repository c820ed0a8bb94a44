/*
 * Carries two ints, eId and itemCode, as public fields for one request.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class DelProductBean extends BaseBean{
    public int eId;
    public int itemCode;
}
