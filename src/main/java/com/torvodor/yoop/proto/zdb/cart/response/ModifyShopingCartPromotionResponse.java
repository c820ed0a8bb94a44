package com.torvodor.yoop.proto.zdb.cart.response;

import com.lib.proto.YoopResponse;

/**
 * 修改活动
 */
public class ModifyShopingCartPromotionResponse extends YoopResponse {
}
