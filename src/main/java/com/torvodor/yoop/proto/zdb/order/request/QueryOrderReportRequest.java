/*
 * Request giving a date range as two Strings, starDate and endDate, under the fixed id
 * "orderreport". Both stay null until set, and nothing here checks their order or format.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class QueryOrderReportRequest extends YoopRequest {
    private String endDate;
    private String starDate;

    public String getEndDate() {
        return this.endDate;
    }

    public String getStarDate() {
        return this.starDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    @Override
    public String getMsgId() {
        return "orderreport";
    }
}
