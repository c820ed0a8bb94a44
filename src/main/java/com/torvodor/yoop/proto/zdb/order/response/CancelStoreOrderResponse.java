/*
 * A YoopResponse subclass with no fields or methods of its own.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

public class CancelStoreOrderResponse extends YoopResponse {
}
