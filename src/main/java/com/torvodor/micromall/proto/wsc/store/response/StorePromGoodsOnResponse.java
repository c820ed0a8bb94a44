/*
 * Extends YoopResponse and adds no state or behaviour of its own.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopResponse;

public class StorePromGoodsOnResponse extends YoopResponse {

}
