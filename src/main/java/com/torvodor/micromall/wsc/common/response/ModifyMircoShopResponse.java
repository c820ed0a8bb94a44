/*
 * Adds no fields or methods to YoopResponse, so its content is whatever the base class defines.
 */
package com.torvodor.micromall.wsc.common.response;

import com.lib.proto.YoopResponse;

public class ModifyMircoShopResponse extends YoopResponse {
}
