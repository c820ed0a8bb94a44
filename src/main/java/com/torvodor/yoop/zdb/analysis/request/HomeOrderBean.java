package com.torvodor.yoop.zdb.analysis.request;

import java.util.ArrayList;

/**
 * Display model; all values are kept as strings, including num.
 */
public class HomeOrderBean {
    public String phone;//电话号码
    public String order;//订单号
    public String title;//描述
    public String num;//数量
    public ArrayList<Price> aPrice=new ArrayList<>();//价格
    public int type;//类型

    public static class Price{
        //价格参考
        public String replacePay; //代收款
        public String rebate; //返利
    }
}
