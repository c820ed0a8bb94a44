/*
 * Empty response type with no members beyond YoopResponse.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class MobileExceptionResponse extends YoopResponse {

}
