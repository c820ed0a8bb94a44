/*
 * Adds nothing to YoopResponse except a separate type name.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

public class CancelStoreRetOrderResponse extends YoopResponse {
}
