/*
 * A bare YoopResponse subtype with an empty body.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

public class DeleteStoreRetOrderResponse extends YoopResponse {
}
