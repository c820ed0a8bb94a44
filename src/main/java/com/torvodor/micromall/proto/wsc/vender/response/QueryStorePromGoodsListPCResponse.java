/*
 * Carries one page of promotion-goods rows back to a PC client, built on YoopPageResponse. The
 * outer class holds the page's rows and a separate total count. Each row is a StorePromGoodsDto
 * that pairs a goods name with a promotion's title, sheet id, range type, status, vender id and
 * name, and its begin and end dates, kept as strings. Rows and total are set independently, so
 * nothing here ties total to the list's size.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryStorePromGoodsListPCResponse extends YoopPageResponse {
    /**
     * Filled only through the raw-typed setRows, so element types are not checked on the way in.
     * Anyone reading rows relies on the caller having stored StorePromGoodsDto instances.
     */
    private List<StorePromGoodsDto> rows;
    private int total;

    /**
     * Overrides the page base's raw accessor, so callers get a plain List and must cast each
     * element to StorePromGoodsDto. Returns null until setRows has been called.
     */
    @Override
    public List getRows() {
        return rows;
    }

    /**
     * Starts at 0 and is not derived from rows, so total may differ from rows.size().
     */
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
     * One promotion-goods row. String fields stay null and numeric fields stay 0 until set.
     */
    public static class StorePromGoodsDto {
        private String goodsName;
        private String promTitle;
        private int rangeType;
        private long sheetId;
        private int status;
        private int venderId;
        private String venderName;
        private String eDate;
        private String bDate;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPromTitle() {
            return promTitle;
        }

        public int getRangeType() {
            return rangeType;
        }

        public long getSheetId() {
            return sheetId;
        }

        public int getStatus() {
            return status;
        }

        public int getVenderId() {
            return venderId;
        }

        public String getVenderName() {
            return venderName;
        }

        /**
         * getbDate and geteDate keep the field's lower-case first letter after get, so they match
         * the field names bDate and eDate.
         */
        public String getbDate() {
            return bDate;
        }

        public String geteDate() {
            return eDate;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setPromTitle(String promTitle) {
            this.promTitle = promTitle;
        }

        public void setRangeType(int rangeType) {
            this.rangeType = rangeType;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }

        public void setbDate(String bDate) {
            this.bDate = bDate;
        }

        public void seteDate(String eDate) {
            this.eDate = eDate;
        }
    }
}
