/*
 * Has no fields of its own, so only the fixed message identifier sets it apart.
 */
package com.torvodor.yoop.proto.zdb.cart.request;

import com.lib.proto.YoopRequest;

/**
 * 获取购物车列表请求
 */
public class QueryShoppingCartRequest extends YoopRequest {
    @Override
    public String getMsgId() {
        return "queryshoppingcart";
    }
}
