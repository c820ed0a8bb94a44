/*
 * Declares no members, so it carries only the state inherited from YoopResponse.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

public class AgainAddStoreGoodsResponse extends YoopResponse {
}
