/*
 * Declares nothing of its own, so all of its content is inherited from YoopResponse.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopResponse;

public class DelPromGoodsPCResponse extends YoopResponse{
}
