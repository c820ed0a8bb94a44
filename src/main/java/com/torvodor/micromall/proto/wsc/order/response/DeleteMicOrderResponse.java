/*
 * Adds no fields or methods; all of its state comes from YoopResponse.
 */
package com.torvodor.micromall.proto.wsc.order.response;

import com.lib.proto.YoopResponse;

@SuppressWarnings("serial")
public class DeleteMicOrderResponse extends YoopResponse {

}
