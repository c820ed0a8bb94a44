/*
 * Extends YoopResponse and declares no fields or methods of its own.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopResponse;

public class StorePromGoodsOffResponse extends YoopResponse {

}
