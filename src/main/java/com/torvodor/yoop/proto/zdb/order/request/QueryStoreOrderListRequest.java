/*
 * Paged query request whose filters are a begin date, an end date, a goods name, a sheetId, a
 * status and a vender name. It reports the fixed id "querystoreorderlist". The paging fields come
 * from YoopPageRequest; this class adds only the filters.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopPageRequest;

public class QueryStoreOrderListRequest extends YoopPageRequest {

    /**
     * The String filters stay null and sheetId stays 0 until set. Nothing here checks that beginDt
     * comes before endDt.
     */
    private String beginDt;
    private String endDt;
    private String goodsName;
    private long sheetId;
    /**
     * status is held as a String, not a number.
     */
    private String status;
    private String venderName;

    public String getBeginDt() {
        return this.beginDt;
    }

    public String getEndDt() {
        return this.endDt;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public long getSheetId() {
        return this.sheetId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getVenderName() {
        return this.venderName;
    }

    public void setBeginDt(String beginDt) {
        this.beginDt = beginDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    @Override
    public String getMsgId() {
        return "querystoreorderlist";
    }
}
