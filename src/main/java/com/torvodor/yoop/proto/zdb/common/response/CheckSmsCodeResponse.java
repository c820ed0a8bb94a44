/*
 * Response type with no members of its own beyond YoopResponse.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class CheckSmsCodeResponse extends YoopResponse {

}
