package com.torvodor.yoop.zdb.analysis.request;

/**
 * Description : 订单退货请求
 */
public class OrderReturnGoodsBean extends BaseBean{
}
