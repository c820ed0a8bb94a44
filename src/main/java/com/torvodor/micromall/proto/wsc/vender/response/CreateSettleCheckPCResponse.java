/*
 * Adds no fields or methods; everything it carries comes from YoopResponse.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopResponse;

public class CreateSettleCheckPCResponse extends YoopResponse {
}
