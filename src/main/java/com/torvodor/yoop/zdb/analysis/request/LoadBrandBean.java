/*
 * Carries a single brandName string as its only value.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class LoadBrandBean extends BaseBean{
    public String brandName;
}
