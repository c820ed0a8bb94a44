/*
 * Empty response type: it declares no fields or methods beyond YoopResponse.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class AddAppLogResponse extends YoopResponse {

}
