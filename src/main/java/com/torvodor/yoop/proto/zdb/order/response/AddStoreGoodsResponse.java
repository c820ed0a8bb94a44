/*
 * Empty response type that declares nothing beyond what YoopResponse provides.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

public class AddStoreGoodsResponse extends YoopResponse {
}
