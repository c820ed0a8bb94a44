/*
 * Paged member-list response holding rows of WscMemberDto and a total count, built on
 * YoopPageResponse. Each member row has regDate, wxnum and moblie strings plus an order value held
 * as a double. Rows and total are set separately and never checked against each other.
 */
package com.torvodor.micromall.wsc.common.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryWscMemberListResponse extends YoopPageResponse {
    private List<WscMemberDto> rows;
    private int total;

    /**
     * The override exposes the raw List type, so callers must cast each element to WscMemberDto.
     * Returns null until setRows is called.
     */
    @Override
    public List getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Member row whose fields are all strings except orderValue, which is 0.0 until set.
     */
    public static class WscMemberDto {
        private String regDate;
        private String wxnum;
        private String moblie;
        private double orderValue;

        public String getMoblie() {
            return moblie;
        }

        public double getOrderValue() {
            return orderValue;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getWxnum() {
            return wxnum;
        }

        public void setMoblie(String moblie) {
            this.moblie = moblie;
        }

        public void setOrderValue(double orderValue) {
            this.orderValue = orderValue;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setWxnum(String wxnum) {
            this.wxnum = wxnum;
        }
    }
}
