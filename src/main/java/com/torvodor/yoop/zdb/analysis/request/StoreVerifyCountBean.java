/*
 * Plain holder of four public String fields that does not extend BaseBean; each field is null
 * until assigned.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class StoreVerifyCountBean {
    public String store;
    public String privilege;
    public String rebate;
    public String real;
}
