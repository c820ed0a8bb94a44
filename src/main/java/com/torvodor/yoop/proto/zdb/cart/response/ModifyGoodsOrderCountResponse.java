package com.torvodor.yoop.proto.zdb.cart.response;

import com.lib.proto.YoopResponse;

/**
 * 修改订单中商品的数量响应
 * 只返回操作成功的标识， 无内容体
 */
public class ModifyGoodsOrderCountResponse extends YoopResponse {
}
