/*
 * Empty YoopResponse subclass; it declares no fields, getters or setters.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

public class DeleteStoreGoodsResponse extends YoopResponse {
}
