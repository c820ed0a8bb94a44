/*
 * Empty response type that declares nothing beyond the YoopResponse base.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class CreateCoopApplyResponse extends YoopResponse {

}
