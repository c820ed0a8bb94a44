/*
 * Report response whose rows are flat entries of goods count, order count, pay value and vender
 * name. Values are passed through as set, and no totals or counts are computed in these classes.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryOrderReportResponse extends YoopResponse {

    /**
     * 表格数据
     */
    private List<OrderReportDto> rows;

    public List<OrderReportDto> getRows() {
        return rows;
    }

    public void setRows(List<OrderReportDto> rows) {
        this.rows = rows;
    }

    /**
     * One report row; its three numbers are independent fields, and nothing here checks that they
     * agree with one another.
     */
    public static class OrderReportDto {
        private int goodsNum;
        /**
         * 订单数
         */
        private int orderNum;
        private double payValue;
        /**
         * 供应商名称
         */
        private String venderName;

        public int getGoodsNum() {
            return goodsNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public double getPayValue() {
            return payValue;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }
}
