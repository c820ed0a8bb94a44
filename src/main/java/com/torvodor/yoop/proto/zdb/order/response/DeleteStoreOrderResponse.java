/*
 * Carries no data of its own; everything comes from YoopResponse.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

public class DeleteStoreOrderResponse extends YoopResponse {
}
