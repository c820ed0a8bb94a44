/*
 * Extends YoopResponse and adds no fields or methods of its own.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopResponse;

public class StorePromGoodsDelResponse extends YoopResponse {

}
