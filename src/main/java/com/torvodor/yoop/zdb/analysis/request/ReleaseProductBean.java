/*
 * Carries the product fields for one request. The Double prices stay null until assigned.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class ReleaseProductBean extends BaseBean{
    public int eId;
    public String itemName;
    public String picUrl;
    public Double salePrice;
    public Double promPrice;
    public String beginDT;
    public String endDT;
    public String promContent;
}
