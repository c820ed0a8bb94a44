package com.torvodor.yoop.proto.zdb.cart.response;

import com.lib.proto.YoopResponse;

/**
 * 删除购物车项响应
 */
public class DeleteShoppingCartResponse extends YoopResponse {
}
